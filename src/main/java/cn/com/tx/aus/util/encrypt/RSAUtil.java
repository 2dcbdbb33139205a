/*
 * Encrypts a byte array with an RSA public key that is given as Base64 text.
 */
package cn.com.tx.aus.util.encrypt;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {

	/** RSA/ECB/PKCS1Padding with the Base64 X.509 public key. */
	public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey))));
		// PKCS#1 v1.5 padding limits the input to the key size minus 11 bytes, for example 245
		// bytes for a 2048-bit key.
		return cipher.doFinal(data);
	}
}
