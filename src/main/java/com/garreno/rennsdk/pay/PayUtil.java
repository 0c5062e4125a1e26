/*
 * Builds the signature for a pay request: the parameters are joined in key order, the secret is
 * appended, and the MD5 of the UTF-8 bytes is returned as 32 lowercase hex characters.
 */
package com.garreno.rennsdk.pay;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class PayUtil {

	/**
	 * 支付请求签名：按键排序的 key=value 依次相连，再接上密匙，取 MD5 的小写十六进制
	 */
	public static String getSig(Map<String, String> params, String secret) {
		StringBuilder sb = new StringBuilder();
		// Copying into a TreeMap sorts by key, so {b=2, a=1} with secret s becomes "a=1b=2s"
		// whatever order the caller's map holds.
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet())
			sb.append(entry.getKey()).append("=").append(entry.getValue());
		sb.append(secret);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest)
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
