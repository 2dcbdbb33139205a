/*
 * Binds the online-user list of OnlineActivity: each row shows time since last login, a
 * circle-cropped face loaded with Glide, and a short intro built from height, income and house.
 * The greeting button sends a hello through ChatService at most once per 24 hours per user, and
 * the send time is kept in PropertiesUtil. The face and the whole row both open
 * PersonalInfoActivity with the user. Rows read the list by position, and setData swaps it.
 */
package cn.com.tx.aus.activity.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.tjqr.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.ChatActivity;
import cn.com.tx.aus.activity.OnlineActivity;
import cn.com.tx.aus.activity.PersonalInfoActivity;
import cn.com.tx.aus.dao.LocationDao;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.dao.enums.IncomeEnum;
import cn.com.tx.aus.manager.impl.InfoSayHello;
import cn.com.tx.aus.service.ChatService;
import cn.com.tx.aus.util.DateUtil;
import cn.com.tx.aus.util.PropertiesUtil;
import cn.com.tx.aus.util.glide.GlideCircleTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.Date;
import java.util.List;

/**
 * 在线用户列表
 * 
 */
public class OnlineAdapter extends BaseAdapter implements View.OnClickListener{


	private OnlineActivity mContext;
	private List<UserDo> user;
	ViewHolder holder=null;
	private LayoutInflater mInflater;
	LocationDao locationDao;
	private RequestManager glideRequest;
	PropertiesUtil prop=PropertiesUtil.getInstance();


	public void setData(List<UserDo> user) {
		this.user = user;
	}

	public OnlineAdapter(OnlineActivity context, List<UserDo> user) {
		mContext = context;
		this.user = user;
		glideRequest = Glide.with(mContext);
		locationDao = new LocationDao(context);
		 mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return user.size();
	}

	@Override
	public Object getItem(int position) {
		return user.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New rows inflate the layout and store a ViewHolder as the view's tag; recycled rows take
		// it back from the tag instead of looking up child views again.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.aus_online_people, null);
			holder.item_online=(RelativeLayout) convertView.findViewById(R.id.item_online);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.content=(TextView) convertView.findViewById(R.id.content);
			holder.face=(ImageView) convertView.findViewById(R.id.face);
			holder.btn=(ImageView) convertView.findViewById(R.id.online_yue_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		final UserDo mUser=user.get(position);

		// new Date takes epoch milliseconds, and DateUtil turns it into an elapsed-time label.
		Date date=new Date(mUser.getLastLogin());
		holder.time.setText(DateUtil.getTimeIntervalSince(date));

		glideRequest.load(mUser.getFace()).transform(new GlideCircleTransform(mContext)).crossFade().into(holder.face);
		
		// Only fields that are non-null and above zero add a phrase; for height 170 and a house
		// value of 1 the text becomes 我身高170,有房有车,找我吧！. With no such field, InfoSayHello supplies
		// the text instead.
		StringBuffer sb=new StringBuffer();
		sb.append("我");
		boolean hasTag=false;
		if(mUser.getHeight()!=null&&mUser.getHeight()>0){
			hasTag=true;
			sb.append("身高"+mUser.getHeight()+",");
		}
		if(mUser.getIncome()!=null&&mUser.getIncome()>0){
			hasTag=true;
			sb.append("薪资"+IncomeEnum.getIncome(mUser.getIncome()).value+",");
		}
		if(mUser.getHouse()!=null&&mUser.getHouse()>0){
			hasTag=true;
			sb.append("有房有车,");
		}
		if(hasTag){
			sb.append("找我吧！");
			holder.content.setText(sb.toString());
		}else{
			holder.content.setText(InfoSayHello.onlineMsg(mUser));
		}
		
		holder.btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The key is isSayHello plus the uid, so each user has a separate timestamp; 0
				// means none is stored yet, so the first tap always sends.
				long lastCheck=prop.getLong(PropertiesUtil.SpKey.isSayHello+mUser.getUid().toString(),0);
				if(lastCheck==0){
					PropertiesUtil.getInstance().setLong(PropertiesUtil.SpKey.isSayHello+mUser.getUid().toString(),System.currentTimeMillis());
					ChatService.getInstance().sayHello(mUser,InfoSayHello.greetSb(F.user));
					Toast.makeText(OnlineAdapter.this.mContext, "已和对方打招呼", Toast.LENGTH_SHORT).show();
				}else{
					// Within 86,400,000 ms (24 h) of the last send, only the remaining hours are
					// shown; sent 20.5 h ago leaves 3.5 h, shown as 3 because the int cast
					// truncates.
					if((System.currentTimeMillis()-lastCheck)<24*60*60*1000){
						long toasttime=(24*60*60*1000)-(System.currentTimeMillis()-lastCheck);
						double result=((toasttime)*1.00)/(3600000);
						Toast.makeText(OnlineAdapter.this.mContext, "距离下次对TA发送心动还有"+(int) result+"小时", Toast.LENGTH_SHORT).show();
					}else{
						// Past the window, the timestamp is reset before sending, which starts a
						// new 24-hour window.
						PropertiesUtil.getInstance().setLong(PropertiesUtil.SpKey.isSayHello+mUser.getUid().toString(),System.currentTimeMillis());
						ChatService.getInstance().sayHello(mUser,InfoSayHello.greetSb(F.user));
						Toast.makeText(OnlineAdapter.this.mContext, "已对和对方打招呼", Toast.LENGTH_SHORT).show();
					}
				}
			}
			
		});
		
		holder.face.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(OnlineAdapter.this.mContext,PersonalInfoActivity.class);
				intent.putExtra("UP", mUser);
				intent.putExtra("person_next", true);
				mContext.startActivity(intent);
			}
			
		});
		

		
		// The row click goes to this adapter's onClick, which reads the user from the tag set on
		// the next line.
		holder.item_online.setOnClickListener(this);
		holder.item_online.setTag(mUser);
		return convertView;
	}

	private class ViewHolder {
		RelativeLayout item_online;
		TextView time;
		TextView content;
		ImageView face;
		ImageView btn;
	}
	
	
	/**
	 * Any view id other than online_yue_btn falls to default and opens the profile of the UserDo
	 * in the view's tag; online_yue_btn opens ChatActivity with that user under the key kf.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			Intent intent = new Intent(mContext,PersonalInfoActivity.class);
			intent.putExtra("UP",(UserDo)v.getTag());
			intent.putExtra("person_next", true);
			mContext.startActivity(intent);
			break;
		case R.id.online_yue_btn:
			Intent chatIntent = new Intent(mContext,ChatActivity.class);
			chatIntent.putExtra("kf",(UserDo)v.getTag());
			mContext.startActivity(chatIntent);
			break;
		}
	}
}
