// Stand-in for XPopup 2.5.x (com.lxj.xpopup.interfaces.OnSrcViewUpdateListener), written from the app's calls;
// replaces the unserved library.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
