// Stand-in for XPopup 2.5.x's BubbleAttachPopupView (com.lxj.xpopup.core.BubbleAttachPopupView), written from
// the app's calls; replaces the unserved library. An attached popup drawn as a bubble of the given colour.
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.util.XPopupUtils;

public class BubbleAttachPopupView extends AttachPopupView {
    private int bubbleBgColor = LIGHT_COLOR;

    public BubbleAttachPopupView(Context context) {
        super(context);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleBgColor = color;
        return this;
    }

    /**
     * A plain rounded rectangle with no arrow, unlike the library's bubble, whose arrow points at
     * the anchor view.
     */
    @Override
    protected void applyBg() {
        attachPopupContainer.setBackground(XPopupUtils.createDrawable(bubbleBgColor, popupInfo.borderRadius));
    }
}
