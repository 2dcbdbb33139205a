/*
 * One shared instance sends greetings; each sayHello call posts the target uid and the URL-encoded
 * content on ThreadUtil's pool.
 */
package cn.com.tx.aus.service;

import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.util.HttpUtil;
import cn.com.tx.aus.util.ThreadUtil;

import java.net.URLEncoder;

public class ChatService {
	private static final ChatService instance = new ChatService();

	public static ChatService getInstance() {
		return instance;
	}

	/** Posts the greeting to the server off the main thread. */
	public void sayHello(final UserDo to, final String content) {
		ThreadUtil.execute(new Runnable() {
			@Override
			public void run() {
				try {
					HttpUtil.request("chat/hello", "uid=" + to.getUid() + "&content=" + URLEncoder.encode(content, "UTF-8"));
				} catch (Exception e) {
					// Failures are only printed, and the caller gets no result either way.
					e.printStackTrace();
				}
			}
		});
	}
}
