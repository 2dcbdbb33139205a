/*
 * Feeds a ViewPager with full-size photo pages, one DragImageView per UserPhotoDo. Pages are built
 * once per position and kept in a map, so instantiateItem re-adds a cached page and destroyItem
 * only detaches it from the container. A photo with a local path is shown as a thumbnail bitmap. A
 * remote photo has its URL rewritten to the big form and loads through ImageUtil, with listeners
 * driving the page's progress bar from 0 to 100.
 */
package cn.com.tx.aus.activity.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import cn.com.tjqr.aus.R;
import cn.com.tx.aus.activity.BaseActivity;
import cn.com.tx.aus.activity.widget.DragImageView;
import cn.com.tx.aus.dao.domain.UserPhotoDo;
import cn.com.tx.aus.util.ImageUtil;
import cn.com.tx.aus.util.StringUtil;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoFlowAdapter extends PagerAdapter {

	private BaseActivity activity;
	private List<UserPhotoDo> data;
	/**
	 * The page cache is keyed by position; entries stay after destroyItem, so a page keeps its
	 * loaded image when it comes back.
	 */
	private Map<Integer, View> views;
	private View convertView;
	/**
	 * Holds the child views of the page most recently built by instantiateItem.
	 */
	private Item item;

	public class Item {
		public DragImageView image_view;
		public ProgressBar progress;
		public Handler handler;
	}

	public PhotoFlowAdapter(List<UserPhotoDo> data, BaseActivity activity) {
		super();
		this.data = data;
		this.activity = activity;
		views = new HashMap<Integer, View>();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		System.out.println("destroyItem:" + position);
		container.removeView(views.get(position));
	}

	public void setData(List<UserPhotoDo> data) {
		this.data = data;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A cached page is re-attached and returned as the page key, which skips inflation and a
		// new image load.
		if (views.get(position) != null) {
			container.addView(views.get(position));
			return views.get(position);
		}
		System.out.println("instantiateItem:" + position);
		convertView = LayoutInflater.from(activity).inflate(R.layout.aus_photo_flow_item, null);
		item = new Item();
		item.image_view = (DragImageView) convertView.findViewById(R.id.image_view);
		item.progress = (ProgressBar) convertView.findViewById(R.id.progress);
		//默认不显示
		item.progress.setVisibility(View.GONE);
		item.progress.setMax(100);
		
		// This handler runs on the main looper: a message whose what is -1 hides the progress bar,
		// and any other what value is set as the progress.
		item.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				System.out.println("handler get process:"+msg.what);
				if (msg.what ==-1) {
					item.progress.setVisibility(View.GONE);
				} else {
					item.progress.setProgress(msg.what);
				}
			}
		};
		UserPhotoDo photo = data.get(position);
		if(StringUtil.isNotBlank(photo.getPhotoLocal())){
			item.image_view.setImageBitmap(ImageUtil.getThumbnailBitMap(photo.getPhotoLocal(), 160*1024));
		}else{
			// Swaps the BIG fromRegex pattern for toRegex to get the large-image URL before
			// loading.
			String photoUri=photo.getPhoto().replaceAll(ImageUtil.PhotoType.BIG.fromRegex, ImageUtil.PhotoType.BIG.toRegex);
			ImageUtil.setImageFast(photoUri, item.image_view, ImageUtil.PhotoType.BIG, R.drawable.default_avatar, true,
					new ProgressImageLoadingListener(item.progress), new ProgressImageLoadingProgressListener(item.progress));
		}
		item.image_view.bind(activity);
		views.put(position, convertView);
		container.addView(convertView);
		return convertView;
	}

	@Override
	public int getCount() {
		return (data != null) ? data.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so a reference comparison is
		// the match.
		return view == object;
	}

	private class ProgressImageLoadingProgressListener implements ImageLoadingProgressListener {
		private ProgressBar progressBar;

		public ProgressImageLoadingProgressListener(ProgressBar progressBar) {
			this.progressBar = progressBar;
		}

		@Override
		public void onProgressUpdate(String imageUri, View view, int current, int total) {
			// Scales to the bar's 0 to 100 range with integer math: current 512 of total 2048
			// gives 25.
			progressBar.setProgress(current * 100 / total);
		}
	}

	/**
	 * Shows and zeroes the bar when loading starts, and hides it on completion, failure or cancel.
	 */
	private class ProgressImageLoadingListener implements ImageLoadingListener {
		private ProgressBar progressBar;

		public ProgressImageLoadingListener(ProgressBar progressBar) {
			this.progressBar = progressBar;
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(0);
		}

	}

}
