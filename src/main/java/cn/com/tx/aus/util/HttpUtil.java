package cn.com.tx.aus.util;

import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.BaseActivity;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Talks to the app's server at F.BASE_URL; any answer but 2xx is a failure.
 */
public class HttpUtil {

	/** GET path (relative to F.BASE_URL, or a whole URL), or POST the url-encoded form when it is not null. */
	public static byte[] request(String path, String form) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(path.startsWith("http") ? path : F.BASE_URL + path).openConnection();
		if (form != null) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.getOutputStream().write(form.getBytes("UTF-8"));
		}
		if (conn.getResponseCode() / 100 != 2) {
			throw new IOException(path + ": HTTP " + conn.getResponseCode());
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/** Loads the JSON at path off the main thread and hands it, as type, or null on failure, to activity.receiveMessage. */
	public static void load(final BaseActivity activity, final String path, final Type type) {
		ThreadUtil.execute(new Runnable() {
			@Override
			public void run() {
				Object result = null;
				try {
					result = new Gson().fromJson(new String(request(path, null), "UTF-8"), type);
				} catch (Exception e) {
					e.printStackTrace();
				}
				deliver(activity, result);
			}
		});
	}

	public static void deliver(final BaseActivity activity, final Object msg) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.receiveMessage(msg);
			}
		});
	}
}
