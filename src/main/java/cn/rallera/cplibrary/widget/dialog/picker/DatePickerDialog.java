/*
 * Builds a dialog in code that sits at the screen bottom: a bar with cancel, title and confirm
 * texts above three numeric wheels for year (1900–2100), month and day, each preselected to today.
 * Builder collects colors, text size, cyclic mode, wheel visibility and spacing, and build() hands
 * it to the private constructor, which reads those settings while it creates the views. Changing
 * the year or month wheel rebuilds the day wheel's adapter so its length matches that month.
 * show(listener) wires the two texts and displays the dialog, and confirm reports a 1-based month
 * and day.
 */
package cn.rallera.cplibrary.widget.dialog.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.view.wheel.adapter.NumericWheelAdapter;
import cn.rallera.cplibrary.widget.picker.widget.WheelView;

/**
 * 底部弹出的年/月/日滚轮选择框，默认选中今天
 */
public class DatePickerDialog extends Dialog {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    /**
     * Callbacks from show(listener): sure receives the year and a 1-based month and day. Either
     * callback runs only after the dialog has been dismissed.
     */
    public interface OnDateSelectedListener {
        void sure(int year, int month, int day);

        void cancel();
    }

    /**
     * Kept so the text() and wheel() helpers can read text size, cyclic mode and spacing. It must
     * be assigned before the first helper call, which is why it is set right after super.
     */
    private final Builder builder;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final TextView cancelView;
    private final TextView sureView;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    private DatePickerDialog(Builder b) {
        super(b.context);
        this.builder = b;
        // Requesting a window feature has to happen before setContentView, which comes later in
        // this constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context ctx = b.context;
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(ctx);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        cancelView = text(ctx, "取消", b.buttonColor);
        TextView titleView = text(ctx, b.title, b.titleColor);
        titleView.setGravity(Gravity.CENTER);
        sureView = text(ctx, "确定", b.buttonColor);
        bar.addView(cancelView);
        // Zero width with weight 1 lets the title fill all the space between the two buttons,
        // which keeps the buttons at the edges.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sureView);
        root.addView(bar);

        Calendar now = Calendar.getInstance();
        LinearLayout wheels = new LinearLayout(ctx);
        yearWheel = wheel(ctx, wheels, START_YEAR, END_YEAR, "年", b.showYear);
        monthWheel = wheel(ctx, wheels, 1, 12, "月", b.showMonth);
        // The initial day count comes from the current month, which matches the month preselected
        // below.
        dayWheel = wheel(ctx, wheels, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), "日", b.showDay);
        // Wheel indices are offsets from each range's start. Year 2024 is index 124,
        // Calendar.MONTH is already 0-based, and day 15 is index 14.
        yearWheel.setCurrentItem(now.get(Calendar.YEAR) - START_YEAR);
        monthWheel.setCurrentItem(now.get(Calendar.MONTH));
        dayWheel.setCurrentItem(now.get(Calendar.DAY_OF_MONTH) - 1);
        // These listeners are added after the initial setCurrentItem calls, so those calls do not
        // trigger updateDays.
        yearWheel.addChangingListener((wheel, oldValue, newValue) -> updateDays());
        monthWheel.addChangingListener((wheel, oldValue, newValue) -> updateDays());
        root.addView(wheels);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and full width make the white root
            // appear as a sheet along the screen bottom.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView text(Context ctx, String text, int color) {
        TextView tv = new TextView(ctx);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(builder.textSize);
        int pad = ScreenUtils2.dip2px(ctx, 12);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private WheelView wheel(Context ctx, LinearLayout parent, int min, int max, String label, boolean show) {
        WheelView wheel = new WheelView(ctx);
        NumericWheelAdapter adapter = new NumericWheelAdapter(ctx, min, max);
        adapter.setLabel(label);
        wheel.setViewAdapter(adapter);
        wheel.setCyclic(builder.cyclic);
        // GONE hides the wheel and frees its share of the row. Its index is still read when
        // confirming.
        wheel.setVisibility(show ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        // Spacing is in dp and applied on both sides of each wheel, so neighbouring wheels end up
        // twice that far apart.
        int spacing = ScreenUtils2.dip2px(ctx, builder.spacing);
        lp.setMargins(spacing, 0, spacing, 0);
        parent.addView(wheel, lp);
        return wheel;
    }

    /**
     * Rebuilds the day adapter for the selected year and month, and keeps the day index when it
     * still fits.
     */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        // clear() drops the time fields taken from getInstance, so the calendar holds exactly the
        // chosen year, month and day 1 before the month length is read.
        c.clear();
        c.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        // Non-cyclic example: the 31st is selected (index 30), then February 2023 is chosen. The
        // new adapter has 28 items, setViewAdapter clamps the index to 27, and setCurrentItem(30)
        // clamps to 27, which is the 28th.
        int day = dayWheel.getCurrentItem();
        NumericWheelAdapter adapter = new NumericWheelAdapter(getContext(), 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        adapter.setLabel("日");
        dayWheel.setViewAdapter(adapter);
        dayWheel.setCurrentItem(day);
    }

    /**
     * 显示选择框；月、日从1开始
     */
    public void show(final OnDateSelectedListener listener) {
        // Both handlers call the listener without a null check, so it must not be null. dismiss()
        // runs before each callback.
        cancelView.setOnClickListener(v -> {
            dismiss();
            listener.cancel();
        });
        sureView.setOnClickListener(v -> {
            dismiss();
            // Month and day indices are 0-based, hence the +1. A year index of 124 gives 1900 +
            // 124 = 2024.
            listener.sure(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem() + 1,
                    dayWheel.getCurrentItem() + 1);
        });
        show();
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults apply when a setter is not called. textSize goes to TextView.setTextSize, which
         * reads it as sp, and spacing defaults to 0dp.
         */
        private int buttonColor = Color.parseColor("#333333");
        private String title = "";
        private int titleColor = Color.BLACK;
        private int textSize = 16;
        private boolean cyclic;
        private boolean showYear = true;
        private boolean showMonth = true;
        private boolean showDay = true;
        private int spacing;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setButtonColor(int buttonColor) {
            this.buttonColor = buttonColor;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setShowYear(boolean showYear) {
            this.showYear = showYear;
            return this;
        }

        public Builder setShowMonth(boolean showMonth) {
            this.showMonth = showMonth;
            return this;
        }

        public Builder setShowDay(boolean showDay) {
            this.showDay = showDay;
            return this;
        }

        /** 滚轮之间的间距（dp） */
        public Builder setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        /**
         * Each call creates a new dialog from this builder's current values.
         */
        public DatePickerDialog build() {
            return new DatePickerDialog(this);
        }
    }
}
