/*
 * Binds sort options in the hotel popup. Each row shows its content. The selected row gets
 * main_color text and a select_orange icon set through DrawableUtil, while the others get font_19
 * text and no compound drawables.
 */
package com.pf.palmplanet.ui.adapter.hotel;

import android.app.Activity;
import android.widget.TextView;

import cn.rallera.cplibrary.util.DrawableUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.model.dnation.PopupDnationFoodSortBean;

import java.util.List;

public class PwindowSortAdapter extends BaseQuickAdapter<PopupDnationFoodSortBean, BaseViewHolder> {

    private Activity activity;

    public PwindowSortAdapter(Activity mContext, List<PopupDnationFoodSortBean> data) {
        super(R.layout.item_hotel_pwindow_sort, data);
        this.mContext = mContext;
        this.activity = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PopupDnationFoodSortBean item) {
        TextView tvTag = helper.getView(R.id.tv);
        tvTag.setText(item.getContent());

        if (item.isSelected()) {
            // The last argument 1 is the icon padding in dp.
            DrawableUtil.setTextDrawable(activity, R.drawable.select_orange, tvTag, 1);
            // The colour is read through the base class's mContext, which the constructor set to
            // the same activity.
            tvTag.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            tvTag.setTextColor(mContext.getResources().getColor(R.color.font_19));
            // Clearing all four compound drawables removes any icon a recycled view kept from an
            // earlier selected row.
            tvTag.setCompoundDrawables(null, null, null, null);
        }
    }
}
