/*
 * Runs off the main thread: it posts the photo id to photo/delete and tells DeletePhotoHandler
 * whether the request succeeded.
 */
package cn.com.tx.aus.runnable;

import cn.com.tx.aus.dao.domain.UserPhotoDo;
import cn.com.tx.aus.handler.DeletePhotoHandler;
import cn.com.tx.aus.util.HttpUtil;

/** Asks the server to delete the photo and sends the outcome to the handler. */
public class DeletePhotoRunnable implements Runnable {
	private UserPhotoDo photo;
	private DeletePhotoHandler handler;

	public DeletePhotoRunnable(UserPhotoDo photo, DeletePhotoHandler handler) {
		this.photo = photo;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			HttpUtil.request("photo/delete", "id=" + photo.getId());
			// The photo travels in the success message so the handler can pass it on to the
			// activity.
			handler.obtainMessage(DeletePhotoHandler.SUCCESS, photo).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			handler.obtainMessage(DeletePhotoHandler.FAIL).sendToTarget();
		}
	}
}
