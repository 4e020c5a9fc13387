/*
 * Supplies the two drawables ShapeHintView uses per page. Both are rounded bars 3 dp tall with 1.5
 * dp corners: 6 dp wide in normalColor, and 12 dp wide in focusColor for the current page.
 */
package com.pf.palmplanet.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.rollviewpager.hintview.ShapeHintView;

/**
 * Banner indicator of short bars: the current page's bar is longer and in focusColor.
 */
public class ShapeRectHintView extends ShapeHintView {

    private final int focusColor;
    private final int normalColor;

    public ShapeRectHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
    }

    @Override
    public Drawable createNormalDrawable() {
        return bar(normalColor, 6);
    }

    @Override
    public Drawable createSelectedDrawable() {
        return bar(focusColor, 12);
    }

    /**
     * A new GradientDrawable on each call. setSize sets its intrinsic width and height, with dp
     * converted through ScreenUtils2.dip2px.
     */
    private Drawable bar(int color, int widthDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(ScreenUtils2.dip2px(getContext(), 1.5f));
        drawable.setSize(ScreenUtils2.dip2px(getContext(), widthDp), ScreenUtils2.dip2px(getContext(), 3));
        return drawable;
    }
}
