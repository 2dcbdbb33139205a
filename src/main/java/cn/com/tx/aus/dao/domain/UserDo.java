/*
 * Read-only user record, filled by Gson from the server's JSON. It is Serializable so it can
 * travel as an intent extra, such as PersonalInfoActivity's "UP".
 */
package cn.com.tx.aus.dao.domain;

import java.io.Serializable;

public class UserDo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long uid;
	private String nick;
	private String face;
	/** Last login, epoch milliseconds. */
	private Long lastLogin;
	/**
	 * These are boxed so that a value missing from the JSON stays null.
	 */
	private Integer height;
	private Integer income;
	private Integer house;

	public Long getUid() {
		return uid;
	}

	public String getNick() {
		return nick;
	}

	public String getFace() {
		return face;
	}

	public Long getLastLogin() {
		return lastLogin;
	}

	public Integer getHeight() {
		return height;
	}

	public Integer getIncome() {
		return income;
	}

	public Integer getHouse() {
		return house;
	}
}
