// Stand-in for XPopup 2.5.x's ImageViewerPopupView (com.lxj.xpopup.core.ImageViewerPopupView), written from the
// app's calls (PopupHelper, EvaluateImageViewerPopup); replaces the unserved library. A full-window pager over
// the image urls; each page is made by the XPopupImageLoader. A subclass may bring its own layout
// (getInnerLayoutId) and bind the fields itself in initPopupContent.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;
import com.lxj.xpopup.widget.BlankView;
import com.lxj.xpopup.widget.HackyViewPager;
import com.lxj.xpopup.widget.PhotoViewContainer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView implements PhotoViewContainer.OnDragChangeListener, View.OnClickListener {
    protected FrameLayout container;
    protected PhotoViewContainer photoViewContainer;
    protected BlankView placeholderView;
    protected TextView tv_pager_indicator;
    protected TextView tv_save;
    protected HackyViewPager pager;
    protected List<Object> urls = new ArrayList<>();
    protected XPopupImageLoader imageLoader;
    protected OnSrcViewUpdateListener srcViewUpdateListener;
    protected int position;
    protected Rect rect;
    protected ImageView srcView;
    protected PhotoView snapshotView;
    protected boolean isShowPlaceholder = true;
    protected int placeholderColor = -1;
    protected int placeholderStrokeColor = -1;
    protected int placeholderRadius = -1;
    protected boolean isShowSaveBtn = true;
    protected boolean isShowIndicator = true;
    protected boolean isInfinite = false;
    protected int bgColor = Color.BLACK;
    protected OnImageViewerLongPressListener longPressListener;

    public ImageViewerPopupView(Context context) {
        super(context);
        container = popupContainer;
        if (getInnerLayoutId() == 0) {
            photoViewContainer = new PhotoViewContainer(context);
            pager = new HackyViewPager(context);
            placeholderView = new BlankView(context);
            tv_pager_indicator = new TextView(context);
            tv_pager_indicator.setTextColor(Color.WHITE);
            tv_save = new TextView(context);
            tv_save.setTextColor(Color.WHITE);
            tv_save.setText("保存");
            photoViewContainer.addView(pager, new FrameLayout.LayoutParams(-1, -1));
            photoViewContainer.addView(placeholderView, new FrameLayout.LayoutParams(0, 0));
            photoViewContainer.addView(tv_pager_indicator, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            photoViewContainer.addView(tv_save, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
            container.addView(photoViewContainer, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    @Override
    void place(LayoutParams params) {
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        container.setLayoutParams(params);
        container.setBackgroundColor(bgColor);
        // no opening animation: the pager is shown at once and the snapshot used for the transition is hidden
        pager.setVisibility(VISIBLE);
        if (snapshotView != null) snapshotView.setVisibility(INVISIBLE);
    }

    @Override
    protected void initPopupContent() {
        photoViewContainer.setOnDragChangeListener(this);
        PhotoViewAdapter adapter = new PhotoViewAdapter();
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(adapter);
        placeholderView.setVisibility(isShowPlaceholder ? VISIBLE : INVISIBLE);
        if (isShowPlaceholder) {
            if (placeholderColor != -1) placeholderView.color = placeholderColor;
            if (placeholderRadius != -1) placeholderView.radius = placeholderRadius;
            if (placeholderStrokeColor != -1) placeholderView.strokeColor = placeholderStrokeColor;
        }
        showPagerIndicator();
        if (!isShowIndicator) tv_pager_indicator.setVisibility(GONE);
        if (!isShowSaveBtn) tv_save.setVisibility(GONE);
        else tv_save.setOnClickListener(this);
    }

    private void showPagerIndicator() {
        if (urls.size() > 1) tv_pager_indicator.setText((getRealPosition() + 1) + "/" + urls.size());
    }

    protected int getRealPosition() {
        return isInfinite ? position % urls.size() : position;
    }

    public ImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls = urls;
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView isShowPlaceholder(boolean isShow) {
        this.isShowPlaceholder = isShow;
        return this;
    }

    public ImageViewerPopupView isShowIndicator(boolean isShow) {
        this.isShowIndicator = isShow;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean isShow) {
        this.isShowSaveBtn = isShow;
        return this;
    }

    public ImageViewerPopupView isInfinite(boolean isInfinite) {
        this.isInfinite = isInfinite;
        return this;
    }

    public ImageViewerPopupView setPlaceholderColor(int color) {
        this.placeholderColor = color;
        return this;
    }

    public ImageViewerPopupView setPlaceholderRadius(int radius) {
        this.placeholderRadius = radius;
        return this;
    }

    public ImageViewerPopupView setPlaceholderStrokeColor(int strokeColor) {
        this.placeholderStrokeColor = strokeColor;
        return this;
    }

    public ImageViewerPopupView setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public ImageViewerPopupView setLongPressListener(OnImageViewerLongPressListener listener) {
        this.longPressListener = listener;
        return this;
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        if (srcView != null) {
            int[] location = new int[2];
            srcView.getLocationInWindow(location);
            rect = new Rect(location[0], location[1], location[0] + srcView.getWidth(), location[1] + srcView.getHeight());
        }
        return this;
    }

    public void updateSrcView(ImageView srcView) {
        setSrcView(srcView, position);
    }

    @Override
    public void onRelease() {
        dismiss();
    }

    /**
     * Does nothing here; the library fades the background, the indicator and the save button as
     * the image is dragged away.
     */
    @Override
    public void onDragChange(int dy, float scale, float fraction) {
    }

    /** The save button: copies the current image's file into the app's pictures folder. */
    @Override
    public void onClick(View v) {
        if (v != tv_save) return;
        Context context = getContext();
        Object uri = urls.get(getRealPosition());
        new Thread(() -> {
            File file = imageLoader.getImageFile(context, uri);
            File target = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
            boolean saved = false;
            if (file != null) {
                try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    saved = true;
                } catch (Exception e) {
                    saved = false;
                }
            }
            final boolean ok = saved;
            post(() -> Toast.makeText(context, ok ? "已保存到相册！" : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }

    private class PhotoViewAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        @Override
        public int getCount() {
            return isInfinite ? 100000 : urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int pos) {
            int realPosition = isInfinite ? pos % urls.size() : pos;
            FrameLayout page = new FrameLayout(parent.getContext());
            ProgressBar loading = new ProgressBar(parent.getContext());
            loading.setVisibility(GONE);
            View view = imageLoader.loadImage(realPosition, urls.get(realPosition), ImageViewerPopupView.this, snapshotView, loading);
            view.setOnClickListener(v -> dismiss());
            view.setOnLongClickListener(v -> {
                if (longPressListener != null) longPressListener.onLongPressed(ImageViewerPopupView.this, realPosition);
                return longPressListener != null;
            });
            page.addView(view, new FrameLayout.LayoutParams(-1, -1));
            page.addView(loading, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            parent.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup parent, int pos, Object object) {
            parent.removeView((View) object);
        }

        @Override
        public void onPageSelected(int pos) {
            position = pos;
            showPagerIndicator();
            if (srcViewUpdateListener != null) srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, getRealPosition());
        }

        @Override
        public void onPageScrolled(int pos, float offset, int offsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
