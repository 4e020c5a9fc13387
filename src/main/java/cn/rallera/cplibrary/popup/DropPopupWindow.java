/*
 * A PopupWindow made only through its Builder, which inflates a layout without a parent, creates
 * the window and then hands the inflated view to an optional listener for binding. A height of
 * MATCH_PARENT given at construction is turned into a concrete height by the four-argument
 * showAsDropDown, so the popup reaches from under the anchor to the bottom of the visible display
 * frame.
 */
package cn.rallera.cplibrary.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 下拉弹窗：由布局生成内容，生成后回调OnContentBoundListener绑定内容
 */
public class DropPopupWindow extends PopupWindow {

    public interface OnContentBoundListener {
        /**
         * @param layoutId 内容布局id，用于区分是哪个弹窗
         */
        void onContentBound(View view, int layoutId);
    }

    private final boolean fillBelowAnchor;

    private DropPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        // The field is final, so it stays true after showAsDropDown has replaced the height, and
        // the height is recomputed on every show.
        fillBelowAnchor = height == ViewGroup.LayoutParams.MATCH_PARENT;
        // A non-null background together with outside touchability lets a touch outside the popup
        // close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * 下拉弹窗在锚点下方展开：高度为MATCH_PARENT时，取锚点底部到屏幕底部的高度
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (fillBelowAnchor) {
            Rect frame = new Rect();
            anchor.getWindowVisibleDisplayFrame(frame);
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Example: a visible frame bottom of 1920, an anchor top of 300 on screen, anchor
            // height 100 and yoff 20 give 1920 - 300 - 100 - 20 = 1500 pixels.
            setHeight(frame.bottom - location[1] - anchor.getHeight() - yoff);
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    public static class Builder {
        private final Activity activity;
        private int layoutId;
        private int width = ViewGroup.LayoutParams.MATCH_PARENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focusable;
        private OnContentBoundListener onContentBoundListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setOnContentBoundListener(OnContentBoundListener listener) {
            this.onContentBoundListener = listener;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public DropPopupWindow build() {
            // layoutId stays 0 unless setContentLayout was called; with a null parent the root's
            // own layout params are ignored, and the window's width and height apply.
            View view = LayoutInflater.from(activity).inflate(layoutId, null);
            DropPopupWindow window = new DropPopupWindow(view, width, height, focusable);
            if (onContentBoundListener != null) {
                // Runs after the window exists but before it is shown, and passes layoutId so one
                // listener can tell several popups apart.
                onContentBoundListener.onContentBound(view, layoutId);
            }
            return window;
        }
    }
}
