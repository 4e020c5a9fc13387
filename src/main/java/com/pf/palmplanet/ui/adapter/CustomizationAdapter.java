/*
 * Shows hot route records as cards with a title, description, city, background image and gradient
 * tags. Tapping a card opens the route's map detail screen, using the id of the record at the
 * tapped position in getData().
 */
package com.pf.palmplanet.ui.adapter;

import android.view.View;

import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.customization.HotPopularRouteBean;
import com.pf.palmplanet.ui.activity.customization.JourneyDetailMapActivity;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.widget.CropRoundImageView;

import java.util.List;

public class CustomizationAdapter extends BaseQuickAdapter<HotPopularRouteBean.DataBean.RecordsBean, BaseViewHolder> {

    private BaseActivity activity;

    public CustomizationAdapter(BaseActivity activity, List<HotPopularRouteBean.DataBean.RecordsBean> data) {
        super(R.layout.item_customization, data);
        this.activity = activity;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getData() returns the adapter's current list, so the lookup follows any later
                // changes to the data.
                HotPopularRouteBean.DataBean.RecordsBean bean = getData().get(position);
                JourneyDetailMapActivity.jumpToMe(activity, bean.getId());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, HotPopularRouteBean.DataBean.RecordsBean item) {
        CropRoundImageView iv = helper.getView(R.id.iv);
        CLFlexboxLayout fbl = helper.getView(R.id.fbl);

        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_des, item.getDesc())
                .setText(R.id.tv_site, item.getCityName());

        ImageLoader.loadCached(item.getBackground(), iv);
        // Tags come from the record and are laid out into this holder's flexbox each time the card
        // is bound.
        HomeViewHelper.addGradientTags(activity, item.getTags(), fbl);
    }

}
