package cn.com.tx.aus;

import cn.com.tx.aus.dao.domain.UserDo;

public class F {
	/** The signed-in user; signing in is outside this program, so it stays null here. */
	public static UserDo user;
	public static String BASE_URL = "http://127.0.0.1:8080/";
}
