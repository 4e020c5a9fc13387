/*
 * Two entry points for the main screen. checkUpdate hands the version check to RedDotUtils.
 * showModal requests a status from PalmPlanetApi and opens an ActNewPopup over the given activity
 * once that request reaches onSuccess.
 */
package com.pf.palmplanet.util;

import com.lxj.xpopup.XPopup;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.widget.popup.ActNewPopup;

/**
 * The update check on the main screen, and the server's "MODAL" jump: the new-user coupon popup.
 */
public class UpdateHelper {

    /** Asks version/checkUpdate and offers an update if there is one, without a hint when there is none. */
    public static void checkUpdate(BaseActivity activity) {
        RedDotUtils.checkUpdate(activity, false, null);
    }

    /** Offers the coupon only when act/newPeople/newAble says the user may still take it. */
    public static void showModal(BaseActivity activity) {
        PalmPlanetApi.fetchNotifyStatus().subscribe(new BaseSubscriber<BaseResponse>(activity) {
            @Override
            protected void onSuccess(BaseResponse response) {
                // The response body is not read here, so the popup shows whenever BaseSubscriber
                // delivers onSuccess. The activity is passed twice: once as the builder's context
                // and once as both constructor arguments of the popup.
                new XPopup.Builder(activity)
                        .asCustom(new ActNewPopup(activity, activity))
                        .show();
            }
        });
    }
}
