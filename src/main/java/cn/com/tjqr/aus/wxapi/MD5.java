/*
 * Hashes a byte array with MD5 and renders the 16-byte digest through AESUtil's hex encoder.
 */
package cn.com.tjqr.aus.wxapi;

import cn.com.tx.aus.util.encrypt.AESUtil;

import java.security.MessageDigest;

public class MD5 {

	/** The MD5 digest as 32 lowercase hex digits. */
	public static String getMessageDigest(byte[] buffer) {
		try {
			return AESUtil.byte2hex(MessageDigest.getInstance("MD5").digest(buffer));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
