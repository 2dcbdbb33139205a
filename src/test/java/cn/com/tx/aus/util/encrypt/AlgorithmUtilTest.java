/*
 * Checks that AlgorithmUtil.encryptByPublicKey returns two parts. rets[0] is the content under
 * AES. rets[1] is "md5,key" under RSA, where md5 is taken over the content plus a salt. Each part
 * is Base64 of hex text, and the test undoes both with JDK ciphers and a freshly generated RSA key
 * pair.
 */
package cn.com.tx.aus.util.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AlgorithmUtilTest {

	private static byte[] unhex(String hex) {
		// The "10" prefix stops BigInteger from dropping leading zero bytes, and it keeps the
		// value positive; the added byte is then cut off. For example, "00ff" becomes bytes [0x10,
		// 0x00, 0xff], and then [0x00, 0xff].
		byte[] bytes = new BigInteger("10" + hex, 16).toByteArray();
		return Arrays.copyOfRange(bytes, 1, bytes.length);
	}

	private static byte[] decrypt(String transformation, java.security.Key key, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance(transformation);
		cipher.init(Cipher.DECRYPT_MODE, key);
		return cipher.doFinal(data);
	}

	@Test
	public void partsDecryptToContentAndKey() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		String content = "{\"amount\":\"0.01\",\"subject\":\"3个月\"}";
		String[] rets = AlgorithmUtil.encryptByPublicKey(content, Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));

		// Base64 decoding yields hex text, not raw cipher bytes, hence the extra unhex step.
		String rsaHex = new String(Base64.getDecoder().decode(rets[1]), "UTF-8");
		String[] md5AndKey = new String(decrypt("RSA/ECB/PKCS1Padding", pair.getPrivate(), unhex(rsaHex)), "UTF-8").split(",");
		// %032x pads to 32 hex digits, because the BigInteger form drops leading zeros of the
		// digest.
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest((content + "YOUR_MD5_SALT").getBytes())));
		assertEquals(md5, md5AndKey[0]);
		// The AES key travels as 16 characters, which is 16 bytes when they are single-byte
		// characters.
		assertEquals(16, md5AndKey[1].length());

		String aesHex = new String(Base64.getDecoder().decode(rets[0]), "UTF-8");
		byte[] plain = decrypt("AES/ECB/PKCS5Padding", new SecretKeySpec(md5AndKey[1].getBytes(), "AES"), unhex(aesHex));
		assertEquals(content, new String(plain, "UTF-8"));
	}

	@Test
	public void badKeyLeavesOnlyTheContentPart() {
		// When the key argument can't be used for RSA, the key part comes back null but the
		// content part is still produced.
		String[] rets = AlgorithmUtil.encryptByPublicKey("content", "bm90IGEga2V5");
		assertNotNull(rets[0]);
		assertNull(rets[1]);
	}

	@Test
	public void builtInKeyAndMainWork() {
		// The one-argument overload supplies its own public key. main is only run to show it does
		// not throw.
		String[] rets = AlgorithmUtil.encryptByPublicKey("content");
		assertNotNull(rets[0]);
		assertNotNull(rets[1]);
		AlgorithmUtil.main(new String[0]);
	}
}
