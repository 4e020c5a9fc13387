/*
 * Keeps list-dialog settings in a Builder that the caller fills with chained setters and turns
 * into a ListDialog with build(). The dialog keeps that Builder and reads its activity, items,
 * bottom flag, text size, row height and cancelable flag while it builds its rows.
 */
package cn.rallera.cplibrary.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.List;

/**
 * 列表对话框基类：Builder配置文字大小、行高和能否取消
 */
public abstract class BaseListDialog extends Dialog {

    /**
     * Called once for each dismissal made through a row: onItemClick gets the zero-based index
     * into the Builder's items, and the trailing cancel row calls cancel instead.
     */
    public interface OnItemClickListener {
        void onItemClick(ListDialog dialog, View view, int position);

        /** 点击取消 */
        void cancel();
    }

    protected final Builder builder;

    protected BaseListDialog(Builder builder) {
        super(builder.activity);
        this.builder = builder;
    }

    public static class Builder {
        final Activity activity;
        final List<DialogBean> items;
        final boolean bottom;
        /**
         * Defaults until changed: 16 sp text, 50 dp rows, and dismissal by the back key and by an
         * outside touch.
         */
        int textSize = 16;
        int itemHeight = 50;
        boolean cancelable = true;

        public Builder(Activity activity, List<DialogBean> items, boolean bottom) {
            this.activity = activity;
            this.items = items;
            this.bottom = bottom;
        }

        /** 文字大小（sp） */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /** 每项高度（dp） */
        public Builder setItemHeight(int itemHeight) {
            this.itemHeight = itemHeight;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ListDialog build() {
            return new ListDialog(this);
        }
    }
}
