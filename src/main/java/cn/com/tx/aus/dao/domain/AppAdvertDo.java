/*
 * Read-only record of one recommended app, filled in by Gson from the server's app-list JSON.
 */
package cn.com.tx.aus.dao.domain;

public class AppAdvertDo {
	private String name;
	private String desc;
	private String pic;
	private Integer downloads;
	private String downloadUrl;

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getPic() {
		return pic;
	}

	public Integer getDownloads() {
		return downloads;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
}
