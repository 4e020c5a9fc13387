// Stand-in for XPopup 2.5.x's PartShadowPopupView (com.lxj.xpopup.impl.PartShadowPopupView), written from the
// app's calls; replaces the unserved library. A full-width panel that opens right under the anchor view; as the
// library's, its shadow covers only what lies under the anchor.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.lxj.xpopup.core.AttachPopupView;

public class PartShadowPopupView extends AttachPopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void applyBg() {
        attachPopupContainer.setBackgroundColor(Color.WHITE);
    }

    /**
     * This always opens below the anchor; the library opens above it instead when the anchor sits
     * in the lower half of the window.
     */
    @Override
    public void doAttach() {
        if (popupInfo.atView == null || getParent() == null) return;
        int[] at = new int[2];
        int[] parent = new int[2];
        popupInfo.atView.getLocationInWindow(at);
        ((View) getParent()).getLocationInWindow(parent);
        LayoutParams self = (LayoutParams) getLayoutParams();
        self.topMargin = at[1] - parent[1] + popupInfo.atView.getHeight();
        setLayoutParams(self);
        LayoutParams params = (LayoutParams) attachPopupContainer.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.leftMargin = 0;
        params.topMargin = popupInfo.offsetY;
        attachPopupContainer.setLayoutParams(params);
    }
}
