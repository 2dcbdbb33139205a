/*
 * True only for non-null text that still has characters after trim().
 */
package cn.com.tx.aus.util;

public class StringUtil {

	public static boolean isNotBlank(String str) {
		return str != null && str.trim().length() > 0;
	}
}
