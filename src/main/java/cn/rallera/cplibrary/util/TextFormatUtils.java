/*
 * Formatting helpers plus static lookup data. formatFloat renders a float with two decimals and a
 * leading zero. chineseDigits maps the Chinese numerals one to nine to their values, and
 * DOMAIN_SUFFIXES feeds a bracketed domain pattern that is built when the class loads.
 */
package cn.rallera.cplibrary.util;

import android.text.TextUtils;
import android.util.SparseIntArray;

import java.text.DecimalFormat;

/**
 * @Title: TextFormatUtils
 * @Description: 格式化工具类
 */
public class TextFormatUtils {

    /**
     * 格式化小数
     */
    public static String formatFloat(Float value) {
        String string = String.valueOf(value);
        String result = "";
        if (!TextUtils.isEmpty("" + string)) {
            // The pattern ".00" drops the integer digit for values below one, e.g. 0.5f formats as
            // ".50", which the check below turns into "0.50"; 3.14159f gives "3.14".
            DecimalFormat format = new DecimalFormat(".00");
            String subString = format.format(value).substring(0, 1);
            if (subString.equals(".")) {
                result = "0" + format.format(value);
            } else {
                result = "" + format.format(value);
            }
        }
        return result;
    }

    /**
     * 匹配中文数字
     */
    static SparseIntArray chineseDigits = new SparseIntArray(9);
    static {
        // The keys are the chars' UTF-16 code values widened to int, so lookups must pass a char,
        // e.g. get('五') returns 5; a missing key returns 0.
        chineseDigits.put('一', 1);
        chineseDigits.put('二', 2);
        chineseDigits.put('三', 3);
        chineseDigits.put('四', 4);
        chineseDigits.put('五', 5);
        chineseDigits.put('六', 6);
        chineseDigits.put('七', 7);
        chineseDigits.put('八', 8);
        chineseDigits.put('九', 9);
    }

    /**
     * 匹配常用域名后缀
     */
    public static final String[] DOMAIN_SUFFIXES = new String[] { ".com", ".cn", ".mobi", ".co", ".net", ".so", ".org", ".gov",
            ".tel", ".tv", ".biz", ".cc", ".hk", ".name", ".info", ".asia", ".me", ".us"};

    // 类加载时构建一次域名正则，结果未被使用
    static {
        buildDomainRegex();
    }

    private static String buildDomainRegex() {
        StringBuilder builder = new StringBuilder();
        // The result has the form \[.*?(.com|.cn|…|.us)\]: an opening bracket, the shortest run of
        // any text, one suffix, then a closing bracket.
        builder.append("\\[.*?(");
        int length = DOMAIN_SUFFIXES.length;
        for (int i = 0; i < length; i++) {
            builder.append(DOMAIN_SUFFIXES[i]);
            // The separator is skipped after the last suffix, so no empty alternative is added.
            if (i != length - 1) {
                builder.append("|");
            }
        }
        builder.append(")\\]");
        return builder.toString();
    }

}
