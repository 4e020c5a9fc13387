/*
 * A partial-shadow popup that shows the hotel order fee layout and logs when it is shown or
 * dismissed.
 */
package com.pf.palmplanet.widget.popup;

import android.content.Context;
import android.util.Log;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.pf.palmplanet.R;

public class HotelOrderFeeAttachPopup extends PartShadowPopupView {
    public HotelOrderFeeAttachPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }
    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Both logs use the tag "tag" at error level, and each runs after the super call.
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pwindow_hotel_order_submit_fee;
    }

    @Override
    public void doAttach() {
        super.doAttach();
    }
}
