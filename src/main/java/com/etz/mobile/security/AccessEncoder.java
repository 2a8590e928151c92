package com.etz.mobile.security;

import java.util.Calendar;
import java.util.Date;

/**
 * Date stamp and time-based ESA code for requests to the bank host.
 */
public class AccessEncoder {

    public AccessEncoder() {
    }

    /**
     * Returns the current local date and time as one digits-only field, yyyyMMddHHmmss.
     */
    public String getSystemDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int[] fields = {cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND)};
        StringBuffer sb = new StringBuffer(14);
        for (int i = 0; i < fields.length; i++) {
            if (i > 0 && fields[i] < 10) {
                sb.append('0');
            }
            sb.append(fields[i]);
        }
        return sb.toString();
    }

    /**
     * Returns a 6-digit one-time code made from the phone number, the PIN and the current
     * 5-minute window (counted from the epoch): a 64-bit FNV-1a hash reduced modulo 1000000.
     */
    public String getTimeESACode(String phone, String pin) {
        String s = ((phone == null) ? "" : phone.trim()) + "#" + ((pin == null) ? "" : pin.trim());
        long window = System.currentTimeMillis() / 300000L;
        long h = 0xCBF29CE484222325L;
        for (int i = 0; i < s.length(); i++) {
            h = (h ^ s.charAt(i)) * 0x100000001B3L;
        }
        for (int i = 0; i < 8; i++) {
            h = (h ^ ((window >>> (8 * i)) & 0xFF)) * 0x100000001B3L;
        }
        return String.valueOf(1000000 + (h >>> 1) % 1000000).substring(1);
    }
}
