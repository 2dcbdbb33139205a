/*
 * Read-only record of a phone number and an end time.
 */
package cn.com.tx.aus.dao.domain;

public class PreferentialBuyDo {
	private String phone;
	/** End time, epoch milliseconds. */
	private long etime;

	public String getPhone() {
		return phone;
	}

	public long getEtime() {
		return etime;
	}
}
