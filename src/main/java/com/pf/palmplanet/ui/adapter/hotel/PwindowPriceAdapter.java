/*
 * Binds price options in the hotel popup. Each option shows its content, and the background swaps
 * between hotel_bg1 for the selected option and shape_bgf7_c5 otherwise, following the bean's
 * selected flag.
 */
package com.pf.palmplanet.ui.adapter.hotel;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.model.dnation.PopupDnationFoodSortBean;

import java.util.List;

public class PwindowPriceAdapter extends BaseQuickAdapter<PopupDnationFoodSortBean, BaseViewHolder> {

    public PwindowPriceAdapter(Activity mContext, List<PopupDnationFoodSortBean> data) {
        super(R.layout.item_hotel_pwindow_price, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PopupDnationFoodSortBean item) {
        TextView tvTag = helper.getView(R.id.tv);
        tvTag.setText(item.getContent());

        // A background is set in both branches, so recycled rows never show an old selection.
        if (item.isSelected()) {
            tvTag.setBackgroundResource(R.drawable.hotel_bg1);
        } else {
            tvTag.setBackgroundResource(R.drawable.shape_bgf7_c5);
        }
    }
}
