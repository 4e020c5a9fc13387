/*
 * Shows a feed of shop dynamics as a paged list, under one header that holds a store carousel, a
 * radio toggle between two store sources and a tab strip of dynamic types. initViews adds the
 * scroll listener and builds the header, which starts the first store request. initData creates
 * the paging loader and then fetches the types. When the types arrive, the tabs are built, the
 * first type's code goes into selectedCode and the first page is requested, with requestData
 * passing that code. Store lists reload on radio changes and on TextFlag events. Vertical scroll
 * is summed and reported to the parent ShopMallFragment together with the tab layout.
 */
package com.pf.palmplanet.ui.fragment.shopmall;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.ScreenUtil;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.event.TextFlag;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.model.shopmall.ShopDynamicTypesBean;
import com.pf.palmplanet.model.shopmall.ShopDynamicsBean;
import com.pf.palmplanet.model.shopmall.ShopStoresBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.activity.shopmall.ShopMallStoreListActivity;
import com.pf.palmplanet.ui.activity.shopmall.ShopStoreDetailActivity;
import com.pf.palmplanet.ui.adapter.shopmall.ShopFindAdapter;
import com.pf.palmplanet.ui.fragment.ShopMallFragment;
import com.pf.palmplanet.widget.MyCommonTabLayout;
import com.pf.palmplanet.widget.shop.ShopStoreHolder;
import com.zaaach.transformerslayout.TransformersLayout;
import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopFindFragment extends BaseRecyclerListFragment {

    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    private ShopFindAdapter adapter;
    private PagedListLoader pagingHelper;
    private List<ShopDynamicTypesBean.DataBean> dynamicTypes;
    /**
     * Shared list: the adapter and pagingHelper are both built over this same instance, so pages
     * loaded by the helper show up in the adapter.
     */
    private List<ShopDynamicsBean.DataBean.RecordsBean> records = new ArrayList<>();
    /**
     * Running sum of vertical scroll deltas, reset to zero whenever the list is back at its top.
     */
    private float scrollOffset;

    LinearLayout rootLayout;
    MyCommonTabLayout tabLayout;
    TextView allTextView;
    /**
     * Type code sent with each dynamics request; it stays empty until initTabs copies the first
     * type's code into it.
     */
    private String selectedCode = "";
    TransformersLayout<ShopStoresBean.DataBean> storeLayout;
    /**
     * One list reused for both store sources; it is cleared before each request and refilled when
     * the response succeeds.
     */
    List<ShopStoresBean.DataBean> stores = new ArrayList<>();
    private ShopMallFragment shopMallFragment;
    private RadioGroup radioGroup;

    /**
     * The parent fragment is used by the scroll listener and scrollToTop; with the no-arg
     * constructor it stays null, so the scroll listener looks it up from getParentFragment.
     */
    public ShopFindFragment(ShopMallFragment shopMallFragment) {
        this.shopMallFragment = shopMallFragment;
    }

    public ShopFindFragment() {
    }

    private View createHeaderView() {
        // The RecyclerView's parent supplies layout params, but attachToRoot is false because the
        // adapter adds this view as a header.
        View headerView = getLayoutInflater().inflate(R.layout.header_shop_find, (ViewGroup) recyclerView.getParent(), false);
        storeLayout = headerView.findViewById(R.id.tfl);
        tabLayout = headerView.findViewById(R.id.tabL_bottom);
        allTextView = headerView.findViewById(R.id.tv_all);
        rootLayout = headerView.findViewById(R.id.ll_root);
        radioGroup = headerView.findViewById(R.id.rg);
        // Top padding is the status bar height plus 67dp; for example, a 72px status bar and a
        // dip2px result of 201px give 273px.
        int statusHeight = ScreenUtil.getStatusBarHeight(activity);
        int height = ScreenUtils2.dip2px(activity, 67.0F);
        statusHeight += height;
        rootLayout.setPadding(0, statusHeight, 0, 0);
        // The "all" link opens the store list with 0 when rb1 is checked and with 1 otherwise,
        // matching the source the carousel shows.
        allTextView.setOnClickListener(v -> {
            if (radioGroup.getCheckedRadioButtonId() == R.id.rb1) {
                ShopMallStoreListActivity.jumpToMe(activity, 0);
            } else {
                ShopMallStoreListActivity.jumpToMe(activity, 1);

            }
        });
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onRadioChecked(group, checkedId));
        // storeLayout must already be assigned above, because loadStores hides it and resets its
        // data.
        loadStores();
        return headerView;
    }

    private void initTabs() {
        // If there are no types, no tabs are built and no page is requested.
        if (dynamicTypes == null || dynamicTypes.size() <= 0) return;
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        for (int i = 0; i < dynamicTypes.size(); i++) {
            CustomTabEntity tabEntity = new TabLayoutEntity(dynamicTypes.get(i).getName(), R.drawable.wave, R.drawable.shape_trprent_26_8);
            customTabEntities.add(tabEntity);
        }
        tabLayout.setTabData(customTabEntities);
        // Selecting tab 0 and setting selectedCode here makes the loadFirstPage call at the end of
        // this method request the first type.
        tabLayout.setCurrentTab(0);
        selectedCode = dynamicTypes.get(0).getCodeX();
        tabLayout.setTextUnselectsize(16.0F);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs changes the type filter, shows a progress dialog and reloads from
                // the first page.
                selectedCode = dynamicTypes.get(position).getCodeX();
                ProgressDialog2.show(activity, "");
                loadFirstPage();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        loadFirstPage();
    }

    private void showStores() {
        // INVISIBLE rather than GONE, so the header keeps the carousel's space when there are no
        // stores.
        if (stores == null || stores.size() <= 0) {
            storeLayout.setVisibility(View.INVISIBLE);
            return;
        }
        storeLayout.setVisibility(View.VISIBLE);

        storeLayout.addOnTransformersItemClickListener(position -> onStoreClick(position));
        // The creator supplies the item layout, and ShopStoreHolder binds each store into it.
        storeLayout.load(stores, new TransformersHolderCreator<ShopStoresBean.DataBean>() {
            @Override
            public Holder<ShopStoresBean.DataBean> createHolder(View itemView) {
                return new ShopStoreHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_shop_find_store;
            }
        });
    }

    /**
     * rb1 selects the getShopStoreList source; any other checked id selects getShopStoreAll.
     */
    private void onRadioChecked(RadioGroup group, int checkedId) {
        ProgressDialog2.show(activity, "");
        if (checkedId == R.id.rb1) {
            loadStores();
        } else {
            loadOtherStores();
        }
    }

    /**
     * position indexes stores, the same list passed to storeLayout.load, so the item clicked maps
     * to its store id.
     */
    private void onStoreClick(int position) {
        ShopStoresBean.DataBean bean = stores.get(position);
        ShopStoreDetailActivity.jumpToMe(activity, bean.getStoreId());
    }

    private void loadStores() {
        // Clearing and hiding first means the previous source's stores are not shown while the
        // request is pending.
        stores.clear();
        storeLayout.setVisibility(View.INVISIBLE);
        storeLayout.notifyDataChanged(stores);
        PalmPlanetApi.getShopStoreList()
                .subscribe(new BaseSubscriber<ShopStoresBean>(activity) {
                    @Override
                    protected void onSuccess(ShopStoresBean bean) {
                        // Clearing again on success means each response replaces the list instead
                        // of appending to whatever is already there.
                        stores.clear();
                        stores.addAll(bean.getData());
                        showStores();
                    }
                });
    }

    private void loadDynamicTypes() {
        ProgressDialog2.show(activity, "");
        PalmPlanetApi.getDynamicTypes()
                .subscribe(new BaseSubscriber<ShopDynamicTypesBean>(activity) {
                    @Override
                    protected void onSuccess(ShopDynamicTypesBean bean) {
                        // A null or empty result leaves the tabs unbuilt and the list unloaded.
                        dynamicTypes = bean.getData();
                        if (dynamicTypes == null || dynamicTypes.size() <= 0) return;
                        initTabs();
                    }
                });
    }

    /**
     * Same flow as loadStores, using the endpoint that returns all stores.
     */
    private void loadOtherStores() {
        stores.clear();
        storeLayout.setVisibility(View.INVISIBLE);
        storeLayout.notifyDataChanged(stores);
        PalmPlanetApi.getShopStoreAll()
                .subscribe(new BaseSubscriber<ShopStoresBean>(activity) {
                    @Override
                    protected void onSuccess(ShopStoresBean bean) {
                        stores.clear();
                        stores.addAll(bean.getData());
                        showStores();
                    }
                });
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setBackground(getResources().getDrawable(R.drawable.shape_gradient_white));
        // The adapter is created here, and initViews needs it to exist before it can add the
        // header.
        adapter = new ShopFindAdapter(activity, records);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void testEventBus(TextFlag textFlag) {
        // A TextFlag event refreshes the carousel only while rb1 is checked; the other source is
        // left as it is.
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb1) {
            loadStores();
        }

    }
    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At the top, the offset is reset before dy is added. For example, deltas of 30
                // and 40 from the top give 70, and coming back to the top starts again from 0.
                if (!recyclerView.canScrollVertically(-1)) {
                    scrollOffset = 0f;
                }
                scrollOffset += dy;
                // The parent is looked up on first use when the no-arg constructor was used, and
                // cached after that.
                if (shopMallFragment == null && getParentFragment() instanceof ShopMallFragment) {
                    shopMallFragment = (ShopMallFragment) getParentFragment();
                }
                if (shopMallFragment != null) {
                    shopMallFragment.updateToTopVisibility(scrollOffset, tabLayout);
                }
            }
        });
    }

    public void scrollToTop() {
        // Jumping to position 0 and reporting an offset of zero gives the parent the same value
        // the scroll listener reports at the top.
        recyclerView.scrollToPosition(0);
        scrollOffset = 0f;
        shopMallFragment.updateToTopVisibility(scrollOffset, tabLayout);
    }

    @Override
    public void initData() {
        // onRetry restarts from the first page, and onEmpty does nothing.
        pagingHelper = new PagedListLoader<>(activity, swipeRefreshLayout, recyclerView, stateLayout, records, adapter, new PagedListLoader.LoadListener() {
            @Override
            public void onRetry() {
                loadFirstPage();
            }

            @Override
            public void onEmpty() {

            }
        });
        // The loader is created before the types request, because a successful types response
        // leads to requestData, which passes pagingHelper.
        loadDynamicTypes();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_rv_paging;
    }

    @Override
    protected void initViews() {
        super.initViews();
        swipeRefreshLayout.setBackgroundColor(getResources().getColor(R.color.bg));
        addScrollListener();
        View headerView = createHeaderView();
        adapter.addHeaderView(headerView);

    }

    @Override
    protected int getCurrentPage() {
        // Delegates to pagingHelper, so it is valid only after initData has run.
        return pagingHelper.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return adapter;
    }

    @Override
    protected void requestData(int page, int size) {
        // Dynamics are requested for the current selectedCode, and pagingHelper receives the
        // result for the given page.
        PalmPlanetApi.loadShopDynamics(activity, selectedCode, page, size, pagingHelper);

    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }
}
