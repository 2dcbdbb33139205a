/*
 * Checks TabRecommedActivity: three pager pages that follow tab taps and setTabColor, tab text
 * colours that mark the current tab, a double back press that exits, and pages that are destroyed
 * along with their host. Also checks that TestActivity shows exactly one content view.
 */
package cn.com.tx.aus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.tjqr.aus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class TabRecommedActivityTest {

	@Test
	public void pagesFollowTabsAndBackTwiceExits() {
		TabRecommedActivity activity = Robolectric.buildActivity(TabRecommedActivity.class).setup().get();
		// Lets the work that setup posted to the main looper run before the pager is read.
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.radio_view_pager);
		assertEquals(3, pager.getAdapter().getCount());

		activity.findViewById(R.id.tab3).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertTabColors(activity, R.id.tab3);

		// The looper is idled before checking, as after setup, so any work that setTabColor posted
		// has run.
		activity.setTabColor(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		assertTabColors(activity, R.id.tab2);

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
		// The first back press only warns, and the activity keeps running.
		assertFalse(activity.isFinishing());
		// The second press calls System.exit, which would end the test JVM. This manager turns the
		// exit into a SecurityException and allows every other permission.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("no exit");
		} catch (SecurityException expected) {
		} finally {
			// The manager is removed in finally, so later tests run without it.
			System.setSecurityManager(null);
		}
		// Since exit threw, the finish this asserts must have been requested before the exit call.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void closingTheHostDestroysItsPages() {
		ActivityController<TabRecommedActivity> controller = Robolectric.buildActivity(TabRecommedActivity.class).setup();
		ViewPager pager = (ViewPager) controller.get().findViewById(R.id.radio_view_pager);
		Activity online = null;
		// Each page's content root belongs to its own activity; the page that shows a ListView
		// supplies the activity checked here.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = ((ViewGroup) pager.getChildAt(i).findViewById(android.R.id.content)).getChildAt(0);
			if (page instanceof ListView) {
				online = (Activity) page.getContext();
			}
		}
		assertFalse(online.isDestroyed());
		// Destroying the host must carry down to the activity behind the page.
		controller.pause().stop().destroy();
		assertTrue(online.isDestroyed());
	}

	private void assertTabColors(TabRecommedActivity activity, int selected) {
		for (int id : new int[] { R.id.tab1, R.id.tab2, R.id.tab3 }) {
			// The selected tab uses recommed_text_color_p, and every other tab uses
			// recommed_text_color_n.
			int color = activity.getResources().getColor(id == selected ? R.color.recommed_text_color_p : R.color.recommed_text_color_n);
			assertEquals(color, ((TextView) activity.findViewById(id)).getCurrentTextColor());
		}
	}

	@Test
	public void testScreenShowsItsLayout() {
		TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		assertEquals(1, content.getChildCount());
	}
}
