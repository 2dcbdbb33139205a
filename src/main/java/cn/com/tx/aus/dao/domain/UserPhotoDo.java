package cn.com.tx.aus.dao.domain;

import java.io.Serializable;

public class UserPhotoDo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	/** Remote URL. */
	private String photo;
	/** Local file path, set while the photo is not yet uploaded. */
	private String photoLocal;

	public Long getId() {
		return id;
	}

	public String getPhoto() {
		return photo;
	}

	public String getPhotoLocal() {
		return photoLocal;
	}
}
