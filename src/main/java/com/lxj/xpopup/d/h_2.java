package com.lxj.xpopup.d;

import com.lxj.xpopup.core.ImageViewerPopupView;

/**
 * Callback taking the image viewer popup and a position index.
 */
public interface h_2 {
    void a(ImageViewerPopupView popup, int position);
}
