/*
 * Inflates one item_evaluate row for each string in the given list; convert writes no data into
 * the row, so only the layout's own contents appear.
 */
package com.pf.palmplanet.ui.adapter.shopmall;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;

import java.util.List;

public class ProductEvaluateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProductEvaluateAdapter(BaseActivity activity, List<String> list) {
        super(R.layout.item_evaluate, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

}
