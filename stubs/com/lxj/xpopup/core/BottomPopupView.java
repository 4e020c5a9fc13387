// Stand-in for XPopup 2.5.x's BottomPopupView (com.lxj.xpopup.core.BottomPopupView), written from the app's
// calls; replaces the unserved library. A popup at the bottom of the window, full width unless a width is set.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    /**
     * popupInfo.enableDrag is ignored here; the library lets the user drag the sheet down to close
     * it.
     */
    @Override
    void place(LayoutParams params) {
        if (getPopupWidth() <= 0) params.width = LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        popupContainer.setLayoutParams(params);
    }
}
