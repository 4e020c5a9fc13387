package com.pf.palmplanet.util;

import com.lxj.xpopup.XPopup;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.widget.popup.ActNewPopup;

/**
 * The server's "MODAL" jump: the new-user coupon popup.
 */
public class UpdateHelper {

    public static void showModal(BaseActivity activity) {
        new XPopup.Builder(activity)
                .asCustom(new ActNewPopup(activity, activity))
                .show();
    }
}
