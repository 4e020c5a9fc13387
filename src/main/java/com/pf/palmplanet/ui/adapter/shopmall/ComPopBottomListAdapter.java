/*
 * Binds BottomListBean rows into the layout id the caller passes in, and keeps the BenefitType
 * given at construction so convert can branch on the kind of benefit being listed.
 */
package com.pf.palmplanet.ui.adapter.shopmall;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.common.BenefitType;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.BottomListBean;

import java.util.List;

public class ComPopBottomListAdapter extends BaseQuickAdapter<BottomListBean, BaseViewHolder> {
    private BenefitType type;

    public ComPopBottomListAdapter(BaseActivity activity, List<BottomListBean> listBeans, int layoutId, BenefitType type) {
        super(layoutId, listBeans);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BottomListBean item) {
        // A switch on an enum throws NullPointerException when the value is null, so callers must
        // pass a non-null BenefitType.
        switch (type) {
            case PARAM:
                break;
            case SAFE:
                break;
            case COUPON:
                break;
        }
    }
}
