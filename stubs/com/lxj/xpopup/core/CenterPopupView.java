// Stand-in for XPopup 2.5.x's CenterPopupView (com.lxj.xpopup.core.CenterPopupView), written from the app's
// calls; replaces the unserved library. A popup centred in the window, themed dark or light on creation.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        applyTheme();
    }

    /** As in the library, a content that asks for the whole width gets 80 % of the window's. */
    @Override
    void place(LayoutParams params) {
        View content = popupContainer.getChildAt(0);
        if (params.width == LayoutParams.WRAP_CONTENT && content != null && content.getLayoutParams().width == LayoutParams.MATCH_PARENT) {
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        }
        super.place(params);
    }

    protected void applyTheme() {
        if (popupInfo.isDarkTheme) applyDarkTheme();
        else applyLightTheme();
    }
}
