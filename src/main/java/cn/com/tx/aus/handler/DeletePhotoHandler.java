package cn.com.tx.aus.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cn.com.tx.aus.activity.BaseActivity;

/** Ends the loading dialog and reports the delete; a deleted photo goes to the activity's receiveMessage. */
public class DeletePhotoHandler extends Handler {
	public static final int SUCCESS = 1;
	public static final int FAIL = 0;
	private BaseActivity activity;

	public DeletePhotoHandler(BaseActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		if (msg.what == SUCCESS) {
			Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
			activity.receiveMessage(msg.obj);
		} else {
			Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
		}
	}
}
