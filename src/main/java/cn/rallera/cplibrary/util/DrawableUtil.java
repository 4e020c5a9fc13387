/*
 * Puts a drawable right of a TextView's text, sized to its minimum dimensions, with a gap given in
 * dp; the resource-id overload loads the drawable and delegates.
 */
package cn.rallera.cplibrary.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * TextView复合图标
 */
public class DrawableUtil {

    /**
     * 在文字右侧放置图标（drawable为null时清除图标）
     *
     * @param paddingDp 图标与文字的间距（dp）
     */
    public static void setTextDrawable(Context context, Drawable drawable, TextView textView, int paddingDp) {
        if (drawable != null) {
            // setCompoundDrawables uses the bounds already on the drawable, so they must be set
            // before it.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // Left, top and bottom are always passed null, so any drawables there are cleared; the
        // padding is applied even when drawable is null.
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setCompoundDrawablePadding(ScreenUtils2.dip2px(context, paddingDp));
    }

    public static void setTextDrawable(Context context, int resId, TextView textView, int paddingDp) {
        setTextDrawable(context, context.getResources().getDrawable(resId), textView, paddingDp);
    }
}
