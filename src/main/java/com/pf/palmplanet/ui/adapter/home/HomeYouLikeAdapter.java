/*
 * Binds plain strings to the item_china_data layout; convert changes nothing, so every row shows
 * the layout as inflated.
 */
package com.pf.palmplanet.ui.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;

import java.util.List;

public class HomeYouLikeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeYouLikeAdapter(BaseActivity mContext, List<String> list) {
        super(R.layout.item_china_data, list);
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
