/*
 * An indicator row of ImageViews, one per page, all showing the normal drawable except the
 * selected one. initView rebuilds the row from scratch and selects index 0. setCurrent swaps only
 * the previous dot and the new one. Subclasses supply the two drawables, which are created once
 * per initView and shared by all dots.
 */
package cn.rallera.cplibrary.widget.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.rallera.cplibrary.util.ScreenUtils2;

/**
 * 以一排图形作指示器，子类提供选中和未选中的图形
 */
public abstract class ShapeHintView extends LinearLayout implements HintView {

    private ImageView[] dots = new ImageView[0];
    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    private int current = -1;

    public ShapeHintView(Context context) {
        super(context);
    }

    public abstract Drawable createNormalDrawable();

    public abstract Drawable createSelectedDrawable();

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        // Reset before rebuilding so setCurrent never touches an index from the old array.
        current = -1;
        setOrientation(HORIZONTAL);
        // 0 aligns left, 2 aligns right, and any other value centers. All options are also
        // vertically centered.
        switch (gravity) {
            case 0:
                setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                break;
            case 2:
                setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                break;
            default:
                setGravity(Gravity.CENTER);
                break;
        }
        normalDrawable = createNormalDrawable();
        selectedDrawable = createSelectedDrawable();
        dots = new ImageView[length];
        int margin = ScreenUtils2.dip2px(getContext(), 3);
        for (int i = 0; i < length; i++) {
            dots[i] = new ImageView(getContext());
            dots[i].setImageDrawable(normalDrawable);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            addView(dots[i], lp);
        }
        // With length 0 this call is ignored by the range check in setCurrent.
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // Out-of-range indices are ignored and leave the selection unchanged.
        if (current < 0 || current >= dots.length) {
            return;
        }
        if (this.current >= 0 && this.current < dots.length) {
            dots[this.current].setImageDrawable(normalDrawable);
        }
        dots[current].setImageDrawable(selectedDrawable);
        this.current = current;
    }
}
