/*
 * Lists a store's goods matching a search box in a two-column grid with paging. jumpToMe passes
 * the store id, a search type and starting keywords as extras, which initData reads before seeding
 * the box. initViews creates the PagedListLoader and loads page one, and requestData reads the box
 * text and picks one of two PalmPlanetApi queries by type. The keyboard's search action or a retry
 * restarts from the first page and scrolls back to the top.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.model.shopmall.ShopHomeGoodsBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.shopmall.ProductRecommendAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.decoration.GridSpaceDecoration2;

import java.util.ArrayList;
import java.util.List;

public class ShopStoreSearchActivity extends BaseRecyclerListActivity {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    @Bind(R.id.et_search)
    ClearEditText etSearch;

    @Bind(R.id.tv_right)
    TextView tvRight;

    @Bind(R.id.rl_title)
    LinearLayout rlTitle;

    @Bind(R.id.ll_title_right)
    View llTitleRight;

    /**
     * The adapter and the paging loader both receive this same list instance.
     */
    private List<ShopHomeGoodsBean.DataBean.RecordsBean> goodsList = new ArrayList<>();
    private ProductRecommendAdapter productAdapter;
    private String storeId;
    private String keyword;
    private PagedListLoader pagingLoader;
    /**
     * From the "flag" extra, defaulting to 0. A value of 0 queries goods by store, and any other
     * value uses the text query.
     */
    private int searchType;

    /**
     * @param storeId         店铺ID
     * @param searchType      搜索类别
     */
    public static void jumpToMe(BaseActivity baseActivity, int searchType, String storeId, String initialKeywords) {
        Intent intent = new Intent();
        intent.putExtra("storeId", storeId);
        intent.putExtra("flag", searchType);
        intent.putExtra("initKeyWords", initialKeywords);
        baseActivity.startActivityWithAnimation(intent, ShopStoreSearchActivity.class);
    }

    private void bindListeners() {
        recyclerView.setOnTouchListener((view, event) ->
                hideKeyboardOnTouch(view, event)
        );
        etSearch.setOnEditorActionListener((view, actionId, event) ->
                onSearchAction(view, actionId, event)
        );
    }

    private boolean hideKeyboardOnTouch(View view, MotionEvent event) {
        KeyboardUtils.hideKeyboard(getSelf());
        // Returning false leaves the touch unconsumed, so the list still scrolls while the
        // keyboard is being hidden.
        return false;
    }

    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        // Only the IME search action is consumed by returning true; other actions return false and
        // keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //点击软键盘键 “搜索”隐藏
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            // A new search restarts paging from page one instead of appending to the current
            // results.
            loadFirstPage();
            return true;
        }
        return false;
    }

    private void focusSearchInput() {
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        // Called on every resume, so returning to this screen puts focus back in the box and asks
        // for the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void initViews() {
        // The loader receives the refresh layout, list, state layout, goods list and adapter. Its
        // onEmpty callback shows the empty view, and onRetry reloads page one.
        pagingLoader = new PagedListLoader<ShopHomeGoodsBean.DataBean.RecordsBean,
                ProductRecommendAdapter>(getSelf(), swipeRefreshLayout, recyclerView,
                stateLayout, goodsList, productAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
                loadFirstPage();
            }
        });
        loadFirstPage();
    }

    @Override
    public void initData() {
        super.initData();
        tvRight.setVisibility(View.GONE);
        // Sets 10dp of top padding and 15dp of right padding on the title bar, each converted to
        // pixels for the screen density.
        rlTitle.setPadding(0, ScreenUtils2.dip2px(getSelf(), 10.0F),
                ScreenUtils2.dip2px(getSelf(), 15.0F), 0);
        storeId = getIntent().getStringExtra("storeId");
        // keyword only seeds the box; requestData reads the box text each time, so the user's
        // edits take effect.
        keyword = getIntent().getStringExtra("initKeyWords");
        searchType = getIntent().getIntExtra("flag", 0);
        setSearchHint("搜索商品", R.drawable.search_gray, 0);
        etSearch.setText(keyword);
        bindListeners();
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected int getCurrentPage() {
        return pagingLoader.getPage();
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public String getTitleText() {
        return null;
    }


    @Override
    public void loadFirstPage() {
        super.loadFirstPage();
        // Scrolls after the base reset so that a new search shows its first results from the top.
        recyclerView.scrollToPosition(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_store_search;
    }

    @Override
    protected void onResume() {
        super.onResume();
        focusSearchInput();
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return productAdapter;
    }

    @Override
    protected void requestData(int page, int pageSize) {
        // The query is the box's current text; if the user never edits it, that is the initial
        // keywords.
        String text = etSearch.getText().toString();
        // Type 0, which ShopStoreDetailActivity passes, queries by store with null as the third
        // argument; every other type uses the text query.
        if (searchType == 0) {
            PalmPlanetApi.loadShopGoodsByStore(getSelf(), storeId, null, text, page, pageSize, pagingLoader);
        } else {
            PalmPlanetApi.loadShopGoodsByText(getSelf(), storeId, text, page, pageSize, pagingLoader);
        }
    }

    @Override
    protected void initRecyclerView() {
        // Two columns; the decoration spaces items using two values of 15dp and 9dp, converted to
        // pixels.
        GridLayoutManager layoutManager = new GridLayoutManager(getSelf(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpaceDecoration2(
                ScreenUtils2.dip2px(getSelf(), 15.0F),
                ScreenUtils2.dip2px(getSelf(), 9.0F)));
        productAdapter = new ProductRecommendAdapter(getSelf(), goodsList);
        recyclerView.setAdapter(productAdapter);
    }
}
