/*
 * Produces lower-case hex digests of UTF-8 text: a plain MD5 and an HMAC-MD5 keyed with a fixed
 * key, both formatted by the same hex helper.
 */
package net.nornenex.app.core.utils;

import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * MD5摘要与HMAC-MD5签名，结果为小写十六进制
 */
public class Md5Util {

	/**
	 * 与服务端约定的签名密钥
	 */
	private static final String HMAC_KEY = "nornenex_event";

	/**
	 * 密码摘要：UTF-8字节的MD5
	 */
	public static String MD5Encode(String origin) {
		try {
			return toHex(MessageDigest.getInstance("MD5").digest(origin.getBytes("UTF-8")));
		} catch (Exception e) {
			// Any failure, including a null input, is rethrown unchecked, so callers never handle
			// a checked exception.
			throw new RuntimeException(e);
		}
	}

	/**
	 * 请求签名：以HMAC_KEY对UTF-8字节做HmacMD5
	 */
	public static String encryptHMAC(String data) {
		try {
			Mac mac = Mac.getInstance("HmacMD5");
			mac.init(new SecretKeySpec(HMAC_KEY.getBytes("UTF-8"), "HmacMD5"));
			return toHex(mac.doFinal(data.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xff keeps negative bytes positive and %02x pads to two digits, so byte
			// -1 gives ff and a 16-byte MD5 gives 32 characters.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
