// Stand-in for XPopup 2.5.x's PositionPopupView (com.lxj.xpopup.core.PositionPopupView), written from the app's
// calls; replaces the unserved library. A popup placed at offsetX/offsetY from the window's top-left corner.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    void place(LayoutParams params) {
        // popupInfo.isCenterHorizontal is ignored here; the library centres the popup horizontally
        // when it is set.
        params.gravity = Gravity.TOP | Gravity.START;
        params.leftMargin = popupInfo.offsetX;
        params.topMargin = popupInfo.offsetY;
        popupContainer.setLayoutParams(params);
    }
}
