/*
 * Shows product rows in either grid or list form inside one list, choosing for each item from its
 * LayoutMode. getViewType turns the mode into a number, and the two providers registered in
 * registerItemProvider draw the rows for their view types. A tap opens the item's records bean
 * with jump type "MP".
 */
package com.pf.palmplanet.ui.adapter.shopmall;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.pf.palmplanet.common.LayoutMode;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.ProductListMultipleBean;
import com.pf.palmplanet.model.shopmall.ShopHomeGoodsBean;
import com.pf.palmplanet.ui.adapter.shopmall.provider.ProductListProvider;
import com.pf.palmplanet.ui.adapter.shopmall.provider.ProductRecommendProvider;

import java.util.List;

public class ProductSwitchAdapter extends MultipleItemRvAdapter<ProductListMultipleBean, BaseViewHolder> {

    private BaseActivity activity;
    private boolean showTags;
    private boolean showActions;

    public ProductSwitchAdapter(BaseActivity activity, List<ProductListMultipleBean> list, boolean showTags, boolean showActions) {
        super(list);
        this.activity = activity;
        this.showTags = showTags;
        this.showActions = showActions;
        // Must run after the three fields are set, because it calls registerItemProvider, which
        // hands those fields to the providers; called earlier, they would still be null and false.
        finishInitialize();

        setOnItemClickListener((adapter, view, position) -> {
            ShopHomeGoodsBean.DataBean.RecordsBean recordsBean = list.get(position).getRecordsBean();
            BaseActivity.jump(activity, "MP", recordsBean.getJumpUrl(), recordsBean.getUuuid());
        });
    }

    @Override
    protected int getViewType(ProductListMultipleBean productListMultipleBean) {
        // GRID maps to 100, LINEAR to 200 and any other mode to 0. Each number must equal the view
        // type of a registered provider for its rows to be drawn.
        LayoutMode mode = productListMultipleBean.type;
        if (mode == LayoutMode.GRID) {
            return 100;
        }
        if (mode == LayoutMode.LINEAR) {
            return 200;
        }
        return 0;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new ProductRecommendProvider(activity, showTags, showActions));
        mProviderDelegate.registerProvider(new ProductListProvider(activity, showActions));
    }
}
