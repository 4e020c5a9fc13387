/*
 * Shows a paged grid of store products under a header image and a title loaded from the shop-info
 * call, both keyed by the intent's apiType. initRecyclerView creates productAdapter, and initViews
 * hands that adapter and productList to a PagedListLoader. So initRecyclerView must run before
 * initViews, and before the header is added in initData. Page requests go through requestData,
 * which gives the loader to the goods API. The loader reports an empty result through onEmpty and
 * asks for a new first load through onRetry.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.model.shopmall.ProductListMultipleBean;
import com.pf.palmplanet.model.shopmall.ShopPublicShopInfoBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.shopmall.ProductSwitchAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.widget.CropRoundImageView;

import java.util.List;

/**
 * Function: 公益店铺
 */
public class ShopPublicStoreActivity extends BaseRecyclerListActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    /**
     * The list starts from whatever ProductListMultipleBean.getProductListL returns, and the same
     * instance is shared by the adapter and the paging loader.
     */
    private List<ProductListMultipleBean> productList = ProductListMultipleBean.getProductListL();
    private ProductSwitchAdapter productAdapter;
    private PagedListLoader pagingHelper;
    // 店铺类型，由启动 Intent 的 "apiType" 传入
    private String apiType = "0";
    /**
     * Set by createHeaderView and later filled by loadShopInfo's response, so both read and write
     * this one view.
     */
    private CropRoundImageView headerImage;

    @Override
    public String getTitleText() {
        return "公益店铺";
    }

    @Override
    public String getRightText() {
        return null;
    }

    private View createHeaderView() {
        headerImage = new CropRoundImageView(getSelf());
        // The header is 172dp tall and fills the width. RecyclerView.LayoutParams are used because
        // the view is placed inside the RecyclerView as an adapter header.
        int height = ScreenUtils2.dip2px(getSelf(), 172);
        RecyclerView.LayoutParams mlp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        mlp.bottomMargin = ScreenUtils2.dip2px(getSelf(), 15);
        headerImage.setLayoutParams(mlp);
        return headerImage;
    }

    private void loadShopInfo() {
        // Runs as a separate request from the product pages. Only a non-null data body updates the
        // header image and the screen title.
        PalmPlanetApi.getPublicShopInfo(apiType).subscribe(new BaseSubscriber<ShopPublicShopInfoBean>(getSelf()) {
            @Override
            protected void onSuccess(ShopPublicShopInfoBean data) {
                ShopPublicShopInfoBean.DataBean bean = data.getData();
                if (bean != null) {
                    ImageLoader.load2(getSelf(),
                            bean.getMainPicture(), headerImage);
                    tvTitle.setText(bean.getTitle());
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // productAdapter is read here, so it must already have been created by initRecyclerView or
        // the loader gets null.
        pagingHelper = new PagedListLoader(getSelf(), swipeRefreshLayout, recyclerView,
                stateLayout, productList, productAdapter,
                new PagedListLoader.LoadListener() {
                    @Override
                    public void onEmpty() {
                        EmptyStateHelper.showEmptyView(getSelf(), stateLayout,
                                EmptyStateHelper.EmptyType.TYPE_OTHER, null);
                    }

                    @Override
                    public void onRetry() {
                        // A retry restarts from the first page and does not repeat the shop-info
                        // request.
                        loadFirstPage();
                    }
                });
        loadShopInfo();
        loadFirstPage();
    }

    @Override
    public void initData() {
        // Replaces the "0" default before super.initData, so any requests started from there use
        // the intent's value.
        apiType = getIntent().getStringExtra("apiType");
        super.initData();
        // Needs productAdapter to exist, which only initRecyclerView provides.
        productAdapter.addHeaderView(createHeaderView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rv_paging;
    }

    @Override
    protected int getCurrentPage() {
        // Delegates to the loader, so this works only after initViews has built pagingHelper.
        return pagingHelper.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return productAdapter;
    }

    @Override
    protected void requestData(int page, int pageSize) {
        // The loader is passed as the receiver of the response, so it appends the page into
        // productList and updates the state layout.
        PalmPlanetApi.loadShopGoodsLinear(getSelf(), apiType, page,pageSize, pagingHelper);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        recyclerView.setPadding(ScreenUtils2.dip2px(getSelf(), 15), 0, ScreenUtils2.dip2px(getSelf(), 15), 0);
        // With 2 grid columns and every item spanning 2, each row holds one item. For example,
        // positions 0 and 1 take rows 0 and 1, not one shared row.
        recyclerView.setLayoutManager(new GridLayoutManager(getSelf(), 2));
        productAdapter = new ProductSwitchAdapter(getSelf(),productList,true,false);
        productAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            return 2;
        });
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }
}
