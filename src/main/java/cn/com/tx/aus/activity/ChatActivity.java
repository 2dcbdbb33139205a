/*
 * A screen whose receiveMessage ignores every delivered message.
 */
package cn.com.tx.aus.activity;

public class ChatActivity extends BaseActivity {

	@Override
	public void receiveMessage(Object msg) {
	}
}
