/*
 * Lists advertised apps for RecommendAppActivity, each row showing an icon, a download count, a
 * bracketed name and a description. Tapping a row hands the app's download URL to the activity's
 * initLoading, or shows a failure toast when the URL is null.
 */
package cn.com.tx.aus.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.tjqr.aus.R;
import cn.com.tx.aus.activity.RecommendAppActivity;
import cn.com.tx.aus.dao.domain.AppAdvertDo;
import cn.com.tx.aus.util.ImageUtil;

import java.util.List;

public class RecommendAppAdapter extends BaseAdapter implements View.OnClickListener{

	
	private RecommendAppActivity activity;
	List<AppAdvertDo> data;

	public RecommendAppAdapter(RecommendAppActivity activity, List<AppAdvertDo> data) {
		super();
		this.activity = activity;
		this.data = data;
	}

	public void setData(List<AppAdvertDo> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list yields 0 rows rather than an exception.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the AppAdvertDo; the ad is reachable through the row's
		// tag instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.recommend_app_item, null);
			viewHolder = new ViewHolder();
			viewHolder.app_image=(ImageView) convertView.findViewById(R.id.app_image);
			viewHolder.number=(TextView) convertView.findViewById(R.id.number);
			viewHolder.appname=(TextView) convertView.findViewById(R.id.appname);
			viewHolder.desc=(TextView) convertView.findViewById(R.id.desc);
			viewHolder.install=(TextView) convertView.findViewById(R.id.install);
			viewHolder.item=(LinearLayout)convertView.findViewById(R.id.item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		AppAdvertDo ad=data.get(position);
		// The icon load is skipped when the ad has no picture URL.
		if(ad.getPic()!=null){
			ImageUtil.setImageFast(ad.getPic(), viewHolder.app_image, ImageUtil.PhotoType.BIG);
		}
		// The download count gets 人在玩 appended, as in 1200人在玩, and the name is wrapped in 【】.
		viewHolder.number.setText(ad.getDownloads()+"人在玩");
		viewHolder.appname.setText("【"+ad.getName()+"】");
		viewHolder.desc.setText(ad.getDesc());
		// The row carries its AppAdvertDo as its tag for onClick.
		viewHolder.item.setOnClickListener(this);
		viewHolder.item.setTag(ad);
		
		return convertView;
	}
	
	static class ViewHolder {
		ImageView app_image;
		TextView number;
		TextView appname;
		TextView desc;
		TextView install;
		LinearLayout item;
		
	}

	@Override
	public void onClick(View v) {
		// Only clicks from R.id.item act; other ids fall to default and do nothing.
		switch (v.getId()) {
		case R.id.item:
			AppAdvertDo app=(AppAdvertDo) v.getTag();
			String url = app.getDownloadUrl();
			// A null URL returns early, so initLoading is never called for it.
			if(url==null){
				Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
				return;
			}
			// 初始化下载
			activity.initLoading(true, url);
			Toast.makeText(activity, app.getName()+"正在下载...", Toast.LENGTH_LONG).show();
			break;

		default:
			break;
		}
	}
}
