/*
 * Shows a dialog where the user picks a year and month, and optionally a day, on scroll wheels,
 * optionally bounded by today's date. Builder copies style and scrolling options into a new
 * picker. showPicker inflates the layout and fills the wheels in the order year, month, day,
 * because each range depends on the selections before it. It then attaches listeners that rebuild
 * the month and day ranges when the selection moves. A wheel index becomes a value by adding
 * startYear, startMonth or startDay, which are shared fields rewritten whenever a wheel's adapter
 * is rebuilt.
 */
package com.pf.palmplanet.util;

import cn.rallera.cplibrary.util.DialogUtils;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.view.wheel.adapter.NumericWheelAdapter;
import cn.rallera.cplibrary.widget.picker.widget.OnWheelChangedListener;
import cn.rallera.cplibrary.widget.picker.widget.WheelView;

import com.pf.palmplanet.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 类描述 : 时间选择器
 */
public class DateTimePicker {

    /**
     * Default bounds of the year wheel; setupYearWheel moves one end to the current year when
     * limitToNow or limitToMin is set.
     */
    private static int MIN_YEAR = 1900;
    private static int MAX_YEAR = 2100;

    /**
     * Each picker holds its own wheels; ConfirmClickListener reads them through its picker.
     */
    WheelView yearWheel, monthWheel;
    /**
     * Assigned in showPicker and kept up to date even while hidden in month mode, because the
     * change listeners rebuild its range either way.
     */
    private WheelView dayWheel;

    private String title;

    private int titleTextSize;
    private int titleBgColor;
    private int titleTextColor;

    /**
     * limitToNow caps the year, month and day at today; limitToMin sets today as the lower bound,
     * but only when limitToNow is false; cyclic makes every wheel wrap around.
     */
    private boolean limitToMin, showUnit, cyclic,limitToNow;
    private int visibleItems = 5;
    //当前时间年月日
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so adding 1 gives the 1..12 values shown on the month wheel.
     */
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    private Context context;

    /**
     * These offsets turn wheel indexes back into values, so index 0 on the month wheel means
     * startMonth, not January. The year and month offsets are package-visible so
     * ConfirmClickListener can read them.
     */
    int startYear = MIN_YEAR;
    private int endYear = MAX_YEAR;
    int startMonth = 1;
    private int endMonth = 12;
    private int startDay = 1;
    private int endDay = 31;

    /**
     * Receives only the year and a 1-based month; ConfirmClickListener calls it.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month);
    }

    /**
     * sure receives the year, a 1-based month and a day, which is -1 in month mode; cancel runs
     * when the cancel view is tapped.
     */
    public interface OnDateTimeSelectListener {

        void sure(int year, int month, int day);
        void cancel();
    }

    private DateTimePicker(Context context) {
        this.context = context;
    }

    static public class Builder {

        //标题背景色 默认蓝色
        private int themeColor = Color.parseColor("#1086D1");
        private int textColor = Color.parseColor("#FFFFFF");
        /**
         * Applied through pxToDp before setTextSize in applyTitleStyle, so this value is treated
         * as pixels.
         */
        private int textSize = 14;
        // 是否显示年月日单位
        private boolean showUnit = true;
        private boolean limitToNow;
        private boolean limitToMin;
        // 是否循环滚动
        private boolean cyclic;
        // 标题
        private String title;

        private int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        private int minute = Calendar.getInstance().get(Calendar.MINUTE);

        private int visibleItems = 5;

        private Context context;

        private Builder(Context context) {
            this.context = context;
        }

        static public Builder newBuilder(Context context) {
            return new Builder(context);
        }

        /**
         * The builder's title is never set by its shown setters, and showPicker overwrites the
         * title anyway.
         */
        public DateTimePicker build() {
            DateTimePicker picker = new DateTimePicker(context);
            picker.setTitleBgColor(themeColor);
            picker.setTitleTextColor(textColor);
            picker.setTitleTextSize(textSize);
            picker.setTitle(title);
            picker.setShowUnit(showUnit);
            picker.setCyclic(cyclic);
            picker.setVisibleItems(visibleItems);
            picker.setCurrentHour(hour);
            picker.setCurrentMinute(minute);
            picker.setLimitToNow(limitToNow);
            picker.setLimitToMin(limitToMin);
            return picker;
        }

        public DateTimePicker.Builder setVisibleItems(int visibleItems) {
            this.visibleItems = visibleItems;
            return this;
        }

        public DateTimePicker.Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public DateTimePicker.Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

    }

    /**
     * With limitToNow the range becomes startYear..current year; with only limitToMin it becomes
     * current year..endYear. The adapter lists every year between the bounds, inclusive.
     */
    private void setupYearWheel(Context context) {
        String[] year_label = {showUnit ? " 年" : ""};
        endYear = limitToNow ? currentYear : endYear;
        startYear = !limitToNow && limitToMin ? currentYear : startYear;


        NumericWheelAdapter adapterYear = new NumericWheelAdapter(context, startYear, endYear);
        adapterYear.setLabel(year_label[0]);
        yearWheel.setViewAdapter(adapterYear);
        yearWheel.setCyclic(cyclic);
    }

    /**
     * showMonth is the shared one-element array, so a mode toggled from the title is read at the
     * moment of the click. In month mode the day is reported as -1, whatever the day wheel shows.
     */
    private void onSureClicked(boolean[] showMonth, DateTimePicker.OnDateTimeSelectListener listener, Dialog dialog, View v) {
        if (showMonth[0]) {

            listener.sure(yearWheel.getCurrentItem() + startYear, monthWheel.getCurrentItem() + startMonth,-1);
        } else {
            listener.sure(yearWheel.getCurrentItem() + startYear, monthWheel.getCurrentItem() + startMonth, dayWheel.getCurrentItem() + startDay);
        }
        dialog.cancel();
    }
    /**
     * A null drawable clears the right compound drawable, and padding is given in dp and converted
     * to pixels.
     */
    public static void setDrawableRight(Context context, Drawable drawable, TextView textView,int padding) {
        if (drawable != null) {/// 这一步必须要做,否则不会显示.
            drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(null, null, drawable, null);//右
        textView.setCompoundDrawablePadding(ScreenUtils2.dip2px(context,padding));

    }

    private void setShowUnit(boolean showUnit) {
        this.showUnit = showUnit;
    }


    /**
     * Looks up the title bar, the title text and the views with ids cancel and set, then styles
     * all of them.
     */
    private void initTitle(View dateTimeView) {

        View rlTitle = dateTimeView.findViewById(R.id.rl_title);
        TextView tvTitle = dateTimeView.findViewById(R.id.tv_title);
        TextView rightTv = dateTimeView.findViewById(R.id.cancel);
        TextView leftTv = dateTimeView.findViewById(R.id.set);
        applyTitleStyle(rlTitle, tvTitle, rightTv, leftTv);
    }

    /**
     * The title text is hidden when title is null or empty; both action views always take the
     * title's color and size.
     */
    private void applyTitleStyle(View rlTitle, TextView tvTitle, TextView rightTv, TextView leftTv) {

        rlTitle.setBackgroundColor(titleBgColor);

        if (!StringUtils.isEmptyOrNullString(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            tvTitle.setTextColor(titleTextColor);
            tvTitle.setTextSize(ScreenUtils2.pxToDp(context,titleTextSize));
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        rightTv.setTextColor(titleTextColor);
        leftTv.setTextColor(titleTextColor);
        rightTv.setTextSize(ScreenUtils2.pxToDp(context,titleTextSize));
        leftTv.setTextSize(ScreenUtils2.pxToDp(context,titleTextSize));

    }

    private void setTitleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public void setCurrentHour(int hour) {

    }

    public void setCurrentMinute(int minute) {

    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    private void setTitleTextSize(int textSize) {
        this.titleTextSize = textSize;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /**
     * Recomputes the day bounds for the selected year and month, rebuilds the adapter with
     * zero-padded numbers and scrolls back to index 0, so the wheel restarts at the new startDay.
     * Example: February of a leap year with no limits gives 1..29.
     */
    private void updateDayWheel(Context context, WheelView year, WheelView month, WheelView day) {
        String[] day_label = {showUnit ? " 日" : ""};
        startDay = getMinDay(year, month);
        endDay = getMaxDay(year, month);
        NumericWheelAdapter adapterDay = new NumericWheelAdapter(context, startDay, endDay, "%02d");
        adapterDay.setLabel(day_label[0]);
        day.setViewAdapter(adapterDay);

        day.setCyclic(cyclic);
        day.scrollToItem(0, true);
    }

    /**
     * Same rebuild for the month wheel: it resets to index 0, so after a year change the month
     * shown is the new startMonth.
     */
    private int updateMonthWheel(Context context, WheelView year) {
        String[] month_label = {showUnit ? " 月" : ""};
        startMonth = getMinMonth(year);
        endMonth = getMaxMonth(year);
        NumericWheelAdapter adapterMonth = new NumericWheelAdapter(context, startMonth, endMonth, "%02d");
        adapterMonth.setLabel(month_label[0]);
        monthWheel.setViewAdapter(adapterMonth);

        monthWheel.setCyclic(cyclic);
        monthWheel.scrollToItem(0, true);
        return startMonth;
    }

    public void setLimitToNow(boolean limitToNow) {
        this.limitToNow = limitToNow;
    }
    public void setLimitToMin(boolean limitToMin) {
        this.limitToMin = limitToMin;
    }
    /**
     * 滚动改变年/月/日时 同步相关View改变
     */
    private void addYearChangeListener() {
        yearWheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int counts = wheel.getViewAdapter().getItemsCount();
                int maxPosition = counts - 1;

                if (limitToNow) {
                    if (oldValue == maxPosition || newValue == maxPosition) {
                    updateMonthWheel(context, yearWheel);
                    LogUtils.info("", "oldValue=" + oldValue + ",newValue=" + newValue);
                    }
                    }else if(limitToMin){
                    if (oldValue == 0 || newValue == 0) {
                    updateMonthWheel(context, yearWheel);
                    LogUtils.info("", "oldValue=" + oldValue + ",newValue=" + newValue);
                    }
                }
            }
        });
    }


    /**
     * One listener is shared by both wheels, because month length and today's bound depend on the
     * year and the month together.
     */
    private void addYearMonthChangeListener() {
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDayWheel(context, yearWheel, monthWheel, dayWheel);
            }
        };
        yearWheel.addChangingListener(listener);
        monthWheel.addChangingListener(listener);
    }

    /**
     * Parses the year and month with the same pattern they are formatted with, then takes the
     * month's real length from a GregorianCalendar, so leap years are included. Returns 0 if
     * parsing fails.
     */
    @SuppressLint("SimpleDateFormat")
    private static int getMaxDayOfMonth(int year,int month){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        String dateString = String.valueOf(year) + "年" + String.valueOf(month) + "月";
        Date date;
        Calendar calendar = null;
        int maxDay = 0;
        try {
            date = sdf.parse(dateString);
            calendar = new GregorianCalendar();
            calendar.setTime(date);
            maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return maxDay;
    }
    /**
     * Valid only after setupYearWheel has set startYear for the current adapter.
     */
    private int getSelectedYear(WheelView year){
        return (year.getCurrentItem() + startYear);
    }
    private int getSelectedMonth(WheelView month){
        return (month.getCurrentItem() + startMonth);
    }
    /**
     * With a year wheel, returns currentMonth only under limitToMin without limitToNow when the
     * selected year is the current one; otherwise 1. With null, only the flags decide.
     */
    private int getMinMonth(WheelView year){
        int minDay = 1;
        if (!limitToNow && limitToMin) {
            minDay = currentMonth;
        }
        if (year != null) {
            if (!limitToNow && limitToMin) {
                if (getSelectedYear(year) == currentYear) {
                    minDay = currentMonth;
                } else {
                    minDay = 1;
                }
            }else {
                minDay = 1;
            }
        }
        return minDay;
    }

    /**
     * Mirror of getMinMonth for the upper bound: currentMonth under limitToNow in the current year
     * (or when year is null), otherwise 12.
     */
    private int getMaxMonth(WheelView year){
        int maxDay = 12;
        if (limitToNow) {
            maxDay = currentMonth;
        }

        if (year != null) {
            if (limitToNow) {
                if (getSelectedYear(year) == currentYear) {
                    maxDay = currentMonth;
                } else {
                    maxDay = 12;
                }
            }else {
                maxDay = 12;
            }
        }
        return maxDay;
    }
    /**
     * Both wheels are read before the null check, so callers must pass non-null wheels. Returns
     * currentDay only under limitToMin without limitToNow when the current year and month are
     * selected.
     */
    private int getMinDay(WheelView year,WheelView month){
        int selectedYear = getSelectedYear(year);
        int selectedMonth = getSelectedMonth(month);
                int minDay = 1;
        if (!limitToNow && limitToMin) {
            minDay = currentDay;
        }
        if (year != null && month != null) {
            if (!limitToNow && limitToMin) {
                if (selectedYear == currentYear && selectedMonth == currentMonth) {
                    minDay = currentDay;
                } else {
                    minDay = 1;
                }
            }else {
                minDay = 1;
            }
        }
        return minDay;
    }
    /**
     * Starts from the month's real length and caps it at currentDay only under limitToNow in the
     * current year and month. Example: if today is day 10, the current month offers 1..10, while
     * any earlier month offers its full length.
     */
    private int getMaxDay(WheelView year,WheelView month){
        int selectedYear = getSelectedYear(year);
        int selectedMonth = getSelectedMonth(month);

        int maxOfMonth = getMaxDayOfMonth(selectedYear, selectedMonth);

        int maxDay = maxOfMonth;
        if (limitToNow) {
            maxDay = currentDay;
        }

        if (year != null && month != null) {

            if (limitToNow) {
                if (selectedYear == currentYear && selectedMonth == currentMonth) {
                    maxDay = currentDay;
                } else {
                    maxDay = maxOfMonth;
                }
            }else {
                maxDay = maxOfMonth;
            }
        }


        return maxDay;
    }

    /**
     * Like updateDayWheel but keeps the scroll position, so showPicker can set the starting item
     * itself.
     */
    private int updateDayWheelOnly(Context context, WheelView year, WheelView month) {
        String[] day_label = {showUnit ? " 日" : ""};
        startDay = getMinDay(year, month);
        endDay = getMaxDay(year, month);
        NumericWheelAdapter adapterDay = new NumericWheelAdapter(context, startDay, endDay, "%02d");
        adapterDay.setLabel(day_label[0]);
        dayWheel.setViewAdapter(adapterDay);

        dayWheel.setCyclic(cyclic);
        return startDay;
    }

    /**
     * Like updateMonthWheel but without resetting the position, for the initial setup.
     */
    private int updateMonthWheelOnly(Context context, WheelView year) {
        String[] month_label = {showUnit ? " 月" : ""};
        startMonth = getMinMonth(year);
        endMonth = getMaxMonth(year);
        NumericWheelAdapter adapterMonth = new NumericWheelAdapter(context, startMonth, endMonth, "%02d");
        adapterMonth.setLabel(month_label[0]);
        monthWheel.setViewAdapter(adapterMonth);

        monthWheel.setCyclic(cyclic);
        return startMonth;
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
    }

    /**
     * showMonth picks the starting mode: true hides the day wheel and reports day -1 on confirm.
     */
    public void showPicker(final boolean showMonth, final DateTimePicker.OnDateTimeSelectListener listener) {

        View dateTimeView = LayoutInflater.from(context).inflate(R.layout.cp_date_time_picker_layout, null);
        final Dialog dateTimePicker = DialogUtils.createDialog(context, true, dateTimeView);

        // Held in an array so the title lambda can flip the mode and the confirm handler sees the
        // latest value.
        final boolean[] showMonth1 = {showMonth};


        // Set before initTitle so applyTitleStyle shows this mode label; it replaces any title
        // from the builder.
        title = showMonth1[0] ? "按月选择" :"按日选择";
        initTitle(dateTimeView);

        TextView tvTitle = dateTimeView.findViewById(R.id.tv_title);


        View newHour = dateTimeView.findViewById(R.id.new_hour);
        View newMins = dateTimeView.findViewById(R.id.new_mins);
        dayWheel = (WheelView) dateTimeView.findViewById(R.id.new_day);
        // The layout's hour and minute wheels are hidden; only year, month and day are used here.
        newHour.setVisibility(View.GONE);
        newMins.setVisibility(View.GONE);
        dayWheel.setVisibility(showMonth1[0] ? View.GONE :View.VISIBLE);
        Drawable drawable= context.getResources().getDrawable(R.drawable.change_gray);
        // Adds a right-hand drawable with 4dp padding and a 15dp left padding to the title, which
        // also acts as the mode toggle.
        setDrawableRight(context,drawable,tvTitle,4);
        tvTitle.setPadding(ScreenUtils2.dip2px(context,15),0,0,0);
        //加滚轮
        yearWheel = (WheelView) dateTimeView.findViewById(R.id.new_year);
        setupYearWheel(context);
        // Selects today's year. Example: with startYear at MIN_YEAR, the index is currentYear -
        // 1900.
        yearWheel.setCurrentItem(currentYear - startYear);

        monthWheel = (WheelView) dateTimeView.findViewById(R.id.new_month);
        // With null, the month bounds come from the flags alone. This matches the current year,
        // which the year wheel was just set to.
        updateMonthWheelOnly(context, null);
        monthWheel.setCurrentItem(currentMonth - startMonth);

        // Must follow the year and month selections, because the day bounds read both wheels.
        updateDayWheelOnly(context, yearWheel, monthWheel);
        dayWheel.setCurrentItem(currentDay - startDay);
        yearWheel.setVisibleItems(visibleItems);
        monthWheel.setVisibleItems(visibleItems);
        dayWheel.setVisibleItems(visibleItems);

        View confirmView = dateTimeView.findViewById(R.id.set);
        confirmView.setOnClickListener(v -> {
            onSureClicked(showMonth1,listener,dateTimePicker,v);
        });

        // Notifies the listener first, then closes the dialog.
        dateTimeView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel();
                dateTimePicker.cancel();
            }
        });
        // Toggling keeps every wheel position and changes only the label and the day wheel's
        // visibility.
        tvTitle.setOnClickListener( view -> {
                showMonth1[0] =!showMonth1[0];
                tvTitle.setText(showMonth1[0] ? "按月选择" :"按日选择");
                dayWheel.setVisibility(showMonth1[0] ? View.GONE :View.VISIBLE);
        });
        // The listeners are attached only after the starting positions are set, so those
        // setCurrentItem calls do not reach them.
        addYearChangeListener();
        addYearMonthChangeListener();
        dateTimePicker.show();
    }
}
