/*
 * Binds the left column of a hotel location popup. Each row shows its item's content, and its
 * background marks selection: white when the bean's selected flag is set, font_f5 otherwise.
 * Changing the flag and refreshing the adapter moves the highlight.
 */
package com.pf.palmplanet.ui.adapter.hotel;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.model.dnation.PopupDnationFoodSortBean;

import java.util.List;

public class PwindowLocLeftAdapter extends BaseQuickAdapter<PopupDnationFoodSortBean, BaseViewHolder> {

    private Activity activity;

    public PwindowLocLeftAdapter(Activity mContext, List<PopupDnationFoodSortBean> data) {
        super(R.layout.item_hotel_pwindow_left, data);
        // mContext is the base adapter's context field, set here from the same activity kept in
        // activity.
        this.mContext = mContext;
        this.activity = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PopupDnationFoodSortBean item) {
        TextView tvTag = helper.getView(R.id.tv);
        tvTag.setText(item.getContent());

        // Both branches set a background, so a recycled row never keeps a stale highlight.
        if (item.isSelected()) {
            tvTag.setBackgroundColor(activity.getResources().getColor(R.color.white));
        } else {
            tvTag.setBackgroundColor(activity.getResources().getColor(R.color.font_f5));
        }
    }
}
