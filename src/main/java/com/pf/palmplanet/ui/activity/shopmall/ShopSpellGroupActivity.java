/*
 * Runs the group-buy screen: a paged two-column grid of group-buy products filtered by a tag tab
 * bar, under a header that holds a horizontal strip of seckill items. The tag list is fetched
 * first. When it has entries, one tab is built per tag, the first tag is selected and page one is
 * requested, and requestData sends the selected tag with each page. The seckill strip loads
 * separately and is shown only when it has items. Pull-to-refresh reloads both. Switching tabs
 * reloads the grid from page one. The header fields are filled in createHeaderView, so initData's
 * header setup must come before loadSeckill runs in initViews.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.model.shopmall.ShopCollagePageBean;
import com.pf.palmplanet.model.shopmall.ShopSeckillBean;
import com.pf.palmplanet.model.shopmall.ShopSeckillTagsBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.shopmall.ProductCollageAdapter;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.RedDotUtils;
import com.pf.palmplanet.util.StringUtils;
import com.pf.palmplanet.widget.MyCommonTabLayout;
import com.pf.palmplanet.widget.decoration.GridSpaceDecoration2;

import java.util.ArrayList;
import java.util.List;

//拼团
public class ShopSpellGroupActivity extends BaseRecyclerListActivity {

    /**
     * Drives paging, refresh and state views for the grid; getCurrentPage reads its page number.
     */
    private PagedListLoader listPresenter;
    private ProductCollageAdapter collageAdapter;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.tabL_bottom)
    MyCommonTabLayout tabLBottom;
    @Bind(R.id.iv_toTop)
    ImageView ivToTop;
    @Bind(R.id.rl_shopCar)
    RelativeLayout rlShopCar;
    @Bind(R.id.v_info_dot)
    View vInfoDot;
    //拼团
    private List<ShopCollagePageBean.DataBean.RecordsBean> collageList = new ArrayList<>();
    /**
     * Stays null until a non-empty tag list arrives, and tab positions index into it.
     */
    private List<String> tags;//标签栏
    /**
     * Holds the tag sent with every grid request; setupTabs sets it to the first tag and each tab
     * selection replaces it.
     */
    private String selectedTag = "";
    //秒杀
    LinearLayout llSeckill;
    TextView tvAll;
    RecyclerView rvSeckill;
    private List<ShopSeckillBean.DataBean> seckillList = new ArrayList<>();
    private MyAdapter seckillAdapter;


    /**
     * The section is hidden before the request and shown again only when the response holds at
     * least one item, so an empty response leaves it hidden.
     */
    private void loadSeckill() {
        llSeckill.setVisibility(View.GONE);
        PalmPlanetApi.getShopSeckill().subscribe(new BaseSubscriber<ShopSeckillBean>(getSelf()) {
            @Override
            protected void onSuccess(ShopSeckillBean shopSeckillBean) {
                if (shopSeckillBean.getData() != null && shopSeckillBean.getData().size() > 0)
                    llSeckill.setVisibility(View.VISIBLE);
                // Passing true clears the old items, so a refresh replaces the strip instead of
                // appending to it.
                seckillAdapter.replaceData(shopSeckillBean.getData(), true);
            }
        });
    }

    /**
     * A null or empty tag list builds no tabs, and in that case no first page is requested from
     * here.
     */
    private void loadTags() {
        PalmPlanetApi.getSeckillTags().subscribe(new BaseSubscriber<ShopSeckillTagsBean>(getSelf()) {
            @Override
            protected void onSuccess(ShopSeckillTagsBean shopSeckillTagsBean) {
                if (shopSeckillTagsBean.getData() != null && shopSeckillTagsBean.getData().size() > 0) {
                    tags = shopSeckillTagsBean.getData();
                    setupTabs();
                    // Page one is requested after setupTabs so that the request carries the first
                    // tag.
                    loadFirstPage();
                }

            }
        });
    }

    private View createHeaderView() {
        // The list's parent is passed only so the header gets layout params; it is not attached
        // there because the adapter adds it as a header.
        View headerView = getLayoutInflater().inflate(R.layout.header_shop_spell, (ViewGroup) recyclerView.getParent(), false);
        llSeckill = headerView.findViewById(R.id.ll_ms);
        tvAll = headerView.findViewById(R.id.tv_all);
        rvSeckill = headerView.findViewById(R.id.rv_ms);
        rvSeckill.setLayoutManager(new LinearLayoutManager(getSelf(),RecyclerView.HORIZONTAL,false));

        // The strip adapter is built over seckillList, and replaceData refills that data in place.
        seckillAdapter = new MyAdapter(getSelf(), seckillList);
        rvSeckill.setAdapter(seckillAdapter);
        tvAll.setOnClickListener(this::openSeckillList);
        return headerView;
    }

    private void openSeckillList(View view) {
        jumpToActivity(ShopSeckillListActivity.class);
    }

    @Override
    protected void initViews() {
        // The loader receives the same list and adapter that the grid uses. An empty result
        // triggers no extra action, and retry reloads page one.
        listPresenter = new PagedListLoader(getSelf(), swipeRefreshLayout, recyclerView, stateLayout, collageList, collageAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {

            }

            @Override
            public void onRetry() {
                loadFirstPage();
            }
        });

        // Tags and seckill items are requested independently; only the tag response leads to a
        // grid request.
        loadTags();
        loadSeckill();
    }


    @Override
    public void initData() {
        super.initData();
        // The header must be attached here, before initViews, because loadSeckill touches
        // llSeckill straight away.
        collageAdapter.addHeaderView(createHeaderView());

        bindShopCartCount(getSelf(), rlShopCar);

        bindScrollToTop(ivToTop, recyclerView, 4);

    }

    @Override
    protected int getCurrentPage() {
        return listPresenter.getPage();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during refresh so a next-page request does not run alongside
        // the page-one reload.
        getAdapter2().setEnableLoadMore(false);
        loadSeckill();
        loadFirstPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The message badge is refreshed on every resume, not just once, so it reflects changes
        // made on other screens.
        RedDotUtils.refreshMessageBadge(getSelf(), vInfoDot);
    }

    @OnClick({R.id.iv_title_right, R.id.iv_title_message,R.id.iv_title_order,R.id.tv_search})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. The right icon opens a popup menu anchored to
        // itself; the other three ids open the message center, the order list or the search
        // screen.
        switch (view.getId()) {
            case R.id.iv_title_right:
                PopMenu.showShopOrderOffsetMenu(getSelf(), ivTitleRight);
                break;
            case R.id.iv_title_message:
                jumpToInfoCenter();
                break;
            case R.id.iv_title_order:
                jumpToOrderList();
                break;
            case R.id.tv_search:
                ShopMallSearchActivity.jumpToMe(getSelf());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_spell_group;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.more_black;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return collageAdapter;
    }

    @Override
    protected void requestData(int pageIndex, int pageSize) {
        PalmPlanetApi.loadCollageByTag(getSelf(), selectedTag, pageIndex, pageSize, listPresenter);
    }

    @Override
    protected void initRecyclerView() {
        // The grid has two columns, spaced by a decoration built from 15dp and 9dp converted to
        // pixels.
        recyclerView.setLayoutManager(new GridLayoutManager(getSelf(), 2));
        recyclerView.addItemDecoration(new GridSpaceDecoration2(ScreenUtils2.dip2px(getSelf(), 15.0F), ScreenUtils2.dip2px(getSelf(), 9.0F)));
        // The adapter is created here over collageList, so it must exist before initViews passes
        // it to the loader.
        collageAdapter = new ProductCollageAdapter(getSelf(), collageList);
    }

    /**
     * For example, with tags A and B, tab 0 is selected and selectedTag becomes A; tapping
     * position 1 sets it to B and reloads page one. Tapping the current tab again does nothing.
     */
    protected void setupTabs() {
        if (tags != null && tags.size() > 0) {
            ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
            for (String category : tags) {
                tabEntities.add(new TabLayoutEntity(category, R.drawable.wave, R.drawable.shape_trprent_26_8));
            }
            tabLBottom.setTabData(tabEntities);
            tabLBottom.setCurrentTab(0);
            selectedTag = tags.get(0);
            tabLBottom.setTextUnselectsize(14);
            tabLBottom.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    selectedTag = tags.get(position);
                    loadFirstPage();
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }
    }

    /**
     * Adapter for the horizontal seckill strip; each cell shows an image, current price,
     * struck-through old price and name.
     */
    public class MyAdapter extends BaseQuickAdapter<ShopSeckillBean.DataBean, BaseViewHolder> {

        private BaseActivity context;

        public MyAdapter(BaseActivity context, List<ShopSeckillBean.DataBean> data) {
            super(R.layout.item_sho_spell_ms, data);
            this.context = context;

            // A tap looks up the item by position in the list given to the constructor and passes
            // its jump URL and id to jump with the "MP" type.
            setOnItemClickListener((baseQuickAdapter, view, i) -> {
                ShopSeckillBean.DataBean item = data.get(i);
                jump(context,"MP",item.getJumpUrl(),item.getUuuid());
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopSeckillBean.DataBean item) {
            ImageLoader.loadCached(item.getMainPicture(), (ImageView) helper.getView(R.id.iv));
            TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
            TextView tvOldPrice = (TextView) helper.getView(R.id.tv_old_price);
            // The current price is formatted by StringUtils with sizes 12 and 16.
            StringUtils.setPriceText(context,tvPrice, item.getMinPrice(),12,16);
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            // The old price is shown with a yuan sign prefix.
            tvOldPrice.setText("￥" + item.getOldPrice());

            helper.setText(R.id.tv_name, item.getName());
        }

        /**
         * With clean set, existing items are removed first; null or empty data adds nothing, and
         * the list is redrawn in every case.
         */
        public void replaceData(List<ShopSeckillBean.DataBean> data, boolean clean) {
            if (clean)
                getData().clear();
            if (data != null && data.size() > 0) {
                getData().addAll(data);
            }
            notifyDataSetChanged();

        }
    }
}
