/*
 * Drives OnlineActivity against the stub server. setUp waits until the three stub users are
 * listed, and each test reads rows built by the list adapter. The tests cover row texts, greeting,
 * opening a profile and the once-a-day greeting limit, and they check the server's hello.log for
 * what was actually sent.
 */
package cn.com.tx.aus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.tjqr.aus.R;
import cn.com.tx.aus.Stub;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.util.PropertiesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class OnlineActivityTest {
	private Stub stub;
	private OnlineActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		stub = new Stub();
		activity = Robolectric.buildActivity(OnlineActivity.class).setup().get();
		list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Rows appear only after the background load is delivered, which Stub.await drives by
		// idling the main looper.
		Stub.await(() -> list.getAdapter().getCount() == 3);
	}

	@After
	public void tearDown() {
		stub.stop();
	}

	private View row(int position) {
		// Builds a fresh row view from the adapter, with no recycled view.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void listsUsersGreetsAndOpensProfile() throws Exception {
		// Row 0 lists height, income and house, while rows 1 and 2 use InfoSayHello.onlineMsg's
		// wording.
		assertEquals("我身高165,薪资5000-10000元,有房有车,找我吧！", ((TextView) row(0).findViewById(R.id.content)).getText().toString());
		assertEquals("我是阿杰，很高兴认识你！", ((TextView) row(1).findViewById(R.id.content)).getText().toString());
		assertEquals("我是晴天，很高兴认识你！", ((TextView) row(2).findViewById(R.id.content)).getText().toString());

		View row = row(1);
		row.findViewById(R.id.online_yue_btn).performClick();
		assertEquals("已和对方打招呼", ShadowToast.getTextOfLatestToast());
		File log = new File(stub.data, "hello.log");
		// No user is signed in, so the plain greetSb text is sent and logged after uid 2 and a
		// tab.
		Stub.await(() -> log.exists() && new String(Files.readAllBytes(log.toPath()), "UTF-8").equals("2\t你好，很高兴认识你！\n"));

		row.findViewById(R.id.face).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PersonalInfoActivity.class.getName(), intent.getComponent().getClassName());
		PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
		assertEquals("阿杰", ((TextView) info.findViewById(R.id.nick)).getText().toString());

		row.findViewById(R.id.item_online).performClick();
		// Tapping the row itself also opens a profile, carrying the row's user, whose uid is 2.
		assertEquals(Long.valueOf(2), ((UserDo) shadowOf(activity).getNextStartedActivity().getSerializableExtra("UP")).getUid());
	}

	@Test
	public void greetsOncePerDay() throws Exception {
		View button = row(0).findViewById(R.id.online_yue_btn);
		button.performClick();
		button.performClick();
		// A second tap right after the first is refused with the time left, 23 hours here.
		assertEquals("距离下次对TA发送心动还有23小时", ShadowToast.getTextOfLatestToast());

		// Backdating row 0's last greeting by 25 hours, under the key isSayHello followed by "1",
		// lifts the limit.
		PropertiesUtil.getInstance().setLong(PropertiesUtil.SpKey.isSayHello + "1", System.currentTimeMillis() - 25 * 3600000L);
		button.performClick();
		assertEquals("已对和对方打招呼", ShadowToast.getTextOfLatestToast());
		File log = new File(stub.data, "hello.log");
		Stub.await(() -> log.exists() && Files.readAllLines(log.toPath()).size() == 2);
	}
}
