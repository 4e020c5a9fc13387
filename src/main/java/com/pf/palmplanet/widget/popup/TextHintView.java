/*
 * Shows the slideshow position as a white "current/total" label on a rounded background. initView
 * stores the slide count, sets the alignment and shows the first slide; setCurrent then updates
 * the label as the slides change.
 */
package com.pf.palmplanet.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.rollviewpager.hintview.HintView;

import com.pf.palmplanet.R;

/**
 * Description: 自定义轮播文字指示器
 */
public class TextHintView extends LinearLayout implements HintView {

    TextView textView;

    private int count;

    public TextHintView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.shape_bgblacktrasparent_c12);
        textView.setTextSize(12.0F);
        textView.setPadding(ScreenUtils2.dip2px(context, 10.0F), ScreenUtils2.dip2px(context, 4.0F), ScreenUtils2.dip2px(context, 10.0F), ScreenUtils2.dip2px(context, 4.0F));
        addView(textView);
    }

    @Override
    public void initView(int length, int gravity) {
        count = length;
        // 0 aligns left, 1 centers and 2 aligns right; any other value keeps the current gravity.
        switch (gravity) {
            case 0:
                setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                break;
            case 1:
                setGravity(Gravity.CENTER);
                break;
            case 2:
                setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                break;
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // With one slide or none the label is hidden; INVISIBLE keeps its space in the layout.
        if (count > 1) {
            textView.setVisibility(View.VISIBLE);
            // current is zero-based, so index 2 of 5 slides reads "3/5".
            textView.setText((current + 1) + "/" + count);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }
}
