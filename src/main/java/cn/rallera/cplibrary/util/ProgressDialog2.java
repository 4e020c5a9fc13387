/*
 * Shows at most one loading dialog, held in a static field: show closes any current dialog before
 * building a spinner with an optional white message, and dismiss closes it and clears the field.
 */
package cn.rallera.cplibrary.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 全局唯一的加载进度框
 */
public class ProgressDialog2 {

    private static Dialog dialog;

    /**
     * 显示加载框，msg为空时只显示转圈；已有加载框时先关闭
     */
    public static void show(Activity activity, String msg) {
        // The old dialog is closed even when the new activity is null or finishing, so such a call
        // just hides the loader.
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = ScreenUtils2.dip2px(activity, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.parseColor("#99000000"));
        layout.addView(new ProgressBar(activity));
        if (!StringUtils.isEmpty(msg)) {
            TextView textView = new TextView(activity);
            textView.setText(msg);
            textView.setTextColor(Color.WHITE);
            layout.addView(textView);
        }
        dialog = new Dialog(activity);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        // The back key closes it, but a touch outside does not.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Clearing the field makes a second dismiss do nothing.
            dialog = null;
        }
    }
}
