/*
 * An image view that clips everything it draws, background and image alike, to a rounded rectangle
 * with a 6dp corner radius sized to the view's current bounds.
 */
package cn.rallera.cplibrary.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.rallera.cplibrary.util.ScreenUtils2;

/**
 * 圆角图片：按6dp圆角裁剪图片和背景
 */
public class RoundImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = ScreenUtils2.dip2px(context, 6);
    }

    /**
     * Clipping in draw() rather than onDraw() also covers the background, which View.draw paints
     * before onDraw. The path is rebuilt on every frame so size changes are followed, and
     * restoreToCount keeps the clip from affecting later drawing on the same canvas.
     */
    @Override
    public void draw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
