/*
 * Formats epoch milliseconds in the device's time zone; each call creates its own
 * SimpleDateFormat, so no instance of that thread-unsafe class is shared.
 */
package com.pf.palmplanet.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server times (epoch milliseconds) as text.
 */
public class DateUtil {

    /**
     * e.g. "2020-05-01 14:30".
     */
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * e.g. "2020-05-01".
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
