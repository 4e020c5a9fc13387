/*
 * Shows scenic entries of a place in the same row layout as the food list.
 * DenationEnjoyMultiAdapter.bindScenic fills each row, and convert adds fixed padding and an
 * optional background. A click jumps by the entry's type, link and id.
 */
package com.pf.palmplanet.ui.adapter.person;

import android.widget.LinearLayout;

import cn.rallera.cplibrary.util.ScreenUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.dnation.DnationNScenicBean;
import com.pf.palmplanet.ui.adapter.destination.DenationEnjoyMultiAdapter;

import java.util.List;

public class PlaceScenicAdapter extends BaseQuickAdapter<DnationNScenicBean.DataBean, BaseViewHolder> {
    private int backgroundRes;
    private BaseActivity activity;

    public PlaceScenicAdapter(BaseActivity activity, List<DnationNScenicBean.DataBean> list) {
        super(R.layout.item_denation_eat, list);
        this.activity = activity;
        setOnItemClickListener((adapter, view, position) -> {
            DnationNScenicBean.DataBean bean = list.get(position);
            BaseActivity.jump(activity, bean.getType(), bean.getJumpUrl(), bean.getUuuid());
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, DnationNScenicBean.DataBean item) {
        DenationEnjoyMultiAdapter.bindScenic(activity, holder, item);
        LinearLayout llRoot = holder.getView(R.id.ll_root);
        // Horizontal padding is 15dp and vertical padding 10dp, recomputed in pixels each time a
        // row is bound.
        int dLR = ScreenUtils2.dip2px(activity, 15);
        int dTB = ScreenUtils2.dip2px(activity, 10);
        llRoot.setPadding(dLR, dTB, dLR, dTB);
        // Zero keeps the layout's own background; a value set through setBackgroundRes reaches
        // only rows bound after the call, since nothing is redrawn.
        if (backgroundRes != 0) {
            llRoot.setBackgroundResource(backgroundRes);
        }
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }
}
