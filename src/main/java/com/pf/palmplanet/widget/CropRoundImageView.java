/*
 * A rounded-corner image view that starts with CENTER_CROP scaling, applied once the parent
 * constructor has run.
 */
package com.pf.palmplanet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.rallera.cplibrary.widget.imageview.RoundImageView;

/**
 * 类描述：默认使用 ScaleType CENTER_CROP 的圆角图片
 */
public class CropRoundImageView extends RoundImageView {

    public CropRoundImageView(Context context) {
        // Passes null attributes, so this path also ends with CENTER_CROP.
        this(context,null);
    }

    public CropRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }



}
