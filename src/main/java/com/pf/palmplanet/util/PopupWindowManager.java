/*
 * Shows drop-down popups for hotel filter, price, sort and location under an anchor view. The
 * filter, price and sort windows are kept in fields and reused, while the location window is built
 * on each call. While a popup is showing, the given TextView carries an up-arrow drawable, and
 * dismissal switches it back to a down arrow.
 */
package com.pf.palmplanet.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.popup.DropPopupWindow;

import com.pf.palmplanet.R;

public class PopupWindowManager {

    private DropPopupWindow sortWindow ;
    private DropPopupWindow priceWindow;
    private DropPopupWindow filterWindow;
    /**
     * A window is built only when the passed one is null. A cached window keeps the layout,
     * content listener and dismiss arrow target from its first call; later arguments only change
     * the arrow set here and the anchor passed to showAsDropDown.
     */
    private DropPopupWindow showPopup(DropPopupWindow window,final Activity activity, int layout, View v,final TextView textView, DropPopupWindow.OnContentBoundListener onContentBoundListener) {

        // Switches to the up arrow on every call, even when the window is already showing.
        DrawableUtil.setTextDrawable(activity, R.drawable.arrow_top_orange_circle,textView,1);

        if (window == null) {

            DropPopupWindow.Builder builder = new DropPopupWindow.Builder(activity);
            builder.setContentLayout(layout);
            builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            builder.setOnContentBoundListener(onContentBoundListener);
            builder.setFocusable(true);
            window = builder.build();
            // The arrow is restored however the window is dismissed: by the close view, by a tap
            // outside or by code.
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DrawableUtil.setTextDrawable(activity, R.drawable.arrow_down_gray_circle,textView,1);
                }
            });
            final DropPopupWindow finalPopup = window;
            // Every layout passed in must contain ll_close_pwindow, or findViewById returns null
            // and this call fails.
            window.getContentView().findViewById(R.id.ll_close_pwindow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalPopup.dismiss();
                }
            });
            //展示位置
            window.showAsDropDown(v);
        } else {
            // Skips showing an open window a second time.
            if (!window.isShowing()) {
                window.showAsDropDown(v);
            }
        }
        return window;
    }

    public DropPopupWindow showFilterPopup(Activity activity, View v, TextView textView, DropPopupWindow.OnContentBoundListener onContentBoundListener) {
        // The returned window is stored, so the next call reuses it instead of building another.
        filterWindow = showPopup(filterWindow,activity,R.layout.pwindow_hotel_filter,v,textView,onContentBoundListener);
        return filterWindow;
    }

    public DropPopupWindow showLocPopup(Activity activity, View v, TextView textView, DropPopupWindow.OnContentBoundListener onContentBoundListener) {
        // Builds a new window on each call; the cached filter window has a different layout.
        return showPopup(null,activity,R.layout.pwindow_hotel_loc,v,textView,onContentBoundListener);
    }
    public DropPopupWindow showPricePopup(Activity activity, View v, TextView textView, DropPopupWindow.OnContentBoundListener onContentBoundListener) {
        priceWindow = showPopup(priceWindow,activity,R.layout.pwindow_hotel_price,v,textView,onContentBoundListener);
        return priceWindow;
    }
    public DropPopupWindow showSortPopup(Activity activity, View v, TextView textView, DropPopupWindow.OnContentBoundListener onContentBoundListener) {
      sortWindow = showPopup(sortWindow,activity,R.layout.pwindow_hotel_sort,v,textView,onContentBoundListener);
      return sortWindow;
    }
}
