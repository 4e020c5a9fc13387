/*
 * Shows food entries of a place. DenationEnjoyMultiAdapter.bindDelicious fills each row, and
 * convert then sets fixed padding and an optional background. A click jumps by the entry's type,
 * link and id.
 */
package com.pf.palmplanet.ui.adapter.person;

import android.widget.LinearLayout;

import cn.rallera.cplibrary.util.ScreenUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.dnation.DnationNDeliciousBean;
import com.pf.palmplanet.ui.adapter.destination.DenationEnjoyMultiAdapter;

import java.util.List;

public class PlaceFoodAdapter extends BaseQuickAdapter<DnationNDeliciousBean.DataBean, BaseViewHolder> {
    private int backgroundRes;
    private BaseActivity activity;

    public PlaceFoodAdapter(BaseActivity activity, List<DnationNDeliciousBean.DataBean> list) {
        super(R.layout.item_denation_eat, list);
        this.activity = activity;
        setOnItemClickListener((adapter, view, position) -> {
            DnationNDeliciousBean.DataBean bean = list.get(position);
            BaseActivity.jump(activity, bean.getType(), bean.getJumpUrl(), bean.getUuuid());
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, DnationNDeliciousBean.DataBean item) {
        DenationEnjoyMultiAdapter.bindDelicious(activity, holder, item);
        LinearLayout llRoot = holder.getView(R.id.ll_root);
        // Padding is 15dp left and right and 10dp top and bottom, converted to pixels for the
        // device on every bind.
        int dLR = ScreenUtils2.dip2px(activity, 15);
        int dTB = ScreenUtils2.dip2px(activity, 10);
        llRoot.setPadding(dLR, dTB, dLR, dTB);
        // A value of 0, the default, leaves the layout's background. setBackgroundRes does not
        // redraw, so it affects only rows bound afterwards.
        if (backgroundRes != 0) {
            llRoot.setBackgroundResource(backgroundRes);
        }
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }
}
