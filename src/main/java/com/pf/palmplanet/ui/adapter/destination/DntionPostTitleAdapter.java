/*
 * Binds topic titles into pill rows and highlights the selected one. selectItem keeps exactly one
 * title selected, and refreshData replaces or appends the list. The first row carries an arrow
 * drawable, and the last row shows iv_find in place of its title.
 */
package com.pf.palmplanet.ui.adapter.destination;

import android.view.View;
import android.widget.TextView;

import cn.rallera.cplibrary.util.DrawableUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.dnation.DnationTopicTitleBean;

import java.util.List;

public class DntionPostTitleAdapter extends BaseQuickAdapter<DnationTopicTitleBean.DataBean, BaseViewHolder> {

    private BaseActivity activity;

    public DntionPostTitleAdapter(BaseActivity activity, List<DnationTopicTitleBean.DataBean> data) {
        super(R.layout.item_dnation_post_title, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DnationTopicTitleBean.DataBean item) {
        TextView tv = helper.getView(R.id.tv);
        View iv = helper.getView(R.id.iv_find);
        tv.setText(item.getTitle());

        // Layout positions are compared directly with data indices: position 0 gets the arrow, and
        // the row at getData().size() - 1 is drawn as iv_find. Other rows have their drawables
        // cleared for recycling.
        if (helper.getLayoutPosition() == 0){
            DrawableUtil.setTextDrawable(activity, R.drawable.arrow_down_orange_circle, tv, 7);

        }else {
            tv.setCompoundDrawables(null,null,null,null);
        }

        if (helper.getLayoutPosition() == getData().size() - 1) {
            tv.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
        }

        if (item.isSelect()) {
            tv.setBackgroundResource(R.drawable.shape_bgyellow_c15);
            tv.setTextColor(activity.getResources().getColor(R.color.font_19));
            tv.setTextSize(15);
        } else {
            tv.setBackgroundResource(R.drawable.layer_dnation_title_c15);
            tv.setTextColor(activity.getResources().getColor(R.color.font_a2));
            tv.setTextSize(15);
        }
    }

    public void refreshData(List<DnationTopicTitleBean.DataBean> data, boolean is_oneload) {

        // With is_oneload true the list is replaced; with false, data is appended. Null or empty
        // data still triggers a refresh, so refreshData(null, true) empties the list.
        if (is_oneload) {
            getData().clear();
        }
        if (data != null && data.size() > 0) {
            getData().addAll(data);
        }
        notifyDataSetChanged();
    }

    public void selectItem(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelect(false);
        }
        // Every flag is cleared before one is set, leaving exactly one selected. position must be
        // a valid index or get throws.
        getData().get(position).setSelect(true);
        notifyDataSetChanged();
    }
}
