/*
 * Hashes a string with MD5 and returns lowercase hex, or null for null input or a digest failure.
 */
package com.meltavan.immigrationwh.tools.utils;

import java.security.MessageDigest;

public class MD5Util {
	public static String toMd5Code(String text)
	{
		String code = null;
		if (text != null) {

			try {
				MessageDigest md = MessageDigest.getInstance("MD5");
				md.update(text.getBytes());
				byte[] mdbytes = md.digest();
				StringBuffer hexstring = new StringBuffer();
				for (byte mdbyte : mdbytes) {
					int value = (mdbyte & 0xff);
					// Pads bytes below 16, so 0x0a becomes "0a" and every result has 32
					// characters.
					if (value < 16) {
						hexstring.append(0);
					}
					hexstring.append(Integer.toHexString(value));
				}
				code = hexstring.toString();
			} catch (Exception e) {
			}

		}
		return code;
	}
}
