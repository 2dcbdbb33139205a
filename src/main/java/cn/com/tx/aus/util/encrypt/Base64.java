/*
 * A thin wrapper over android.util.Base64.
 */
package cn.com.tx.aus.util.encrypt;

/** Base64 without line breaks, on android.util.Base64. */
public class Base64 {

	public static String encodeToString(String text) {
		// Takes the text's bytes in the platform default charset.
		return encodeToString(text.getBytes());
	}

	public static String encodeToString(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
	}
}
