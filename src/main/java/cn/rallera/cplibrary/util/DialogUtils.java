/*
 * Builds dialogs in code: createDialog wraps a caller's view in a frameless, full-width dialog
 * pinned to the bottom, while DialogBuilder collects texts, sizes, colors and cancel behavior that
 * ConfirmDialog's constructor turns into a vertical layout of optional title, content and a row of
 * two equal buttons. Click handlers are attached only when show(listener) is called, so neither
 * the builder nor the constructor knows the listener.
 */
package cn.rallera.cplibrary.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 对话框工具：底部弹出的自定义视图对话框、确认对话框
 */
public class DialogUtils {

    /**
     * 以view为内容创建从底部弹出、宽度铺满的对话框（未显示）
     */
    public static Dialog createDialog(Context context, boolean cancelable, View view) {
        Dialog dialog = new Dialog(context);
        // The title feature must be requested before setContentView, which is why this comes
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // One flag governs both the back key and touches outside the dialog.
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background removes the default window frame so only the caller's view
            // shows; bottom gravity with MATCH_PARENT width spans the screen's bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    public interface DialogListener {
        void cancel();

        void onConfirm();
    }

    /**
     * 标题 + 内容 + 取消/确认两个按钮的对话框
     */
    public static class DialogBuilder {
        private final Activity activity;
        private String title;
        private String content;
        private String cancelText = "取消";
        private String confirmText = "确定";
        /**
         * These sizes go to TextView.setTextSize(float) and so are in sp.
         */
        private int titleSize = 18;
        private int contentSize = 15;
        private int buttonSize = 16;
        private int cancelColor = Color.parseColor("#8d8d8d");
        private int contentColor = Color.parseColor("#333333");
        private int contentGravity = Gravity.CENTER;
        /**
         * Integer.MAX_VALUE leaves the content's line count unlimited.
         */
        private int maxLines = Integer.MAX_VALUE;
        private boolean cancelable = true;

        private DialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public static DialogBuilder create(Activity activity) {
            return new DialogBuilder(activity);
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public DialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public DialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public DialogBuilder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public DialogBuilder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public DialogBuilder setButtonSize(int buttonSize) {
            this.buttonSize = buttonSize;
            return this;
        }

        public DialogBuilder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public DialogBuilder setContentColor(int contentColor) {
            this.contentColor = contentColor;
            return this;
        }

        public DialogBuilder setContentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        public DialogBuilder setMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialog build() {
            return new ConfirmDialog(this);
        }
    }

    public static class ConfirmDialog extends Dialog {
        private final TextView cancelView;
        private final TextView confirmView;

        ConfirmDialog(DialogBuilder b) {
            super(b.activity);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Context ctx = b.activity;
            int pad = ScreenUtils2.dip2px(ctx, 15);
            LinearLayout root = new LinearLayout(ctx);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            // No bottom padding, since the buttons carry their own vertical padding and sit at the
            // bottom edge.
            root.setPadding(pad, pad, pad, 0);
            // The title view exists only when StringUtils.isEmpty reports false for it; otherwise
            // the content is the first child.
            if (!StringUtils.isEmpty(b.title)) {
                TextView titleView = new TextView(ctx);
                titleView.setText(b.title);
                titleView.setTextSize(b.titleSize);
                titleView.setTextColor(Color.BLACK);
                titleView.setGravity(Gravity.CENTER);
                root.addView(titleView);
            }
            TextView contentView = new TextView(ctx);
            contentView.setText(b.content);
            contentView.setTextSize(b.contentSize);
            contentView.setTextColor(b.contentColor);
            contentView.setGravity(b.contentGravity);
            contentView.setMaxLines(b.maxLines);
            contentView.setPadding(0, pad, 0, pad);
            root.addView(contentView);
            LinearLayout buttons = new LinearLayout(ctx);
            cancelView = button(ctx, b.cancelText, b.buttonSize, b.cancelColor);
            // The confirm color is fixed here; no builder setter changes it.
            confirmView = button(ctx, b.confirmText, b.buttonSize, Color.parseColor("#f57c00"));
            buttons.addView(cancelView);
            buttons.addView(confirmView);
            root.addView(buttons);
            setContentView(root);
            setCancelable(b.cancelable);
            setCanceledOnTouchOutside(b.cancelable);
        }

        private static TextView button(Context ctx, String text, int size, int color) {
            TextView tv = new TextView(ctx);
            tv.setText(text);
            tv.setTextSize(size);
            tv.setTextColor(color);
            tv.setGravity(Gravity.CENTER);
            int pad = ScreenUtils2.dip2px(ctx, 12);
            tv.setPadding(0, pad, 0, pad);
            // Zero width with weight 1 splits the row so each of the two buttons takes half.
            tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return tv;
        }

        /**
         * 显示对话框，点击按钮后关闭并回调
         */
        public void show(final DialogListener listener) {
            // Each call replaces the earlier click handlers; the dialog is dismissed before the
            // callback runs, and a null listener only dismisses. Closing by the back key or an
            // outside touch calls neither callback.
            cancelView.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.cancel();
                }
            });
            confirmView.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            });
            show();
        }
    }
}
