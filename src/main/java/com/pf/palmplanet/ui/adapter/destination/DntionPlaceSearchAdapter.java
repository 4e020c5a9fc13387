package com.pf.palmplanet.ui.adapter.destination;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.model.dnation.DnationAllCitiesBean;

/**
 * Item views are looked up but nothing is bound yet; the rows use the search item layout.
 */
public class DntionPlaceSearchAdapter extends BaseQuickAdapter<DnationAllCitiesBean.DataBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, DnationAllCitiesBean.DataBean item) {

        // views are looked up but not bound yet
        TextView tv_name =helper.getView(R.id.tv_name);
        ImageView iv = helper.getView(R.id.iv);
    }

    public DntionPlaceSearchAdapter() {
        super(R.layout.item_shop_mall_search);
    }

}
