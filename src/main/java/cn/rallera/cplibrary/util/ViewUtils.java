/*
 * View helpers: one makes touches on a view hide the soft keyboard, the other shows or hides
 * several views at once.
 */
package cn.rallera.cplibrary.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import cn.rallera.cplibrary.util.system.KeyboardUtils;

/**
 * 视图辅助工具
 *
 */
public class ViewUtils {

    /**
     * 设置当前Activity点击非输入框区域隐藏键盘
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setHideKeyboardOnTouch(final Activity activity, View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    KeyboardUtils.hideKeyboard(activity);
                }
                // Returning true consumes every touch event, so the view's own click or scroll
                // handling no longer receives them.
                return true;
            }
        });
    }

    public static void setViewsVisible(boolean visible,View... views){
        for (View v : views) {
            if(v != null){
                // Hidden views become GONE, so they also give up their layout space; null entries
                // are skipped.
                v.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
