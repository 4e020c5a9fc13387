/*
 * Shows a store's banners as a looping pager of rounded images, each opening its jump target when
 * tapped. The banner list and activity passed to the constructor are kept as they are.
 * getRealCount reports the list size to the looping base adapter, getView builds a fresh image
 * view for one banner, and the click handler checks the connection before it navigates.
 */
package com.pf.palmplanet.ui.adapter.shopmall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.network.NetworkUtils;
import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;
import cn.rallera.cplibrary.widget.rollviewpager.adapter.LoopPagerAdapter;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.ShopStoreInfoBean;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.widget.CropRoundImageView;

import java.util.List;

public class StoreBannerAdapter extends LoopPagerAdapter {

    private List<ShopStoreInfoBean.DataBean.BannersBean> banners;
    private BaseActivity activity;


    public StoreBannerAdapter(BaseActivity activity, RollPagerView rollPagerView, List<ShopStoreInfoBean.DataBean.BannersBean> list) {
        super(rollPagerView);
        this.activity = activity;
        this.banners = list;
    }

    @Override
    public View getView(ViewGroup parent, int position) {
        // position indexes straight into banners, so it must stay below getRealCount.
        final ShopStoreInfoBean.DataBean.BannersBean model = banners.get(position);
        ImageView imageView = new CropRoundImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setBackgroundColor(0xFFFFFFFF);
        ImageLoader.loadRounded(model.getImage(), imageView, 12);

        // jumpUrl and model are final locals so the click lambda keeps this banner's values.
        final String jumpUrl = model.getJumpUrl();
        imageView.setOnClickListener(v -> onBannerClick(jumpUrl, model, v));
        return imageView;
    }

    @Override
    public int getRealCount() {
        return this.banners.size();
    }

    private void onBannerClick(String jumpUrl, ShopStoreInfoBean.DataBean.BannersBean model, View itemView) {
        //判断有没有网络 并提示
        if (!NetworkUtils.isConnected(activity)) {
            activity.showToast(activity.getResources().getString(R.string.no_network));
            return;
        }

        // A banner whose jump URL is null or empty does nothing when tapped; otherwise its type,
        // URL and uuuid go to BaseActivity.jump.
        if (!StringUtils.isEmptyOrNullString(jumpUrl)) {
            BaseActivity.jump(activity, model.getType(), jumpUrl, model.getUuuid());
        }


    }
}
