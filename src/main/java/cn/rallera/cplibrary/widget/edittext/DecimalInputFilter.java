/*
 * Limits typed text to a non-negative decimal number: only digits and dots, one dot at most, no
 * leading dot, no digit after a lone "0", at most decimalPlaces fraction digits, and a value no
 * larger than Integer.MAX_VALUE.
 */
package cn.rallera.cplibrary.widget.edittext;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 小数点输入过滤器
 */
public class DecimalInputFilter implements InputFilter {
    /**
     * 正则表达式检查输入
     */
    Pattern pattern;
    /**
     * 小数点的位数
     */
    private int decimalPlaces = 2;

    public DecimalInputFilter(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
        pattern = Pattern.compile("([0-9]|\\.)*");
    }

    /**
     * Returning "" drops the insert. Returning the replaced range of dest leaves the field
     * unchanged. Deletions come with an empty source, so returning "" lets them through.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        // 验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = pattern.matcher(source);
        // 已经输入小数点的情况
        if (destText.contains(".")) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (".".equals(source.toString())) {
                    return "";
                }
                // 验证小数位精度是否正确
                if (dend - destText.indexOf(".") > decimalPlaces) {
                    // Measured from the edit end: with "1.23", cursor at 4 and 2 places, 4 - 1 = 3
                    // > 2 refuses; with "1.2", 3 - 1 = 2 passes.
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                if (".".equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }
                // Blocks "05" but still allows "0." to start a fraction.
                if (!".".equals(source.toString()) && "0".equals(destText)) {
                    return "";
                }
            }
        }
        // 验证输入金额的大小
        double sumText;
        try {
            // Parsed as if appended at the end, whatever the cursor position; a paste like "1.2.3"
            // fails to parse and is refused.
            sumText = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        if (sumText > Integer.MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
