package cn.com.tx.aus.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's SharedPreferences; BaseActivity hands it the app context at start.
 */
public class PropertiesUtil {
	public enum SpKey {
		isSayHello
	}

	private static final PropertiesUtil instance = new PropertiesUtil();
	private SharedPreferences sp;

	public static PropertiesUtil getInstance() {
		return instance;
	}

	public static void init(Context context) {
		instance.sp = context.getSharedPreferences("aus", Context.MODE_PRIVATE);
	}

	public long getLong(String key, long defValue) {
		return sp.getLong(key, defValue);
	}

	public void setLong(String key, long value) {
		sp.edit().putLong(key, value).commit();
	}
}
