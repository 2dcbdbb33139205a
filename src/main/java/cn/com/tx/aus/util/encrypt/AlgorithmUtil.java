/*
 * Hybrid-encrypts a string: the content is AES-encrypted under a fresh random hex key, and an MD5
 * of the content plus a fixed salt is joined with that key and encrypted with an RSA public key.
 * Both results come back Base64-encoded in a two-element array.
 */
package cn.com.tx.aus.util.encrypt;

import cn.com.tjqr.aus.wxapi.MD5;

import java.security.SecureRandom;

public class AlgorithmUtil {

    private static final String MD5_KEY = "YOUR_MD5_SALT";
    private static final String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCXC7esDWdWwMQYDIt25RXRNmtKTBTjeErmR4E9x3RB8Qfa43ghmfzNQDHtnmwmE40wwBSypusNSkMqejEEPzHmzZqMw/6TeBmlm9LXBx0/ohl4zdsLSkOcWjgbiBEWwVnK62vkCVqgsF6BU33oQZjdZKqTHB30B1qc6XTKO4QJ3QIDAQAB";

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Builds a 16-character lowercase hex key from 8 random bytes; masking with 0xff turns each
     * byte into 0..255, so it always prints as exactly two digits.
     */
    private static String getAESKey() {
        byte[] bytes = new byte[8];
        RANDOM.nextBytes(bytes);
        StringBuilder AESKey = new StringBuilder(16);
        for (byte b : bytes) {
            AESKey.append(String.format("%02x", b & 0xff));
        }
        return AESKey.toString();
    }

    public static String[] encryptByPublicKey(String content) {
        return encryptByPublicKey(content, publicKey);
    }

    // Returns [Base64 of the AES-encrypted content, Base64 of the hex of the RSA-encrypted "md5,aesKey"]
    public static String[] encryptByPublicKey(String content, String publicKey) {
        String[] rets = new String[2];
        String md5 = MD5.getMessageDigest(new StringBuilder().append(content).append(MD5_KEY).toString().getBytes());
        // A new key is drawn on every call, so each encryption uses a different AES key.
        String AES_KEY = getAESKey();

        String aes = AESUtil.encrypt(content, AES_KEY);
        String aesBase64 = Base64.encodeToString(aes);

        rets[0] = aesBase64;

        // The AES key is hex, so it holds no comma and the separator stays unambiguous.
        String s = md5 + "," + AES_KEY;
        // If RSA encryption throws, the trace is printed, rets[1] stays null, and rets[0] is still
        // returned.
        try {
            byte[] sign = RSAUtil.encryptByPublicKey(s.getBytes(), publicKey);
            String hex = AESUtil.byte2hex(sign);
            String rsaBase64 = Base64.encodeToString(hex.getBytes());
            rets[1] = rsaBase64;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rets;
    }

    /**
     * Runs a sample order JSON through the embedded-key overload.
     */
    public static void main(String[] args) {
        String content = "{\"amount\":\"0.01\",\"body\":\"3个月VIP\",\"channel\":\"a_91\",\"itemId\":\"2\",\"pack\":\"com.langu.mimi\",\"payWay\":\"1\",\"platform\":\"1\",\"subject\":\"3个月\"}";
        String[] sign = AlgorithmUtil.encryptByPublicKey(content);
        String s = sign[0];
        String s1 = sign[1];
    }
}
