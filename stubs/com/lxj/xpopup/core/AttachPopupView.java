// Stand-in for XPopup 2.5.x's AttachPopupView (com.lxj.xpopup.core.AttachPopupView), written from the app's
// calls; replaces the unserved library. A popup placed under the view given by XPopup.Builder.atView, moved by
// offsetX/offsetY (doAttach).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public AttachPopupView(Context context) {
        super(context);
        attachPopupContainer = popupContainer;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        applyBg();
    }

    protected void applyBg() {
        attachPopupContainer.setBackground(XPopupUtils.createDrawable(popupInfo.isDarkTheme ? DARK_COLOR : LIGHT_COLOR,
                popupInfo.borderRadius));
    }

    @Override
    void place(LayoutParams params) {
        params.gravity = Gravity.TOP | Gravity.START;
        attachPopupContainer.setLayoutParams(params);
        doAttach();
    }

    public void doAttach() {
        // This always places the popup below atView plus the offsets, whereas XPopup also flips it
        // above when there is too little room below and honours popupPosition and
        // isCenterHorizontal.
        if (popupInfo.atView == null || getParent() == null) return;
        int[] at = new int[2];
        int[] self = new int[2];
        popupInfo.atView.getLocationInWindow(at);
        getLocationInWindow(self);
        LayoutParams params = (LayoutParams) attachPopupContainer.getLayoutParams();
        params.leftMargin = at[0] - self[0] + popupInfo.offsetX;
        params.topMargin = at[1] - self[1] + popupInfo.atView.getHeight() + popupInfo.offsetY;
        attachPopupContainer.setLayoutParams(params);
    }
}
