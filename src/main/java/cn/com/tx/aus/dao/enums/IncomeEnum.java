/*
 * Income brackets, each keyed by a numeric code and labelled for display.
 */
package cn.com.tx.aus.dao.enums;

public enum IncomeEnum {
	BELOW_2K(1, "2000元以下"), FROM_2K(2, "2000-5000元"), FROM_5K(3, "5000-10000元"), FROM_10K(4, "10000-20000元"), ABOVE_20K(5, "20000元以上");

	public final int code;
	public final String value;

	IncomeEnum(int code, String value) {
		this.code = code;
		this.value = value;
	}

	/**
	 * Searches linearly by code; an unknown code such as 0 or 6 returns null.
	 */
	public static IncomeEnum getIncome(int code) {
		for (IncomeEnum income : values()) {
			if (income.code == code) {
				return income;
			}
		}
		return null;
	}
}
