/*
 * A pager adapter that simulates an endless loop. With two or more real pages it reports
 * Integer.MAX_VALUE positions and maps each one to position % getRealCount() when asking the
 * subclass for a view. Each page object is the View itself, and data changes are also passed on to
 * the owning RollPagerView.
 */
package cn.rallera.cplibrary.widget.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;

/**
 * 无限循环的轮播适配器：子类按真实位置（0到getRealCount()-1）提供页面
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    private final RollPagerView rollPagerView;

    public LoopPagerAdapter(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        // With 0 or 1 page the real count is returned, so the pager does not scroll through copies
        // of a single page.
        return getRealCount() <= 1 ? getRealCount() : Integer.MAX_VALUE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Also resets the pager's start position and indicator and restarts playback.
        rollPagerView.onDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager destroy and recreate every page on notifyDataSetChanged,
        // since one real page backs many virtual positions.
        return POSITION_NONE;
    }
}
