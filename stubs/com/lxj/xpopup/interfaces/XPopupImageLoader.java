// Stand-in for XPopup 2.5.x (com.lxj.xpopup.interfaces.XPopupImageLoader), written from the app's calls;
// replaces the unserved library.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

public interface XPopupImageLoader {
    View loadImage(int position, Object uri, ImageViewerPopupView popupView, PhotoView snapshotView, ProgressBar progressBar);

    void loadSnapshot(Object uri, PhotoView snapshot);

    File getImageFile(Context context, Object uri);
}
