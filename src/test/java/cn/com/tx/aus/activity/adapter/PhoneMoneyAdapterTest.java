/*
 * Robolectric tests for two things: how PhoneMoneyAdapter renders a purchase, and how DateUtil
 * words the time elapsed since a date. The first test builds a PreferentialBuyDo from JSON,
 * inflates row 0 with no recycled view and no parent, and reads the phone and time text views. The
 * second test feeds dates offset back from the current clock.
 */
package cn.com.tx.aus.activity.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import cn.com.tjqr.aus.R;
import cn.com.tx.aus.activity.TestActivity;
import cn.com.tx.aus.dao.domain.PreferentialBuyDo;
import cn.com.tx.aus.util.DateUtil;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PhoneMoneyAdapterTest {

	@Test
	public void masksPhoneAndShowsEndTime() {
		PreferentialBuyDo buy = new Gson().fromJson("{phone:'13800001234',etime:1797500000000}", PreferentialBuyDo.class);
		PhoneMoneyAdapter adapter = new PhoneMoneyAdapter(Robolectric.buildActivity(TestActivity.class).setup().get(), Collections.singletonList(buy));
		View row = adapter.getView(0, null, null);
		// The expected text keeps the first three and last three digits and masks the five in
		// between, in brackets: "13800001234" becomes "[138*****234]".
		assertEquals("[138*****234]", ((TextView) row.findViewById(R.id.phone_number)).getText().toString());
		// The expected time is formatted here with the same pattern rather than written out, so
		// the assertion follows the JVM's default time zone.
		assertEquals(new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date(1797500000000L)), ((TextView) row.findViewById(R.id.buy_time)).getText().toString());
	}

	@Test
	public void timeSinceLastLogin() {
		// The clock is read once. Each offset sits well inside its bucket (30 s, 5 min, 3 h, 2
		// days), so the few milliseconds before each call cannot move a result across a boundary.
		long now = System.currentTimeMillis();
		assertEquals("刚刚", DateUtil.getTimeIntervalSince(new Date(now - 30000)));
		assertEquals("5分钟前", DateUtil.getTimeIntervalSince(new Date(now - 5 * 60000)));
		assertEquals("3小时前", DateUtil.getTimeIntervalSince(new Date(now - 3 * 3600000)));
		assertEquals("2天前", DateUtil.getTimeIntervalSince(new Date(now - 2 * 86400000L)));
	}
}
