/*
 * Lists preferential purchases as rows of a masked phone number and a purchase time, reading each
 * entry by position from the list given to the constructor or setData.
 */
package cn.com.tx.aus.activity.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.tjqr.aus.R;
import cn.com.tx.aus.activity.BaseActivity;
import cn.com.tx.aus.dao.domain.PreferentialBuyDo;
import cn.com.tx.aus.util.DateUtil;

import java.util.List;

public class PhoneMoneyAdapter extends BaseAdapter{

	private BaseActivity activity;
	private LayoutInflater inflater;
	List<PreferentialBuyDo> data;

	public PhoneMoneyAdapter(BaseActivity activity, List<PreferentialBuyDo> users) {
		super();
		this.activity = activity;
		this.data = users;
		inflater = LayoutInflater.from(activity);
	}
	

	public void setData(List<PreferentialBuyDo> users) {
		this.data = users;
	}


	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.sendphonemoney_item,
					null);
			holder.phonenumber = (TextView) convertView
					.findViewById(R.id.phone_number);
			holder.buy_time = (TextView) convertView.findViewById(R.id.buy_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PreferentialBuyDo buydo=data.get(position);
		String phone=buydo.getPhone();
		// If the number is null or shorter than 10 characters, both text views are cleared.
		if(phone!=null&&!phone.isEmpty()&&phone.length()>=10){
			// The outer substring's end index works out to 3, so the mask keeps the first three
			// characters and everything from index 8; 13812345678 becomes 138*****678, and a
			// 10-character number keeps two trailing digits.
			String phoneStr=phone.substring(0, phone.length()-phone.substring(3).length())+"*****"+phone.substring(8);
			holder.phonenumber.setText("["+phoneStr+"]");
			// The formatted end time from getEtime is shown without its first five characters.
			holder.buy_time.setText((DateUtil.longToStrng(buydo.getEtime())).substring(5));
		}else{
			// Clearing both views stops a recycled row from showing an earlier entry's number.
			holder.phonenumber.setText("");
			holder.buy_time.setText("");
		}
		return convertView;
	}

	private class ViewHolder {
		TextView phonenumber;
		TextView buy_time;
		
	}
}
