package com.hw.android.opac.http;

import com.hw.android.opac.AppContext;
import com.hw.util.StringUtil;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * 生成带时间戳和校验码的公共请求参数。
 */
public final class SignedParams {
    private static String md5Hex(String message) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(message.getBytes("UTF-8"));
        } catch (final Exception e) {
        }
        // If the digest setup throws, md stays null and this line throws NullPointerException.
        byte[] md5Msg = md.digest();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < md5Msg.length; i++) {
            // Pads each byte to two hex digits, e.g. 0x0a gives "0a", so the result is always 32
            // characters.
            if (Integer.toHexString(0xFF & md5Msg[i]).length() == 1) {
                sb.append("0").append(Integer.toHexString(0xFF & md5Msg[i]));
            } else {
                sb.append(Integer.toHexString(0xFF & md5Msg[i]));
            }
        }
        return sb.toString();
    }

    public static Map buildParams() {
        final Map params = new HashMap();
        final String ts = Long.toString(System.currentTimeMillis());
        params.put("ts", ts);
        // The checksum depends on ts, so ts and crc must be taken from the same call.
        final String crc = md5Hex("CRC_SALT_PLACEHOLDER" + ts);
        // crc keeps digest characters 1-5, 8-10 and 12-13: 5 + 3 + 2 = 10 characters.
        params.put("crc", new StringBuilder(String.valueOf(crc.substring(1, 6)))
                .append(crc.substring(8, 11)).append(crc.substring(12, 14))
                .toString());
        // lib is sent only after a library code has been chosen. Nothing sets a library code, so
        // it is read from the user's one unused field (avatar, always empty) and lib is not sent.
        if (!StringUtil.isEmpty(AppContext.instance.getUserState().getAvatar())) {
            params.put("lib", AppContext.instance.getUserState().getAvatar());
        }
        return params;
    }

}
