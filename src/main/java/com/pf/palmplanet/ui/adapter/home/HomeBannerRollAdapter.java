/*
 * Supplies a looping pager with one full-size, center-cropped image per banner entry, loading each
 * picture through ImageLoader and routing taps to BaseActivity.jump. getView indexes the list
 * passed to the constructor and getRealCount reports that list's size, so both rely on the same
 * list. A tap first checks connectivity and stops with a toast when offline.
 */
package com.pf.palmplanet.ui.adapter.home;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.widget.imageview.RoundImageView;
import cn.rallera.cplibrary.util.network.NetworkUtils;
import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;
import cn.rallera.cplibrary.widget.rollviewpager.adapter.LoopPagerAdapter;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.home.HomeBannerTopBean;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

public class HomeBannerRollAdapter extends LoopPagerAdapter {

    private BaseActivity activity;
    private List<HomeBannerTopBean.DataBean> dataList;

    public HomeBannerRollAdapter(BaseActivity activity, RollPagerView viewPager, List<HomeBannerTopBean.DataBean> data) {
        super(viewPager);
        this.activity = activity;
        this.dataList = data;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // The list is read by position directly, so position must lie between 0 and getRealCount()
        // - 1.
        HomeBannerTopBean.DataBean dataBean = dataList.get(position);
        String imageRes = dataBean.getImage();
        String target = dataBean.getTarget();

        ImageView imageView;
        // useRoundImage starts as true, so pages are built as RoundImageView unless the field is
        // changed.
        if (useRoundImage) {
            imageView = new RoundImageView(container.getContext());
        } else {
            imageView = new AppCompatImageView(container.getContext());
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setBackgroundColor(Color.WHITE);

        ImageLoader.load2(activity, imageRes, imageView);
        // target is read once while the page is built and captured by the listener, so a tap uses
        // the value present at that moment.
        imageView.setOnClickListener(v -> onBannerClick(target, dataBean, v));
        return imageView;
    }

    /**
     * 设置图像是否为圆角图像
     */
    private boolean useRoundImage = true;

    /**
     * Banner点击事件
     */
    private void onBannerClick(String target, HomeBannerTopBean.DataBean BannerBean, View view) {
        // When offline, the tap ends here with a toast and never reaches the jump.
        if (!NetworkUtils.isConnected(activity)) {
            activity.showToast(activity.getResources().getString(R.string.no_network));
            return;
        }
        // An empty or null target makes the tap do nothing. Otherwise the entry's type, target and
        // uuid are passed on.
        if (!StringUtils.isEmptyOrNullString(target)) {
            BaseActivity.jump(activity,
                    BannerBean.getType(),
                    target,
                    BannerBean.getUuuid());
        }
    }

    /**
     * The count comes straight from the list, so an empty list gives zero pages.
     */
    @Override
    public int getRealCount() {
        return dataList.size();
    }

}
