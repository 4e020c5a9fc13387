// Stand-in for XPopup 2.5.x's CenterPopupView (com.lxj.xpopup.core.CenterPopupView), written from the app's
// calls; replaces the unserved library. A popup centred in the window, themed dark or light on creation.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        applyTheme();
    }

    protected void applyTheme() {
        if (popupInfo.isDarkTheme) applyDarkTheme();
        else applyLightTheme();
    }
}
