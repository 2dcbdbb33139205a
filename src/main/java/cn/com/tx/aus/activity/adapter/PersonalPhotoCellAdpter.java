/*
 * Backs a photo grid of UserPhotoDo cells plus one trailing add-photo cell, and starts photo
 * deletion. Each photo cell shows a local thumbnail when a local path exists, otherwise the remote
 * small image. setIsShowDelete toggles the delete buttons on the photo cells and redraws. A delete
 * tap shows a loading dialog and runs DeletePhotoRunnable on a ThreadUtil worker, with a
 * DeletePhotoHandler bound to the activity for the result.
 */
package cn.com.tx.aus.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.tjqr.aus.R;
import cn.com.tx.aus.activity.BaseActivity;
import cn.com.tx.aus.dao.domain.UserPhotoDo;
import cn.com.tx.aus.handler.DeletePhotoHandler;
import cn.com.tx.aus.runnable.DeletePhotoRunnable;
import cn.com.tx.aus.util.ImageUtil;
import cn.com.tx.aus.util.StringUtil;
import cn.com.tx.aus.util.ThreadUtil;

import java.util.List;

public class PersonalPhotoCellAdpter extends BaseAdapter implements View.OnClickListener {
	private BaseActivity activity;
	List<UserPhotoDo> data;
	private boolean isShowDelete;

	public void setIsShowDelete(boolean isShowDelete) {
		this.isShowDelete = isShowDelete;
		notifyDataSetChanged();
	}

	public PersonalPhotoCellAdpter(BaseActivity activity, List<UserPhotoDo> data) {
		super();
		this.activity = activity;
		this.data = data;
	}

	@Override
	public int getCount() {
		// There is one extra cell past the photos: with 3 photos the count is 4, and position 3 is
		// the add tile.
		return data.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FunViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.aus_personal_photo_cell, null);
			viewHolder = new FunViewHolder();
			viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
			viewHolder.delete = convertView.findViewById(R.id.delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FunViewHolder) convertView.getTag();
		}
		// Visibility and listener are set on every bind because cells are recycled; the add tile
		// then hides delete whatever the flag says.
		viewHolder.delete.setVisibility(this.isShowDelete ? View.VISIBLE : View.GONE);
		viewHolder.delete.setOnClickListener(this);
		if (position == data.size()) {
			viewHolder.image.setImageResource(R.drawable.aus_add_photo);
			viewHolder.delete.setVisibility(View.GONE);
		} else {
			UserPhotoDo photo = data.get(position);
			// The delete button carries its photo as its tag, so onClick knows which one to
			// remove.
			viewHolder.delete.setTag(photo);
			if (StringUtil.isNotBlank(photo.getPhotoLocal())) {
				viewHolder.image.setImageBitmap(ImageUtil.getThumbnailBitMap(photo.getPhotoLocal(), 160 * 1024));
			} else {
				ImageUtil.setViewImage(viewHolder.image, photo.getPhoto(), R.drawable.default_avatar, false, false, false, 0, ImageUtil.PhotoType.SMALL);
			}
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete:
			activity.showLoadingDialog("删除照片中...");
			UserPhotoDo photo = (UserPhotoDo) v.getTag();
			ThreadUtil.execute(new DeletePhotoRunnable(photo, new DeletePhotoHandler(activity)));
			break;
		}
	}

	static class FunViewHolder {
		View delete;
		ImageView image;
	}

}
