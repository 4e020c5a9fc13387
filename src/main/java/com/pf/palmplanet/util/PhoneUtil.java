/*
 * Masks only 11-character numbers, keeping the first three and last four characters; null gives ""
 * and other lengths come back unchanged.
 */
package com.pf.palmplanet.util;

/**
 * Shows a phone number with its middle four digits hidden, e.g. 138****5678.
 */
public class PhoneUtil {

    public static String format(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }
}
