package com.pf.palmplanet.ui.adapter.shopmall;

import android.widget.GridLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.ShopDynamicsBean;
import com.pf.palmplanet.util.HomeViewHelper;

import java.util.List;

/**
 * Binds store dynamic records: each row rebuilds its image grid from the record's pictures, then
 * hands the other fields to ShopFindAdapter.bindItem, so these rows share that adapter's binding.
 */
public class StoreDynamicAdapter extends BaseQuickAdapter<ShopDynamicsBean.DataBean.RecordsBean, BaseViewHolder> {

    private BaseActivity activity;
    public StoreDynamicAdapter(BaseActivity activity, List<ShopDynamicsBean.DataBean.RecordsBean> data) {
        super(R.layout.item_store_dynamic, data);

        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDynamicsBean.DataBean.RecordsBean item) {
        GridLayout gridL = helper.getView(R.id.gridL);
        // The activity kept by the constructor is passed to both helpers as their context.
        HomeViewHelper.addImageGrid(activity, item.getPictures(), gridL, 86);

        ShopFindAdapter.bindItem(activity, helper, item);
    }
}
