// Stand-in for XPopup 2.5.x (com.lxj.xpopup.interfaces.OnImageViewerLongPressListener), written from the app's
// calls (the image viewer's long-press listener, passed as null); replaces the unserved library.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface OnImageViewerLongPressListener {
    void onLongPressed(BasePopupView popupView, int position);
}
