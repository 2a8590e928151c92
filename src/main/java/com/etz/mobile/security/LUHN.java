package com.etz.mobile.security;

/**
 * Luhn (mod 10) check of card and smartcard numbers.
 */
public class LUHN {

    /**
     * Returns true if the string is all digits and passes the Luhn check. Null, empty or any
     * non-digit gives false.
     */
    public static boolean isValid(String number) {
        if (number == null || number.length() == 0) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            char c = number.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            int d = c - '0';
            if (doubled) {
                d = d * 2;
                if (d > 9) {
                    d = d - 9;
                }
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
