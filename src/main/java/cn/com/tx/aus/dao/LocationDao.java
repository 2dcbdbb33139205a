/*
 * Holds the Context it was constructed with and does nothing else.
 */
package cn.com.tx.aus.dao;

import android.content.Context;

public class LocationDao {
	private Context context;

	public LocationDao(Context context) {
		this.context = context;
	}
}
