/*
 * Leaves all image loading to the implementer; sources are passed as plain Object, so each
 * implementation decides which kinds of uri or url it accepts.
 */
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

/**
 * Loader contract for the image viewer: builds views, loads images and resolves files.
 */
public interface XPopupImageLoader {
    View loadImage(int position, Object uri, ImageViewerPopupView popupView, PhotoView photoView, ProgressBar progressBar);
    void loadSnapshot(Object uri, PhotoView imageView);
    File getImageFile(Context context, Object url);
}
