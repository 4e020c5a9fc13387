/*
 * Shows shopping sites of a place. DenationEnjoyMultiAdapter.bindMarket fills each row, and
 * convert then applies fixed padding and an optional background. A click jumps using the site's
 * type, link and id.
 */
package com.pf.palmplanet.ui.adapter.person;

import android.widget.LinearLayout;

import cn.rallera.cplibrary.util.ScreenUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.dnation.DnationNSupermarketBean;
import com.pf.palmplanet.ui.adapter.destination.DenationEnjoyMultiAdapter;

import java.util.List;

public class PlaceShopSiteAdapter extends BaseQuickAdapter<DnationNSupermarketBean.DataBean, BaseViewHolder> {
    private int backgroundRes;

    private BaseActivity activity;

    public PlaceShopSiteAdapter(BaseActivity activity, List<DnationNSupermarketBean.DataBean> list) {
        super(R.layout.item_dntion_shopsite, list);
        this.activity = activity;
        setOnItemClickListener((adapter, view, position) -> {
            DnationNSupermarketBean.DataBean bean = list.get(position);
            BaseActivity.jump(activity, bean.getType(), bean.getJumpUrl(), bean.getUuuid());
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, DnationNSupermarketBean.DataBean item) {
        DenationEnjoyMultiAdapter.bindMarket(activity, holder, item);
        LinearLayout llRoot = holder.getView(R.id.ll_root);
        // Left and right padding is 15dp and top and bottom padding is 10dp, turned into pixels
        // for the current screen on each bind.
        int dLR = ScreenUtils2.dip2px(activity, 15);
        int dTB = ScreenUtils2.dip2px(activity, 10);
        llRoot.setPadding(dLR, dTB, dLR, dTB);
        // The default of 0 keeps the layout's background; because setBackgroundRes does not notify
        // the list, rows already shown keep their old background until rebound.
        if (backgroundRes != 0) {
            llRoot.setBackgroundResource(backgroundRes);
        }
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }
}
