/*
 * Builds a titleless dialog in the constructor. Its content is a vertical white LinearLayout with
 * one fixed-height, centered TextView row per Builder item, plus a final cancel row. A click on
 * any row first dismisses the dialog and then reports the item position or the cancellation, if a
 * listener is set. The rows read the listener field only when clicked, so it can be set at any
 * time before a click.
 */
package cn.rallera.cplibrary.util.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ScreenUtils2;

/**
 * 文字列表对话框，末尾带“取消”；点击任一项后关闭
 */
public class ListDialog extends BaseListDialog {

    private final LinearLayout root;
    private OnItemClickListener listener;

    ListDialog(Builder builder) {
        super(builder);
        // The no-title feature is requested before setContentView, because Android needs window
        // features set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context ctx = builder.activity;
        root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < builder.items.size(); i++) {
            // Copied into a final local so each lambda keeps its own index: with three items the
            // rows report 0, 1 and 2, and the cancel row reports no index.
            final int position = i;
            addRow(builder.items.get(i).getText(), v -> {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(this, v, position);
                }
            });
        }
        addRow("取消", v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
        setContentView(root);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Only bottom dialogs are pinned to the bottom edge at full width; other dialogs keep
            // the default window placement and size.
            if (builder.bottom) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    private void addRow(String text, View.OnClickListener onClick) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(builder.textSize);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(onClick);
        // The Builder's row height goes through ScreenUtils2.dip2px before it is used as the row's
        // pixel height.
        root.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dip2px(getContext(), builder.itemHeight)));
    }

    public ListDialog setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
