/*
 * Shows recommended goods, with ProductRecommendProvider.bindGoodsItem drawing each row. A tap
 * opens the product with jump type "MP", and updateData accepts paged results.
 */
package com.pf.palmplanet.ui.adapter.shopmall;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.ShopHomeGoodsBean;
import com.pf.palmplanet.ui.adapter.shopmall.provider.ProductRecommendProvider;

import java.util.List;

public class ProductRecommendAdapter extends BaseQuickAdapter<ShopHomeGoodsBean.DataBean.RecordsBean, BaseViewHolder> {

    private BaseActivity activity;

    public ProductRecommendAdapter(BaseActivity activity, List<ShopHomeGoodsBean.DataBean.RecordsBean> list) {
        super(R.layout.item_product_recommend, list);
        this.activity = activity;
        setOnItemClickListener((adapter, view, position) -> {
            // Reads from the constructor's list, so items added through updateData can be reached
            // only while getData() is that same list.
            ShopHomeGoodsBean.DataBean.RecordsBean recordsBean = list.get(position);
            BaseActivity.jump(activity, "MP", recordsBean.getJumpUrl(), recordsBean.getUuuid());
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopHomeGoodsBean.DataBean.RecordsBean item) {
        ProductRecommendProvider.bindGoodsItem(activity, holder, item);
    }

    /**
     * With refresh true the list is cleared before adding. A null or empty page adds nothing but
     * still triggers a full redraw.
     */
    public void updateData(List<ShopHomeGoodsBean.DataBean.RecordsBean> list, boolean refresh) {
        if (refresh) getData().clear();
        if (list != null && list.size() > 0) {
            getData().addAll(list);
        }
        notifyDataSetChanged();
    }
}
