/*
 * A price-range popup with a two-thumb seek bar, anchored under a target view. Dragging updates
 * the shown range text. Lifting a finger reports min and max as strings and closes the popup. The
 * bar runs one unit past maxPrice, and that last step means an open upper end, shown as "10000+"
 * and reported as maxPrice + 1. Show and dismiss recolor titleView and swap its arrow drawable.
 */
package com.pf.palmplanet.widget.popup;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.rangeseekbar.OnRangeChangedListener;
import cn.rallera.cplibrary.widget.rangeseekbar.RangeSeekBar;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;

public class AnchorPriceBarPopup extends PartShadowPopupView {
    private BaseActivity activity;
    private TextView titleView;
    private PriceSelectListener selectListener;
    /**
     * Upper price shown as a number; anything above it is shown as "maxPrice+".
     */
    private int maxPrice = 10000;
    private String minPriceText = ""; // 最低价格文本
    private String maxPriceText = ""; // 最高价格文本
    TextView priceShowView;

    public AnchorPriceBarPopup(BaseActivity activity, View targetView, TextView titleView, PriceSelectListener mListener) {
        super(activity);
        this.activity = activity;
        this.selectListener = mListener;
        this.titleView = titleView;
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.atView(targetView);
        builder.maxHeight(ScreenUtils2.dip2px(activity, 300));
        builder.popupAnimation(PopupAnimation.NoAnimation);
        builder.asCustom(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_price_bar;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RangeSeekBar rangeSeekBar = (RangeSeekBar) findViewById(R.id.rangeSeekBar);
        priceShowView = (TextView) findViewById(R.id.tv_price_show);
        // Must run after priceShowView is looked up, since it writes the initial text into it.
        resetPriceRange(rangeSeekBar);
        rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // The cast truncates, so a min of 2499.7 shows as "2499".
                minPriceText = String.valueOf((int) min);
                // A max of 10000.5 exceeds 10000 and shows "10000+"; a max of exactly 10000 shows
                // "10000".
                maxPriceText = max > maxPrice ? maxPrice + "+" : String.valueOf((int) max);
                String showText = "￥" + minPriceText + " - ￥" + maxPriceText;
                priceShowView.setText(showText);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        rangeSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each finger release on the bar commits the current range. Returning false lets
                // the bar still handle the touch itself.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    notifyPriceSelected();
                }
                return false;
            }
        });
    }

    private void notifyPriceSelected() {
        if (selectListener != null) {
            // "10000+" is reported as "10001"; other values are passed as displayed, for example
            // "0" and "3500".
            selectListener.onPriceSelected(minPriceText, maxPriceText.contains("+") ? String.valueOf(maxPrice + 1) : maxPriceText);
        }
        dismiss();
    }

    private void resetPriceRange(RangeSeekBar rangeSeekBar) {
        minPriceText = "0";
        maxPriceText = maxPrice + "+";
        // The range ends at maxPrice + 1 so the thumb can reach the open-ended step. Initial text
        // reads "￥0 - ￥10000+".
        rangeSeekBar.setRange(0.0f, (float) maxPrice + 1);
        String showText = "￥" + minPriceText + " - ￥" + maxPriceText;
        priceShowView.setText(showText);
    }

    //箭头向下，标题恢复灰色
    @Override
    protected void onDismiss() {
        titleView.setTextColor(activity.getResources().getColor(R.color.font_19));
        DrawableUtil.setTextDrawable(activity, R.drawable.arrow_down_gray_circle, titleView, 4);
    }

    //箭头向上，标题变为橙色
    @Override
    protected void onShow() {
        super.onShow();
        titleView.setTextColor(activity.getResources().getColor(R.color.orange));
        DrawableUtil.setTextDrawable(activity, R.drawable.arrow_top_orange_circle, titleView, 4);
    }

    @Override
    public void doAttach() {
        super.doAttach();
    }

    public void showIfDismissed() {
        if (isDismiss())
            show();
    }

    /**
     * Both prices arrive as integer strings; a max of maxPrice + 1 means no upper limit.
     */
    public interface PriceSelectListener {//就是定义了个回调接口
        void onPriceSelected(String minPrice, String maxPrice);
    }

}
