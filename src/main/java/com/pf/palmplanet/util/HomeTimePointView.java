/*
 * Shape indicator whose normal and selected drawables differ only in color: both are 5dp square
 * fills with a 4dp corner radius. The two colors are fixed at construction.
 */
package com.pf.palmplanet.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.rollviewpager.hintview.ShapeHintView;

/**
 * 首页 时间轴说明 圆点样式
 */
public class HomeTimePointView extends ShapeHintView {


    private int normalColor;
    private int selectedColor;



    public HomeTimePointView(Context context, int normalColor, int selectedColor) {
        super(context);
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    @Override
    public Drawable createNormalDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(normalColor);
        drawable.setCornerRadius(ScreenUtils2.dip2px(getContext(), 4));
        drawable.setSize(ScreenUtils2.dip2px(getContext(), 5), ScreenUtils2.dip2px(getContext(), 5));


        return drawable;
    }

    @Override
    public Drawable createSelectedDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(selectedColor);
        drawable.setCornerRadius(ScreenUtils2.dip2px(getContext(), 4));
        drawable.setSize(ScreenUtils2.dip2px(getContext(), 5), ScreenUtils2.dip2px(getContext(), 5));
        return drawable;
    }


}
