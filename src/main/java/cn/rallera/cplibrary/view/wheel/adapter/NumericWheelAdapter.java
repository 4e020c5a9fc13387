/*
 * Gives the item count and the item text for a wheel over a run of consecutive integers. Each item
 * is the value, optionally formatted, followed by a label.
 */
package cn.rallera.cplibrary.view.wheel.adapter;

import android.content.Context;

/**
 * 数字滚轮数据：minValue到maxValue（含），可指定格式（如"%02d"）和单位标签
 */
public class NumericWheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public int getItemsCount() {
        // A range of 1 to 12 gives 12 items; a maximum below the minimum gives 0, not a negative
        // count.
        return Math.max(0, maxValue - minValue + 1);
    }

    public String getItemText(int index) {
        int value = minValue + index;
        // With minValue 0, format "%02d" and label "h", index 5 gives "05h".
        return (format != null ? String.format(format, value) : Integer.toString(value)) + label;
    }
}
