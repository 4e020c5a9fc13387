/*
 * An indicator whose dots are 6dp filled circles, one color for the selected page and another for
 * the rest. ShapeHintView requests these drawables on each initView.
 */
package cn.rallera.cplibrary.widget.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import cn.rallera.cplibrary.util.ScreenUtils2;

/**
 * 圆点指示器
 */
public class ColorPointHintView extends ShapeHintView {

    private final int focusColor;
    private final int normalColor;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
    }

    @Override
    public Drawable createNormalDrawable() {
        return point(normalColor);
    }

    @Override
    public Drawable createSelectedDrawable() {
        return point(focusColor);
    }

    /**
     * Each call builds a new drawable. setSize gives the ImageView an intrinsic size to wrap to.
     */
    private Drawable point(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        int size = ScreenUtils2.dip2px(getContext(), 6);
        drawable.setSize(size, size);
        return drawable;
    }
}
