/*
 * Item provider for the multi-type product list. Rows of view type 200 are inflated from
 * item_product_list and bound through ProductRecommendProvider.bindGoodsItem, so they show the
 * same fields as recommended products in a different layout. Taps are ignored and long presses are
 * reported as handled.
 */
package com.pf.palmplanet.ui.adapter.shopmall.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.ProductListMultipleBean;
import com.pf.palmplanet.model.shopmall.ShopHomeGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class ProductListProvider extends BaseItemProvider<ProductListMultipleBean, BaseViewHolder> {

    List<String> discountTags = new ArrayList<>();
    List<String> serviceTags = new ArrayList<>();
    private BaseActivity activity;


    /**
     * The constructor stores the activity used for binding and fills discountTags with one entry
     * and serviceTags with three.
     */
    public ProductListProvider(BaseActivity activity, boolean isGood) {
        this.activity = activity;
        discountTags.clear();
        serviceTags.clear();
        for (int i = 0; i < 1; i++) {
            discountTags.add("满5减" + i + "1");
        }
        for (int i = 0; i < 3; i++) {
            serviceTags.add("价保" + i);
        }

    }


    @Override
    public void convert(BaseViewHolder helper, ProductListMultipleBean item, int position) {
        // The goods record is taken out of the multi-type bean; bindGoodsItem returns early if it
        // is null.
        ShopHomeGoodsBean.DataBean.RecordsBean goodsBean = item.getRecordsBean();
        ProductRecommendProvider.bindGoodsItem(activity, helper, goodsBean);
    }

    @Override
    public void onClick(BaseViewHolder helper, ProductListMultipleBean data, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, ProductListMultipleBean data, int position) {
        // Returning true marks the long press as consumed.
        return true;
    }

    @Override
    public int viewType() {
        // 200 has to differ from the viewType of every other provider on the same adapter, such as
        // 100 in ProductRecommendProvider.
        return 200;
    }

    @Override
    public int layout() {
        return R.layout.item_product_list;
    }
}
