/*
 * Single-method interface, so a lambda can implement it; the popup itself is passed in together
 * with the index.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

/**
 * Callback taking the image viewer popup and a position index.
 */
public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popup, int position);
}
