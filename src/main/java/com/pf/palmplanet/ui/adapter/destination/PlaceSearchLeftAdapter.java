/*
 * Binds continent names into a selectable list, styling each row by its own selected flag. The
 * adapter never changes that flag, so callers set it and then refresh.
 */
package com.pf.palmplanet.ui.adapter.destination;

import android.app.Activity;
import android.widget.TextView;

import cn.rallera.cplibrary.util.DrawableUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.model.dnation.DnationAllContinentsBean;

import java.util.List;

public class PlaceSearchLeftAdapter extends BaseQuickAdapter<DnationAllContinentsBean.DataBean, BaseViewHolder> {

    private Activity activity;

    public PlaceSearchLeftAdapter(Activity mContext, List<DnationAllContinentsBean.DataBean> data) {
        super(R.layout.item_hotel_pwindow_left, data);
        this.mContext = mContext;
        activity = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DnationAllContinentsBean.DataBean item) {
        TextView tv = helper.getView(R.id.tv);
        tv.setText(item.getName());

        // A selected row gets a white background, the mark color, 16sp text and a vertical line
        // drawable. An unselected row is reset to the f7 background, font_44, 14sp and no
        // drawable, so recycled rows lose the highlight.
        if (item.isSelected()) {
            tv.setBackgroundColor(activity.getResources().getColor(R.color.white));
            tv.setTextColor(activity.getResources().getColor(R.color.mark));
            tv.setTextSize(16);

            DrawableUtil.setTextDrawable(activity,activity.getResources().getDrawable(R.drawable.shape_line_cyan_vertical_c2),tv,0);
        } else {
            tv.setBackgroundColor(activity.getResources().getColor(R.color.bg_f7));
            tv.setTextColor(activity.getResources().getColor(R.color.font_44));
            tv.setCompoundDrawables(null,null,null,null);

            tv.setTextSize(14);
        }
    }


    /**
     * 刷新数据
     */
    public void refreshData(List<DnationAllContinentsBean.DataBean> data, boolean is_oneload) {

        // With is_oneload true the list is replaced; with false, data is appended. A null or empty
        // list only triggers a refresh.
        if (is_oneload) {
            getData().clear();
        }
        if (data != null && data.size() > 0) {
            getData().addAll(data);
        }
        notifyDataSetChanged();


    }
}
