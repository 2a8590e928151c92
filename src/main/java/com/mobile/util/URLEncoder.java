package com.mobile.util;

import java.io.UnsupportedEncodingException;

/**
 * application/x-www-form-urlencoded encoder for CLDC, which has no java.net.URLEncoder.
 */
public class URLEncoder {

    /**
     * Encodes s: A-Z a-z 0-9 . - * _ stay as they are, a space becomes '+', and every other byte
     * of s in the named charset becomes %XX (upper-case hex). Null s gives "".
     */
    public static String encode(String s, String enc) throws UnsupportedEncodingException {
        if (s == null) {
            return "";
        }
        if (enc == null) {
            throw new UnsupportedEncodingException("null");
        }
        byte[] bytes = s.getBytes(enc);
        String hex = "0123456789ABCDEF";
        StringBuffer sb = new StringBuffer(bytes.length + 16);
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xFF;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')
                    || b == '.' || b == '-' || b == '*' || b == '_') {
                sb.append((char) b);
            } else if (b == ' ') {
                sb.append('+');
            } else {
                sb.append('%');
                sb.append(hex.charAt(b >> 4));
                sb.append(hex.charAt(b & 0x0F));
            }
        }
        return sb.toString();
    }
}
