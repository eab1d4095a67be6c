package com.hw.android.opac;

import java.io.UnsupportedEncodingException;
import java.util.zip.CRC32;

/**
 * 校验码生成
 */
public final class CheckDigitUtil {

	/**
	 * The same input always gives the same code: the upper-case hex CRC32 of its UTF-8 bytes. The
	 * code is stored as the token, and the library server computes it the same way to find the
	 * reader.
	 */
	public static String generateCode(String value) {
		CRC32 crc = new CRC32();
		try {
			// UTF-8 is always supported, so the catch never runs.
			crc.update(value.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
		}
		// No zero padding: a CRC of 0x0000ABCD gives "ABCD", so the code is 1 to 8 characters.
		return Long.toHexString(crc.getValue()).toUpperCase();
	}
}
