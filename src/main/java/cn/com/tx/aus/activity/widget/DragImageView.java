/*
 * onTouchEvent keeps the last raw touch position in lastX and lastY. On each move it shifts the
 * view's layout by the change from that position, clamped to the size that bind recorded.
 */
package cn.com.tx.aus.activity.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

/** An image the user drags with a finger, kept within the screen given by bind. */
public class DragImageView extends ImageView {
	private int screenWidth, screenHeight;
	private float lastX, lastY;

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bind(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int dx = (int) (event.getRawX() - lastX);
			int dy = (int) (event.getRawY() - lastY);
			// Example: on a screen 1080 wide, a view 200 wide at left 900 with dx 50 gets min(950,
			// 880) = 880, so its right edge stops at the screen edge.
			int left = Math.max(0, Math.min(getLeft() + dx, screenWidth - getWidth()));
			int top = Math.max(0, Math.min(getTop() + dy, screenHeight - getHeight()));
			layout(left, top, left + getWidth(), top + getHeight());
		}
		// The position is recorded on every event, including the first touch, so the first move
		// measures from where the finger landed.
		lastX = event.getRawX();
		lastY = event.getRawY();
		return true;
	}
}
