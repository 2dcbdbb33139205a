package cn.com.tx.aus.manager.impl;

import cn.com.tx.aus.dao.domain.UserDo;

public class InfoSayHello {

	/** The online row's text for a user who lists none of height, income and house. */
	public static String onlineMsg(UserDo user) {
		return "我是" + user.getNick() + "，很高兴认识你！";
	}

	/** The greeting sent on behalf of from; plain when nobody is signed in. */
	public static String greetSb(UserDo from) {
		if (from == null) {
			return "你好，很高兴认识你！";
		}
		return "你好，我是" + from.getNick() + "，很高兴认识你！";
	}
}
