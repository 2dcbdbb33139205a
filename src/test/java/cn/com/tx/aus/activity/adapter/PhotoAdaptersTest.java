/*
 * Robolectric tests for the photo grid adapter, the photo pager adapter and ImageUtil's thumbnail
 * sizing. Each test gets a fresh Stub, which supplies a data folder and URLs under file/, and the
 * Stub is stopped afterwards. setUp writes a 1000x800 PNG into the data folder and builds three
 * photos: a local one and two remote ones with ids 1 and 9. Delete results reach the test through
 * the activity's receiveMessage, and failures are observed through toasts and dialogs.
 */
package cn.com.tx.aus.activity.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.tjqr.aus.R;
import cn.com.tx.aus.Stub;
import cn.com.tx.aus.activity.BaseActivity;
import cn.com.tx.aus.dao.domain.UserPhotoDo;
import cn.com.tx.aus.util.ImageUtil;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PhotoAdaptersTest {
	/**
	 * Keeps the last object passed to receiveMessage, so a test can see what an adapter reported
	 * after a delete; null means nothing arrived.
	 */
	public static class PhotoActivity extends BaseActivity {
		Object received;

		@Override
		public void receiveMessage(Object msg) {
			received = msg;
		}
	}

	private Stub stub;
	private PhotoActivity activity;
	private List<UserPhotoDo> photos;

	@Before
	public void setUp() throws Exception {
		stub = new Stub();
		activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
		File local = new File(stub.data, "local.png");
		ImageIO.write(new BufferedImage(1000, 800, BufferedImage.TYPE_INT_RGB), "png", local);
		// Photo order matters to the tests: index 0 is the local file, and indexes 1 and 2 are the
		// remote photos with ids 1 and 9. The test expects deleting id 1 to succeed and deleting
		// id 9 to fail.
		photos = Arrays.asList(photo("{id:5,photoLocal:'" + local + "'}"), photo("{id:1,photo:'" + stub.url("file/1_s.png") + "'}"),
				photo("{id:9,photo:'" + stub.url("file/9_s.png") + "'}"));
	}

	@After
	public void tearDown() {
		stub.stop();
	}

	private static UserPhotoDo photo(String json) {
		return new Gson().fromJson(json, UserPhotoDo.class);
	}

	@Test
	public void gridShowsPhotosAddTileAndDeletes() throws Exception {
		PersonalPhotoCellAdpter adapter = new PersonalPhotoCellAdpter(activity, photos);
		FrameLayout parent = new FrameLayout(activity);
		// Three photos plus one add-photo tile gives 4, and the tile is the last position (3).
		assertEquals(4, adapter.getCount());
		View tile = adapter.getView(3, null, parent);
		assertEquals(R.drawable.aus_add_photo, shadowOf(((ImageView) tile.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, adapter.getView(1, null, parent).findViewById(R.id.delete).getVisibility());

		adapter.setIsShowDelete(true);
		// Recycles the tile view as convertView. Even with delete mode on, the add tile keeps its
		// delete button hidden.
		assertEquals(View.GONE, adapter.getView(3, tile, parent).findViewById(R.id.delete).getVisibility());
		View delete = adapter.getView(1, null, parent).findViewById(R.id.delete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		// The progress dialog is already up right after the click, before the delete result is
		// known.
		assertEquals("删除照片中...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// The delete result arrives later, so the test waits on the condition instead of asserting
		// straight away.
		Stub.await(() -> activity.received != null);
		assertSame(photos.get(1), activity.received);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Both the small (_s) and big (_b) files for id 1 must be gone from the data folder.
		assertFalse(new File(stub.data, "1_s.png").exists() || new File(stub.data, "1_b.png").exists());

		// Cleared so that the check after the failed delete proves no message was delivered.
		activity.received = null;
		adapter.getView(2, null, parent).findViewById(R.id.delete).performClick();
		// A failed delete sends no message to the activity, so the wait is on the failure toast
		// instead.
		Stub.await(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(activity.received);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void flowShowsLocalThumbnailAndRemoteBigPhoto() throws Exception {
		PhotoFlowAdapter adapter = new PhotoFlowAdapter(photos, activity);
		FrameLayout container = new FrameLayout(activity);
		View local = (View) adapter.instantiateItem(container, 0);
		Bitmap thumbnail = ((BitmapDrawable) ((ImageView) local.findViewById(R.id.image_view)).getDrawable()).getBitmap();
		// The local photo shows as a thumbnail 250 pixels wide, the same size the thumbnail test
		// expects.
		assertEquals(250, thumbnail.getWidth());

		View remote = (View) adapter.instantiateItem(container, 1);
		View progress = remote.findViewById(R.id.progress);
		// The remote photo loads in the background. Success means the progress view is hidden and
		// the image view holds a bitmap.
		Stub.await(() -> progress.getVisibility() == View.GONE
				&& ((ImageView) remote.findViewById(R.id.image_view)).getDrawable() instanceof BitmapDrawable);
		Bitmap big = ((BitmapDrawable) ((ImageView) remote.findViewById(R.id.image_view)).getDrawable()).getBitmap();
		assertTrue(big.getWidth() > 80);
	}

	@Test
	public void thumbnailStaysUnderThePixelLimit() {
		// 1000x800 cut by 4 on each side gives 250x200, which is 50,000 pixels, under the 163,840
		// limit. Cutting by only 2 gives 500x400, which is 200,000 pixels, over the limit.
		Bitmap bitmap = ImageUtil.getThumbnailBitMap(photos.get(0).getPhotoLocal(), 160 * 1024);
		assertEquals(250, bitmap.getWidth());
		assertEquals(200, bitmap.getHeight());
	}
}
