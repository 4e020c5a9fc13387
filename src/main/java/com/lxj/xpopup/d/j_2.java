package com.lxj.xpopup.d;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

/**
 * Loader contract for the image viewer: builds views, loads images and resolves files.
 */
public interface j_2 {
    View c(int position, Object uri, ImageViewerPopupView popupView, PhotoView photoView, ProgressBar progressBar);
    void b(Object uri, PhotoView imageView);
    File a(Context context, Object url);
}
