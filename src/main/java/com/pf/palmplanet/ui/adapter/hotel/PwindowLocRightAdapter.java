/*
 * Binds the right column of the hotel location popup. Each row shows its item's content, a
 * share-of-users line, and, when the bean's selected flag is set, main_color text with a visible
 * check icon. The flag is read on every bind, so changing it and notifying the adapter updates the
 * row.
 */
package com.pf.palmplanet.ui.adapter.hotel;

import android.app.Activity;
import android.widget.TextView;

import cn.rallera.cplibrary.util.SpanUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.model.dnation.PopupDnationFoodSortBean;

import java.util.List;

public class PwindowLocRightAdapter extends BaseQuickAdapter<PopupDnationFoodSortBean, BaseViewHolder> {

    private Activity activity;

    public PwindowLocRightAdapter(Activity mContext, List<PopupDnationFoodSortBean> data) {
        super(R.layout.item_hotel_pwindow_loc_right, data);
        this.mContext = mContext;
        this.activity = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PopupDnationFoodSortBean item) {
        TextView tv_loc = helper.getView(R.id.tv_loc);
        tv_loc.setText(item.getContent());

        // The percentage text is a constant, the same for every row. The figure and the trailing
        // phrase differ only in colour, and both are at size 12.
        SpanUtils spanUtils = new SpanUtils(activity);
        spanUtils.append("5.9%");
        spanUtils.setForegroundColor(activity.getResources().getColor(R.color.main_color));
        spanUtils.setFontSize(12, true);
        spanUtils.append("的用户选择");
        spanUtils.setForegroundColor(activity.getResources().getColor(R.color.font_a2));
        spanUtils.setFontSize(12, true);
        helper.setText(R.id.tv_select_num, spanUtils.create());

        // Both branches set the text colour and the icon visibility, so a reused holder drops the
        // previous row's state.
        if (item.isSelected()) {
            tv_loc.setTextColor(activity.getResources().getColor(R.color.main_color));
            helper.setVisible(R.id.iv_select, true);
        } else {
            tv_loc.setTextColor(activity.getResources().getColor(R.color.font_19));
            helper.setVisible(R.id.iv_select, false);
        }
    }
}
