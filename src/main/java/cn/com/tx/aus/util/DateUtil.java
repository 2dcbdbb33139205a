/*
 * Formats a timestamp either as a relative age or as a fixed local date-time string.
 */
package cn.com.tx.aus.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String getTimeIntervalSince(Date date) {
		// Counts whole minutes, rounded down: 90 minutes ago gives 1 hour, and 1500 minutes gives
		// 1 day.
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			return minutes / 60 + "小时前";
		}
		return minutes / (24 * 60) + "天前";
	}

	public static String longToStrng(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
	}
}
