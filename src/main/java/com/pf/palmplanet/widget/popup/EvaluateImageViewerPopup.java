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
        if(H==null) return;
        if(I==null) {
            I = new PhotoView(getContext());
            I.setEnabled(false);
            w.addView(I);
            I.setScaleType(H.getScaleType());
            I.setTranslationX(G.left);
            I.setTranslationY(G.top);
            XPopupUtils.I(I, G.width(), G.height());
        }
        int realPos = getRealPosition();
        I.setTag(realPos);
        // The drawable is copied through its constant state so the overlay does not share drawable
        // state with H; any failure is ignored and the overlay stays without an image.
        if (H != null && H.getDrawable() != null) {
            try {
                I.setImageDrawable(H.getDrawable().getConstantState().newDrawable());
            } catch (Exception e) {

            }
        }
        updateBlankView();

        //load thumb file
        if (D != null) D.b(C.get(realPos), I);
    }

    private void updateBlankView(){
        // Leaves the placeholder INVISIBLE rather than GONE when J is false, so it keeps its place
        // in the layout.
        x.setVisibility(J ? View.VISIBLE : View.INVISIBLE);
        if (J){
            // A value of -1 means "keep the placeholder's own value" for color, radius and stroke
            // color.
            if(K!=-1)x.color=K;
            if(M!=-1)x.radius=M;
            if(L!=-1)x.strokeColor=L;
            // update placeholderView size, need fix position on viewpager sliding
            XPopupUtils.I(x, G.width(), G.height());
            x.setTranslationX(G.left);
            x.setTranslationY(G.top);
            x.invalidate();
        }
    }

    private void updateIndicator(){
        // With one image or none the indicator text is left as it was; the title then copies
        // whatever y already shows.
        if(C.size()>1){
            int realPosition = getRealPosition();
            y.setText((realPosition+1)+"/"+C.size());
        }
        if (N) z.setVisibility(View.VISIBLE);
        tvTitle.setText(y.getText().toString());
    }

    private void initTitleBar() {
        ViewGroup group = (ViewGroup) findViewById(R.id.ll_root);
        group.setPadding(0, ScreenUtil.getStatusBarHeight(activity), 0, 0);
        StatusBarUtil.initStatusBar(activity);
        ScreenUtil.setStatusBarColor(activity, R.color.white);
        findViewById(R.id.ll_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q();
            }
        });
        findViewById(R.id.ll_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showToast("删除");
                // Deletion runs in order: remove from C, refresh the pager, close if it was the
                // last image, then tell the activity the old index and item. Reordering would let
                // the activity see a list that still holds the item.
                final ImageAdapter adapter = (ImageAdapter) A.getAdapter();
                int totalSize = C.size();
                int realPosition = getRealPosition();
                Object data = C.get(realPosition);
                // Removes by object, not by index, so equal items earlier in C would be removed
                // first.
                C.remove(data);
                adapter.notifyDataSetChanged();
                if (totalSize == 1) q();
                // Reset so the title is not left showing the old "n/total" text when only one
                // image remains and updateIndicator skips the update.
                y.setText("1");
                updateIndicator();
                activity.removeItem(realPosition, data);
            }
        });
        updateIndicator();
    }

    @Override
    protected void A() {
        y = (TextView)findViewById(R.id.tv_pager_indicator);

        z = (TextView)findViewById(R.id.tv_save);
        x = (BlankView)findViewById(R.id.placeholderView);

        w = (PhotoViewContainer)findViewById(R.id.photoViewContainer);
        w.setOnDragChangeListener(this);
        A = (HackyViewPager)findViewById(R.id.pager);
        ImageAdapter adapter = new ImageAdapter();
        A.setAdapter(adapter);
        // The start page is set before the pager is shown; it stays INVISIBLE until the open
        // animation reveals it.
        A.setCurrentItem(F);
        A.setVisibility(INVISIBLE);
        prepareTransitionView();
        // Keeps two pages on each side alive, so nearby images do not reload while swiping.
        A.setOffscreenPageLimit(2);
        A.addOnPageChangeListener(adapter);


        if(!O)y.setVisibility(GONE);
        if(!N) z.setVisibility(GONE);
        else z.setOnClickListener(this);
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
     * The page listener and D are cleared on every path. A ClassCastException from super.o() is
     * swallowed after cleanup, and any other error is rethrown after cleanup.
     */
    @Override
    public void o() {
        try {
            super.o();
        }catch (ClassCastException e){
            A.removeOnPageChangeListener((ImageAdapter) A.getAdapter());
            D=null;
            return;
        }
        catch (Throwable throwable){
            A.removeOnPageChangeListener((ImageAdapter) A.getAdapter());
            D=null;
            throw throwable;
        }

        A.removeOnPageChangeListener((ImageAdapter) A.getAdapter());
        D = null;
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
            // In loop mode the count is a fixed 100000 and positions wrap modulo C.size(). With 3
            // images, page 7 shows image 1.
            return P?100000:C.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pos) {
            // When P is true and C is empty, the modulo throws ArithmeticException.
            final int realPosition = P ? pos % C.size() : pos;
            FrameLayout frameLayout = createContainer(container.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ProgressBar loading = createLoading(container.getContext());
            View target = D.c(realPosition, C.get(realPosition), EvaluateImageViewerPopup.this, I,loading);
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
            int size = XPopupUtils.m(v_2.getContext(), 40f);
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
            // F holds the raw pager position, which may exceed C.size() in loop mode;
            // getRealPosition is used to map it.
            F = position;
            updateIndicator();
            if(E!=null) E.a(EvaluateImageViewerPopup.this, getRealPosition());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
