/*
 * Glide bitmap transformation that draws the source through a clamped BitmapShader into a pooled
 * ARGB bitmap of the same size. It first draws a rounded rectangle, then square patches over any
 * corners that stay square. Glide tells transformations apart through updateDiskCacheKey, equals
 * and hashCode. All three therefore cover the radius and all four corner flags, so instances with
 * the same settings match one another.
 */
package com.pf.palmplanet.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the chosen corners of the image by radius px.
 */
public class CornerTransform extends BitmapTransformation {

    private static final String ID = "com.pf.palmplanet.widget.CornerTransform";

    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    /**
     * context is not used; radius is in pixels.
     */
    public CornerTransform(Context context, int radius) {
        this.radius = radius;
    }

    /**
     * Call this before handing the instance to Glide, because the flags are part of the cache key
     * and of equality.
     */
    public void setRoundCorners(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source size and ignores outWidth and outHeight. The bitmap comes
        // from Glide's pool, so it may be a recycled one.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is needed so the cut-away rounded corners stay transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Corners that stay square are painted over with plain squares.
        if (!leftTop) {
            // The patch uses the same shader paint, so it refills the corner with the source
            // pixels the rounded rectangle left out. Example: width 200, radius 16; the top-right
            // patch covers x 184 to 200 and y 0 to 16.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!rightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // radius is a float, so it prints as e.g. "16.0". Example key text: ID followed by
        // "16.0truetruefalsefalse".
        messageDigest.update((ID + radius + leftTop + rightTop + leftBottom + rightBottom).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        return radius == other.radius && leftTop == other.leftTop && rightTop == other.rightTop
                && leftBottom == other.leftBottom && rightBottom == other.rightBottom;
    }

    @Override
    public int hashCode() {
        return (ID + radius + leftTop + rightTop + leftBottom + rightBottom).hashCode();
    }
}
