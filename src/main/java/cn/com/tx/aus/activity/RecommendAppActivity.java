/*
 * Lists recommended apps and installs the one the user picks. onCreate loads the app list through
 * HttpUtil, and initLoading downloads an apk on ThreadUtil's pool and delivers the saved file.
 * Both results, and their failures, arrive in receiveMessage on the main thread, which tells them
 * apart by type.
 */
package cn.com.tx.aus.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.tx.aus.activity.adapter.RecommendAppAdapter;
import cn.com.tx.aus.dao.domain.AppAdvertDo;
import cn.com.tx.aus.util.HttpUtil;
import cn.com.tx.aus.util.ThreadUtil;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class RecommendAppActivity extends BaseActivity {
	private RecommendAppAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		adapter = new RecommendAppAdapter(this, new ArrayList<AppAdvertDo>());
		list.setAdapter(adapter);
		setContentView(list);
		HttpUtil.load(this, "app/list", new TypeToken<List<AppAdvertDo>>() {}.getType());
	}

	/**
	 * Downloads the apk at url into the app's storage, then hands it to the installer through
	 * receiveMessage.
	 */
	public void initLoading(boolean showDialog, final String url) {
		if (showDialog) {
			showLoadingDialog("正在下载...");
		}
		ThreadUtil.execute(new Runnable() {
			@Override
			public void run() {
				// The file is named after the URL's last path segment, so a URL ending in
				// file/game.apk is saved as game.apk in the app's external files directory.
				File apk = new File(getExternalFilesDir(null), Uri.parse(url).getLastPathSegment());
				try {
					byte[] bytes = HttpUtil.request(url, null);
					OutputStream out = new FileOutputStream(apk);
					out.write(bytes);
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure, including a non-2xx response, delivers a null file, which
					// receiveMessage turns into the failure toast.
					apk = null;
				}
				HttpUtil.deliver(RecommendAppActivity.this, apk);
			}
		});
	}

	@SuppressWarnings("unchecked")
	@Override
	public void receiveMessage(Object msg) {
		dismissLoadingDialog();
		// File must be tested before the list cast. A null from a failed list load also lands in
		// the failure branch.
		if (msg instanceof File) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile((File) msg), "application/vnd.android.package-archive");
			startActivity(intent);
		} else if (msg == null) {
			Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
		} else {
			adapter.setData((List<AppAdvertDo>) msg);
			adapter.notifyDataSetChanged();
		}
	}
}
