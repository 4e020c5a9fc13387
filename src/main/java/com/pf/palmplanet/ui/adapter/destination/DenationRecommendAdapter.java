/*
 * Binds recommended itinerary items into item_denation_recommend rows, showing the first picture,
 * the name and the theme. A row tap becomes a BaseActivity.jump call with that item's type, jump
 * URL and getUuuid value.
 */
package com.pf.palmplanet.ui.adapter.destination;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.dnation.DnationItineraryBean;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

public class DenationRecommendAdapter extends BaseQuickAdapter<DnationItineraryBean.DataBean, BaseViewHolder> {


    public DenationRecommendAdapter(BaseActivity activity, List<DnationItineraryBean.DataBean> list) {
        super(R.layout.item_denation_recommend, list);
        setOnItemClickListener((adapter, view, position) -> {
            // The tapped item is looked up in the list passed to the constructor, not in
            // getData(), so that list must stay the one the adapter shows for positions to match.
            DnationItineraryBean.DataBean dataBean = list.get(position);
            BaseActivity.jump(activity, dataBean.getType(), dataBean.getJumpUrl(), dataBean.getUuuid());
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, DnationItineraryBean.DataBean item) {

        if (item.getPictures() != null && item.getPictures().size() > 0) {
            ImageLoader.loadCached(item.getPictures().get(0), (ImageView) helper.getView(R.id.iv));
        }
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_des, item.getTheme());

    }

}
