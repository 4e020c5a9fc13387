/*
 * BaseQuickAdapter that inflates item_hotel_recomd_good for each string in the list; convert binds
 * nothing, so every card looks the same and only the item count matters.
 */
package com.pf.palmplanet.ui.adapter.hotel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;

import java.util.List;

/**
 * Two-column grid of recommended hotels on the recommend page. The items are still placeholders,
 * so each card shows the layout as it is.
 */
public class HotelRecomdGoodAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HotelRecomdGoodAdapter(BaseActivity activity, List<String> data) {
        super(R.layout.item_hotel_recomd_good, data);
        this.mContext = activity;
    }

    /**
     * Left empty, so the item values are never read.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
