/*
 * Base class for the app's screens: each one receives asynchronous results through receiveMessage
 * and can show one blocking loading dialog at a time.
 */
package cn.com.tx.aus.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import cn.com.tx.aus.util.PropertiesUtil;

public abstract class BaseActivity extends Activity {
	protected BaseActivity mBaseContext;
	private ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBaseContext = this;
		PropertiesUtil.init(getApplicationContext());
	}

	public abstract void receiveMessage(Object msg);

	public void showLoadingDialog(String msg) {
		// Closing any earlier dialog first keeps at most one open; the new dialog is indeterminate
		// and cannot be cancelled.
		dismissLoadingDialog();
		loadingDialog = ProgressDialog.show(this, null, msg, true, false);
	}

	public void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
