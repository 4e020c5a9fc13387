package com.pf.palmplanet.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.rallera.cplibrary.util.ScreenUtil;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.BlankView;
import com.lxj.xpopup.widget.HackyViewPager;
import com.lxj.xpopup.widget.PhotoViewContainer;
import com.pf.palmplanet.R;
import com.pf.palmplanet.ui.activity.destination.DntionEvaluateActivity;
import com.pf.palmplanet.util.StatusBarUtil;

/**
 * Image viewer for the evaluation screen, using its own layout with a title bar whose delete
 * action removes the shown image and reports it back to the activity.
 */
public class EvaluateImageViewerPopup extends ImageViewerPopupView {
    private TextView tvTitle;
    private DntionEvaluateActivity activity;

    public EvaluateImageViewerPopup(DntionEvaluateActivity activity) {
        super(activity);
        this.activity = activity;
        // Looked up in the constructor, so the inflated inner layout must contain R.id.tv_title or
        // updateIndicator fails on its first call.
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    private void prepareTransitionView(){
        if(srcView==null) return;
        if(snapshotView==null) {
            snapshotView = new PhotoView(getContext());
            snapshotView.setEnabled(false);
            photoViewContainer.addView(snapshotView);
            snapshotView.setScaleType(srcView.getScaleType());
            snapshotView.setTranslationX(rect.left);
            snapshotView.setTranslationY(rect.top);
            XPopupUtils.setWidthHeight(snapshotView, rect.width(), rect.height());
        }
        int realPos = getRealPosition();
        snapshotView.setTag(realPos);
        // The drawable is copied through its constant state so the overlay does not share drawable
        // state with srcView; any failure is ignored and the overlay stays without an image.
        if (srcView != null && srcView.getDrawable() != null) {
            try {
                snapshotView.setImageDrawable(srcView.getDrawable().getConstantState().newDrawable());
            } catch (Exception e) {

            }
        }
        updateBlankView();

        //load thumb file
        if (imageLoader != null) imageLoader.loadSnapshot(urls.get(realPos), snapshotView);
    }

    private void updateBlankView(){
        // Leaves the placeholder INVISIBLE rather than GONE when isShowPlaceholder is false, so it keeps its place
        // in the layout.
        placeholderView.setVisibility(isShowPlaceholder ? View.VISIBLE : View.INVISIBLE);
        if (isShowPlaceholder){
            // A value of -1 means "keep the placeholder's own value" for color, radius and stroke
            // color.
            if(placeholderColor!=-1)placeholderView.color=placeholderColor;
            if(placeholderRadius!=-1)placeholderView.radius=placeholderRadius;
            if(placeholderStrokeColor!=-1)placeholderView.strokeColor=placeholderStrokeColor;
            // update placeholderView size, need fix position on viewpager sliding
            XPopupUtils.setWidthHeight(placeholderView, rect.width(), rect.height());
            placeholderView.setTranslationX(rect.left);
            placeholderView.setTranslationY(rect.top);
            placeholderView.invalidate();
        }
    }

    private void updateIndicator(){
        // With one image or none the indicator text is left as it was; the title then copies
        // whatever tv_pager_indicator already shows.
        if(urls.size()>1){
            int realPosition = getRealPosition();
            tv_pager_indicator.setText((realPosition+1)+"/"+urls.size());
        }
        if (isShowSaveBtn) tv_save.setVisibility(View.VISIBLE);
        tvTitle.setText(tv_pager_indicator.getText().toString());
    }

    private void initTitleBar() {
        ViewGroup group = (ViewGroup) findViewById(R.id.ll_root);
        group.setPadding(0, ScreenUtil.getStatusBarHeight(activity), 0, 0);
        StatusBarUtil.setLightStatus(activity);
        ScreenUtil.setStatusBarColor(activity, R.color.white);
        findViewById(R.id.ll_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ll_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showToast("删除");
                // Deletion runs in order: remove from urls, refresh the pager, close if it was the
                // last image, then tell the activity the old index and item. Reordering would let
                // the activity see a list that still holds the item.
                final ImageAdapter adapter = (ImageAdapter) pager.getAdapter();
                int totalSize = urls.size();
                int realPosition = getRealPosition();
                Object data = urls.get(realPosition);
                // Removes by object, not by index, so equal items earlier in urls would be removed
                // first.
                urls.remove(data);
                if (!urls.isEmpty()) adapter.notifyDataSetChanged();
                if (totalSize == 1) dismiss();
                // Reset so the title is not left showing the old "n/total" text when only one
                // image remains and updateIndicator skips the update.
                tv_pager_indicator.setText("1");
                updateIndicator();
                activity.removeItem(realPosition, data);
            }
        });
        updateIndicator();
    }

    @Override
    protected void initPopupContent() {
        tv_pager_indicator = (TextView)findViewById(R.id.tv_pager_indicator);

        tv_save = (TextView)findViewById(R.id.tv_save);
        placeholderView = (BlankView)findViewById(R.id.placeholderView);

        photoViewContainer = (PhotoViewContainer)findViewById(R.id.photoViewContainer);
        photoViewContainer.setOnDragChangeListener(this);
        pager = (HackyViewPager)findViewById(R.id.pager);
        ImageAdapter adapter = new ImageAdapter();
        pager.setAdapter(adapter);
        // The start page is set before the pager is shown; it stays INVISIBLE until the open
        // animation reveals it.
        pager.setCurrentItem(position);
        pager.setVisibility(INVISIBLE);
        prepareTransitionView();
        // Keeps two pages on each side alive, so nearby images do not reload while swiping.
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(adapter);


        if(!isShowIndicator)tv_pager_indicator.setVisibility(GONE);
        if(!isShowSaveBtn) tv_save.setVisibility(GONE);
        else tv_save.setOnClickListener(this);
        initTitleBar();
    }

    @Override
    protected int getRealPosition(){
        return super.getRealPosition();
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * The page listener and imageLoader are cleared on every path. A ClassCastException from super.destroy() is
     * swallowed after cleanup, and any other error is rethrown after cleanup.
     */
    @Override
    public void destroy() {
        try {
            super.destroy();
        }catch (ClassCastException e){
            pager.removeOnPageChangeListener((ImageAdapter) pager.getAdapter());
            imageLoader=null;
            return;
        }
        catch (Throwable throwable){
            pager.removeOnPageChangeListener((ImageAdapter) pager.getAdapter());
            imageLoader=null;
            throw throwable;
        }

        pager.removeOnPageChangeListener((ImageAdapter) pager.getAdapter());
        imageLoader = null;
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.pop_view_img_evaluate;
    }

    /**
     * Pager adapter that also listens for page changes, so the indicator and title follow the
     * current page.
     */
    public class ImageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            // In loop mode the count is a fixed 100000 and positions wrap modulo urls.size(). With 3
            // images, page 7 shows image 1.
            return isInfinite?100000:urls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pos) {
            // When isInfinite is true and urls is empty, the modulo throws ArithmeticException.
            final int realPosition = isInfinite ? pos % urls.size() : pos;
            FrameLayout frameLayout = createContainer(container.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ProgressBar loading = createLoading(container.getContext());
            View target = imageLoader.loadImage(realPosition, urls.get(realPosition), EvaluateImageViewerPopup.this, snapshotView,loading);
            frameLayout.addView(target, params);
            frameLayout.addView(loading);
            container.addView(frameLayout);
            return frameLayout;
        }

        private FrameLayout createContainer(Context context) {
            FrameLayout frameLayout = new FrameLayout(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout.setLayoutParams(params);
            return frameLayout;
        }

        private ProgressBar createLoading(Context context) {
            ProgressBar bar = new ProgressBar(context);
            bar.setIndeterminate(true);
            int size = XPopupUtils.dp2px(container.getContext(), 40f);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.gravity = Gravity.CENTER;
            bar.setLayoutParams(params);
            bar.setVisibility(GONE);
            return bar;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE forces every page to be rebuilt on notifyDataSetChanged, which the
            // delete action needs so removed images disappear.
            return POSITION_NONE;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // position holds the raw pager position, which may exceed urls.size() in loop mode;
            // getRealPosition is used to map it.
            EvaluateImageViewerPopup.this.position = position;
            updateIndicator();
            if(srcViewUpdateListener!=null) srcViewUpdateListener.onSrcViewUpdate(EvaluateImageViewerPopup.this, getRealPosition());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
