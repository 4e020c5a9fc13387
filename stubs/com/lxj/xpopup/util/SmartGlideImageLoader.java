// Stand-in for XPopup 2.5.x's SmartGlideImageLoader (com.lxj.xpopup.util.SmartGlideImageLoader), written from
// the app's calls; replaces the unserved library. Loads the image viewer's pictures with Glide.
package com.lxj.xpopup.util;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

public class SmartGlideImageLoader implements XPopupImageLoader {
    private final boolean highQuality;
    private final int errImg;

    public SmartGlideImageLoader(boolean highQuality, int errImg) {
        this.highQuality = highQuality;
        this.errImg = errImg;
    }

    @Override
    public View loadImage(int position, Object uri, ImageViewerPopupView popupView, PhotoView snapshotView, ProgressBar progressBar) {
        PhotoView photoView = new PhotoView(popupView.getContext());
        RequestOptions options = new RequestOptions().error(errImg);
        if (highQuality) options = options.override(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);
        Glide.with(photoView).load(uri).apply(options).into(photoView);
        return photoView;
    }

    @Override
    public void loadSnapshot(Object uri, PhotoView snapshot) {
        Glide.with(snapshot).load(uri).apply(new RequestOptions().error(errImg)).into(snapshot);
    }

    @Override
    public File getImageFile(Context context, Object uri) {
        try {
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
