/*
 * Shows the online users in a full-screen list. onCreate starts with an empty adapter and asks
 * HttpUtil for the user list, which comes back on the main thread through receiveMessage.
 */
package cn.com.tx.aus.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.tx.aus.activity.adapter.OnlineAdapter;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.util.HttpUtil;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class OnlineActivity extends BaseActivity {
	private OnlineAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		adapter = new OnlineAdapter(this, new ArrayList<UserDo>());
		list.setAdapter(adapter);
		setContentView(list);
		HttpUtil.load(this, "user/online", new TypeToken<List<UserDo>>() {}.getType());
	}

	@SuppressWarnings("unchecked")
	@Override
	public void receiveMessage(Object msg) {
		// A null message means the load or the JSON parse failed; the list keeps its current rows
		// and a toast reports the failure.
		if (msg == null) {
			Toast.makeText(this, "加载在线用户失败", Toast.LENGTH_SHORT).show();
			return;
		}
		adapter.setData((List<UserDo>) msg);
		adapter.notifyDataSetChanged();
	}
}
