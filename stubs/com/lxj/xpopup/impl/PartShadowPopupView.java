// Stand-in for XPopup 2.5.x's PartShadowPopupView (com.lxj.xpopup.impl.PartShadowPopupView), written from the
// app's calls; replaces the unserved library. A full-width panel that opens right under the anchor view.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;

import com.lxj.xpopup.core.AttachPopupView;

public class PartShadowPopupView extends AttachPopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void applyBg() {
        attachPopupContainer.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void doAttach() {
        if (popupInfo.atView == null || getParent() == null) return;
        int[] at = new int[2];
        int[] self = new int[2];
        popupInfo.atView.getLocationInWindow(at);
        getLocationInWindow(self);
        LayoutParams params = (LayoutParams) attachPopupContainer.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.leftMargin = 0;
        params.topMargin = at[1] - self[1] + popupInfo.atView.getHeight() + popupInfo.offsetY;
        attachPopupContainer.setLayoutParams(params);
    }
}
