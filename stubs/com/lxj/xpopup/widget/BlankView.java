// Stand-in for XPopup 2.5.x's BlankView (com.lxj.xpopup.widget.BlankView), written from the app's calls;
// replaces the unserved library. The image viewer's placeholder: a rounded rectangle with a stroke.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BlankView extends View {
    public int color = Color.WHITE;
    public int radius = 0;
    public int strokeColor = Color.parseColor("#DDDDDD");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BlankView(Context context) {
        super(context);
    }

    public BlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
