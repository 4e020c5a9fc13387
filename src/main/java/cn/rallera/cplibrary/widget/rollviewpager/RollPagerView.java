/*
 * A relative layout that holds a ViewPager built in code and an optional indicator pinned to the
 * bottom. With a LoopPagerAdapter of more than one real page, the pager starts at a large virtual
 * position, and a main-thread Runnable advances it every three seconds by reposting itself. Page
 * selection is mapped back to a real index with modulo for the indicator. Playback pauses on touch
 * down, restarts on release, attach and data change, and stops on detach.
 */
package cn.rallera.cplibrary.widget.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.rollviewpager.adapter.LoopPagerAdapter;
import cn.rallera.cplibrary.widget.rollviewpager.hintview.HintView;

/**
 * 自动轮播控件：ViewPager + 底部指示器，多于一页时每隔3秒翻页，触摸时暂停
 */
public class RollPagerView extends RelativeLayout {

    private static final long PLAY_DELAY = 3000;

    private final ViewPager viewPager;
    /**
     * A main-looper handler, so playTask always runs on the UI thread where the ViewPager may be
     * changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoopPagerAdapter adapter;
    private HintView hintView;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getRealCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
            // Reposts unconditionally. Only removeCallbacks in restartPlay, on touch down or on
            // detach stops the loop.
            handler.postDelayed(this, PLAY_DELAY);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // An id lets the pager's state be saved and restored with the view hierarchy.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null && adapter != null && adapter.getRealCount() > 0) {
                    // Maps a virtual position to a real page. For example, 1073741822 with 4 pages
                    // is index 2.
                    hintView.setCurrent(position % adapter.getRealCount());
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        onDataSetChanged();
    }

    /**
     * 设置指示器（须是View），放在底部
     */
    public void setHintView(HintView hintView) {
        if (this.hintView != null) {
            // The cast relies on every HintView also being a View, as the interface requires.
            removeView((View) this.hintView);
        }
        this.hintView = hintView;
        View view = (View) hintView;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        int padding = ScreenUtils2.dip2px(getContext(), 8);
        view.setPadding(padding, padding, padding, padding);
        addView(view, lp);
        if (adapter != null) {
            // Gravity 1 centers the dots, per HintView.initView.
            hintView.initView(adapter.getRealCount(), 1);
        }
    }

    /**
     * 数据变化后重置指示器和起始页并重新开始轮播
     */
    public void onDataSetChanged() {
        int count = adapter == null ? 0 : adapter.getRealCount();
        if (hintView != null) {
            hintView.initView(count, 1);
        }
        if (count > 1) {
            // Starting near the middle of the virtual range leaves room to swipe backward as well
            // as forward. Subtracting the remainder makes the first page real index 0: middle
            // 1073741823 with 4 pages gives 1073741820.
            int middle = Integer.MAX_VALUE / 2;
            viewPager.setCurrentItem(middle - middle % count, false);
        }
        restartPlay();
    }

    private void restartPlay() {
        // Removing first keeps at most one pending playTask, so repeated calls never make the
        // rotation faster.
        handler.removeCallbacks(playTask);
        // Nothing is posted while detached. onAttachedToWindow calls this again later.
        if (adapter != null && adapter.getRealCount() > 1 && isAttachedToWindow()) {
            handler.postDelayed(playTask, PLAY_DELAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Pauses while the finger is down. Release restarts playback with a full three-second
            // delay.
            handler.removeCallbacks(playTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }
}
