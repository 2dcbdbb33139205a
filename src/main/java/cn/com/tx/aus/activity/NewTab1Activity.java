/*
 * A screen whose receiveMessage ignores every delivered message.
 */
package cn.com.tx.aus.activity;

public class NewTab1Activity extends BaseActivity {

	@Override
	public void receiveMessage(Object msg) {
	}
}
