/*
 * Shows product specification rows, each with a flexbox of grey tags drawn by
 * HomeViewHelper.addGreyTags.
 */
package com.pf.palmplanet.ui.adapter.shopmall;

import android.widget.TextView;

import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.BottomListBean;
import com.pf.palmplanet.util.HomeViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ProductSpecificAdapter extends BaseQuickAdapter<BottomListBean, BaseViewHolder> {

    private BaseActivity activity;

    public ProductSpecificAdapter(BaseActivity activity, List<BottomListBean> list) {
        super(R.layout.item_product_specific, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, BottomListBean item) {
        List<String> listTag=new ArrayList<>();
        TextView tv_title = holder.getView(R.id.tv_title);
        CLFlexboxLayout flbx = holder.getView(R.id.cl);
        // The tag count grows with the row's layout position: position 0 gets 3 tags numbered 0 to
        // 2, and position 2 gets 5 tags numbered 0 to 4. A fresh listTag is built on every bind,
        // so no tags carry over from a recycled row through it.
        for(int i=0;i<holder.getLayoutPosition()+3;i++){
            listTag.add("橙子啊"+i);
        }
        HomeViewHelper.addGreyTags(activity,listTag, flbx,false);
    }
}
