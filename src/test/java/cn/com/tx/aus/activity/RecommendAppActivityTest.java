/*
 * Drives RecommendAppActivity against the stub server. setUp waits for the two stub apps, then the
 * tests tap rows and follow the download through to either the install intent or the failure
 * toast.
 */
package cn.com.tx.aus.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.tjqr.aus.R;
import cn.com.tx.aus.Stub;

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
public class RecommendAppActivityTest {
	private Stub stub;
	private RecommendAppActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		stub = new Stub();
		activity = Robolectric.buildActivity(RecommendAppActivity.class).setup().get();
		list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		Stub.await(() -> list.getAdapter().getCount() == 2);
	}

	@After
	public void tearDown() {
		stub.stop();
	}

	@Test
	public void listsAppsAndInstallsTheTappedOne() throws Exception {
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("1280人在玩", ((TextView) row.findViewById(R.id.number)).getText().toString());
		assertEquals("【连连看】", ((TextView) row.findViewById(R.id.appname)).getText().toString());
		// The tap toasts at once, while the download runs in the background and ends in a started
		// install activity.
		row.findViewById(R.id.item).performClick();
		assertEquals("连连看正在下载...", ShadowToast.getTextOfLatestToast());
		Stub.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installed file must match the stub's game.apk byte for byte, which shows the whole
		// body was written.
		assertArrayEquals(Files.readAllBytes(new File(stub.data, "game.apk").toPath()),
				Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void missingOrFailedDownloadToasts() throws Exception {
		list.getAdapter().getView(1, null, list).findViewById(R.id.item).performClick();
		// Row 1's tap toasts failure synchronously, before any download is attempted.
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());

		// The server answers a missing file with a non-2xx status, so request throws and
		// initLoading delivers null.
		activity.initLoading(true, stub.url("file/none.apk"));
		// Two toasts in all: row 1's, then this download's failure.
		Stub.await(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
		// A failed download must start no install activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
