/*
 * Null and emptiness checks for strings and objects. isEmpty treats only null and the empty string
 * as empty; the other checks build on it or on TextUtils, and some also treat the literal text
 * "null" as empty.
 */
package cn.rallera.cplibrary.util;

import android.text.TextUtils;

public class StringUtils {
    public StringUtils() {
    }

    public static String nullToEmpty(String str) {
        // Only an exact lowercase "null" maps to "", e.g. "NULL" is returned unchanged.
        return !isEmpty(str) && !"null".equals(str)?str:"";
    }

    public static boolean isAnyEmpty(String... strs) {
        // isEmpty on the array catches only a null array; an empty array skips the loop, so
        // isAnyEmpty() with no arguments returns false.
        if(isEmpty(strs)) {
            return true;
        } else {
            String[] array = strs;
            int length = strs.length;

            for(int i = 0; i < length; ++i) {
                String str = array[i];
                if(TextUtils.isEmpty(str)) {
                    return true;
                }
            }

            return false;
        }
    }

    public static boolean isAnyObjectEmpty(Object... objs) {
        // Same rule as isAnyEmpty: a null array gives true and no arguments gives false; an
        // element counts only if it is null or "", so " " does not.
        if(isEmpty(objs)) {
            return true;
        } else {
            Object[] array = objs;
            int length = objs.length;

            for(int i = 0; i < length; ++i) {
                Object obj = array[i];
                if(isEmpty(obj)) {
                    return true;
                }
            }

            return false;
        }
    }

    public static boolean isEmptyOrNullString(String str) {
        // The check trims and ignores case, so " Null " counts as empty; trim is reached only for
        // a non-empty string.
        return TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isEmpty(Object obj) {
        if(obj == null) {
            return true;
        } else {
            try {
                if(obj instanceof String && obj.equals("")) {
                    return true;
                }
            } catch (Exception e) {
            }

            return false;
        }
    }
}
