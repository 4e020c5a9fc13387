package com.pf.palmplanet.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import cn.rallera.cplibrary.util.ScreenUtils2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseApplication;
import com.pf.palmplanet.widget.CornerTransform;

/**
 * 图片加载
 */
public class ImageLoader {

    public static int placeholderRes = R.drawable.img_load_default99;
    public static int errorRes = R.drawable.img_load_default99;

    public static void loadCircle(String avatarPath, ImageView imageView) {
        Glide.with(BaseApplication.getContext())
                .load(avatarPath)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

    public static void load2(Context context, String url, ImageView imageView) {
        loadWithPlaceholder(context, url, imageView, placeholderRes);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholderRes) {
        RequestOptions options = new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).
                error(errorRes)
                .placeholder(placeholderRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadCached(String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).
                error(errorRes)
                .placeholder(placeholderRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(BaseApplication.getContext()).load(url).apply(options).into(imageView);
    }

    public static void loadRounded(String url, ImageView imageView, int radius) {
        Context context = BaseApplication.getContext();
        CornerTransform transformation = new CornerTransform(context, ScreenUtils2.dip2px(context, radius));
        transformation.setRoundCorners(true, true, true, true);

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderRes)
                .error(errorRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(transformation);
        Glide.with(BaseApplication.getContext()).load(url).apply(options).into(imageView);
    }

    public static void loadBackground(Context context, String url, final View view) {

        RequestOptions options = new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).
                error(placeholderRes)
                .placeholder(placeholderRes).diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context == null ? BaseApplication.getContext() : context).load(url)
                .centerCrop()
                .apply(options).into(
                new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                        Drawable drawable = resource.getCurrent();

                        view.setBackground(drawable);
                    }
                });
    }

    public static Bitmap decodeResource(
            Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeStream(
                context.getResources().openRawResource(resId), null,
                options);
    }
}
