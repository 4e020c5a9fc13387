/*
 * Text helpers for request maps, prices, distances, keyword splitting and times; the price helpers
 * all go through formatAmount, and setPriceText builds a two-span text through append.
 */
package com.pf.palmplanet.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The app's text helpers; the library's empty checks are inherited.
 */
public class StringUtils extends cn.rallera.cplibrary.util.StringUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) maps to index 0.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * The request parameters without null or empty values.
     */
    public static Map<String, Object> filterMap(Map<String, Object> map) {
        // A TreeMap, so the kept parameters come out sorted by key; e.g. {b="", a=1, c=null} gives
        // {a=1}.
        Map<String, Object> params = new TreeMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value != null && !isEmptyOrNullString(value.toString())) {
                params.put(entry.getKey(), value);
            }
        }
        return params;
    }

    /**
     * A topic title, shown as #title#.
     */
    public static String formatText(String title) {
        return isEmptyOrNullString(title) ? "" : "#" + title + "#";
    }

    /**
     * A name trimmed, with null as "".
     */
    public static String normalize(String name) {
        return nullToEmpty(name).trim();
    }

    public static boolean isNumeric(String text) {
        // An optional minus, then digits only, after trimming: " -3 " is true and "12.5" is false;
        // a true result may still be too long for an int.
        return !isEmptyOrNullString(text) && text.trim().matches("-?\\d+");
    }

    /**
     * A distance in metres as "800m" or "1.2km"; unknown (0 or less) gives "".
     */
    public static String formatDistance(double meters) {
        if (meters <= 0) {
            return "";
        }
        if (meters < 1000) {
            // Rounded to whole metres, e.g. 850.4 gives "850m".
            return Math.round(meters) + "m";
        }
        // Rounded half up to one decimal, e.g. 1250 gives 1.3 and then "1.3km"; 1000 gives "1km".
        return formatAmount(new BigDecimal(meters / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()) + "km";
    }

    /**
     * A price without trailing zeros, e.g. "12.50" gives "12.5"; text that is not a number is kept.
     */
    public static String formatPrice(String price) {
        if (isEmptyOrNullString(price)) {
            return "";
        }
        try {
            // Trimmed before parsing; on a parse failure the original text is returned untouched,
            // spaces included.
            return formatAmount(Double.parseDouble(price.trim()));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public static String formatPrice(double price) {
        return formatAmount(price);
    }

    /**
     * An amount without trailing zeros, e.g. 10.0 gives "10", 9.90 gives "9.9".
     */
    public static String formatAmount(double amount) {
        // String.valueOf keeps the short decimal form, so 9.9 stays 9.9 instead of becoming its
        // exact binary value.
        BigDecimal value = new BigDecimal(String.valueOf(amount)).stripTrailingZeros();
        // A negative scale means trailing integer zeros were folded into an exponent, e.g. 100.0
        // strips to 1E+2; setScale(0) turns it back into "100".
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }

    /**
     * "￥" in symbolSize sp and the amount in priceSize sp.
     */
    public static void setPriceText(Context context, TextView textView, double price, int symbolSize, int priceSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The true flag makes AbsoluteSizeSpan read the sizes as dip.
        append(builder, "￥", new AbsoluteSizeSpan(symbolSize, true));
        append(builder, formatPrice(price), new AbsoluteSizeSpan(priceSize, true));
        textView.setText(builder);
    }

    /**
     * As setPriceText, in the given colour; a price of 0 or less hides the view.
     */
    public static void setColoredPriceText(Context context, TextView textView, int colorRes, double price, int symbolSize, int priceSize) {
        // Setting VISIBLE again matters when an earlier call hid the same view, e.g. a reused list
        // row.
        if (price <= 0) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        setPriceText(context, textView, price, symbolSize, priceSize);
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    private static void append(SpannableStringBuilder builder, String text, Object span) {
        // start is taken before appending, so the span covers exactly the new text;
        // EXCLUSIVE_EXCLUSIVE keeps text appended later out of it.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * count blanks, to leave room for a label laid over the start of a text.
     */
    public static String getBlankString(Context context, int count) {
        StringBuilder builder = new StringBuilder();
        // A count of 0 or less gives "".
        for (int i = 0; i < count; i++) {
            builder.append(' ');
        }
        return builder.toString();
    }

    /**
     * name split around the first keyword: {before, keyword, after}; without it {name, "", ""}.
     * The callers pass the text first and the keyword second.
     */
    public static String[] splitByKeyword(String name, String keyword) {
        // Matching is case-sensitive; e.g. ("West Lake", "Lake") gives {"West ", "Lake", ""}, and
        // an empty keyword matches at 0, giving {"", "", name}.
        int index = name.indexOf(keyword);
        if (index < 0) {
            return new String[]{name, "", ""};
        }
        return new String[]{name.substring(0, index), keyword, name.substring(index + keyword.length())};
    }

    /**
     * The time of day, e.g. "09:05".
     */
    public static String getCurrentTime() {
        // Uses the device's clock and time zone.
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * Today's weekday as its Chinese numeral, "日" for Sunday.
     */
    public static String getWeekDay() {
        return WEEK_DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }
}
