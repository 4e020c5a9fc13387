/*
 * Formats millisecond timestamps with SimpleDateFormat in the default locale, and reformats time
 * strings that are all digits or fit one of three patterns tried in turn.
 */
package cn.rallera.cplibrary.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateFormatUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String[] PARSE_PATTERNS = {DEFAULT_PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * 按pattern格式化当前时间
     */
    public static String format(String pattern) {
        return format(pattern, currentTime());
    }

    /**
     * 按pattern格式化毫秒时间戳，pattern为空时用yyyy-MM-dd HH:mm:ss
     */
    public static String format(String pattern, long millis) {
        if (pattern == null || pattern.isEmpty()) {
            pattern = DEFAULT_PATTERN;
        }
        // A new SimpleDateFormat per call, since instances hold mutable state and are not
        // thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 时间为毫秒数字串或yyyy-MM-dd[ HH:mm[:ss]]格式时按pattern重新格式化，无法解析时原样返回
     */
    public static String format(String pattern, String time) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        if (time.matches("\\d+")) {
            // A digit string too long for a long makes Long.parseLong throw NumberFormatException,
            // which is not caught here.
            return format(pattern, Long.parseLong(time));
        }
        for (String p : PARSE_PATTERNS) {
            try {
                // Patterns run from most to least detailed; a value with minutes but no seconds
                // fails the first and matches the second, and since parse may stop early, text
                // after a matching prefix is ignored.
                return format(pattern, new SimpleDateFormat(p, Locale.getDefault()).parse(time).getTime());
            } catch (ParseException ignored) {
            }
        }
        return time;
    }
}
