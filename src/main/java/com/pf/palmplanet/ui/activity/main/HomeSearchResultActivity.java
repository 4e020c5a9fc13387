/*
 * Shows search results for a keyword in one list, filtered by a category tab. The keyword arrives
 * through the intent and is shown in a read-only search box; category types are fetched from the
 * server and each becomes a tab. Selecting a tab stores that category's id in typeId and reloads
 * page one, and requestData sends keyWords, typeId and the page to the API with pageLoader as the
 * receiver. pageLoader and SearchResultAdapter share resultList, so the list the loader fills is
 * the one the adapter draws and item clicks index into.
 */
package com.pf.palmplanet.ui.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.home.HomeSearchTypesBean;
import com.pf.palmplanet.model.home.HomeSearchUnionBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.activity.home.DntionActivity;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.widget.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>首页搜索结果</p>
 */
public class HomeSearchResultActivity extends BaseRecyclerListActivity {
    @Bind(R.id.rl_title)
    LinearLayout rlTitle;
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.state_layout_rv)
    StateLayout stateLayoutRv;


    private List<HomeSearchTypesBean.DataBean> typeList;
    private String[] typeNames;
    private PagedListLoader<HomeSearchUnionBean.DataBean.RecordsBean, SearchResultAdapter> pageLoader;
    String keyWords;
    String typeId;

    private SearchResultAdapter searchAdapter;
    private List<HomeSearchUnionBean.DataBean.RecordsBean> resultList = new ArrayList<>();

    /**
     * Starts the screen with the keyword as the keyWords extra, which initData reads back.
     */
    public static void jumpToMe(BaseActivity activity, String keyWords) {
        Intent intent = new Intent();
        intent.putExtra("keyWords", keyWords);
        activity.startActivityWithAnimation(intent, HomeSearchResultActivity.class);
    }

    /**
     * Builds one tab per entry of typeNames, so tab positions match indexes in typeList.
     */
    private void setupTabs() {
        for (int i = 0; i < typeNames.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(typeNames[i]);
            tabLayout.addTab(tab);
        }
        HomeViewHelper.styleTabs(getSelf(), tabLayout);

        // 第一次手动更新样式
        updateTabStyle(tabLayout.getTabAt(0), true);
        // TabLayout selects the first added tab before this listener exists, so no callback fires
        // for it; the manual call above is what loads the first category.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            // Reselecting the current tab does nothing, so the list is not reloaded.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        // The cast needs each tab's custom view to be a TextView; a tab without one makes tv null
        // and the next line throws.
        TextView tv = (TextView) tab.getCustomView();
        tv.setTextColor(getResources().getColor(R.color.font_19));
        HomeViewHelper.setTextBold(tv, selected);
        tv.setTextSize(selected?18:15);
        // Only the selected tab triggers loading; on a switch from tab 0 to tab 2 the unselected
        // call just restyles tab 0, then the selected call sets typeId to typeList.get(2).getId()
        // and reloads page one.
        if (selected){
            typeId = typeList.get(tab.getPosition()).getId();
            loadFirstPage();
        }
    }

    @Override
    protected void initViews() {
        // searchAdapter is handed over here, so initRecyclerView must already have created it,
        // otherwise the loader gets null.
        pageLoader = new PagedListLoader<>(getSelf(), swipeRefreshLayout, recyclerView,
                stateLayoutRv, resultList, searchAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                EmptyStateHelper.showEmptyView(getSelf(), stateLayoutRv, EmptyStateHelper.EmptyType.TYPE_SEARCH, null);
            }

            @Override
            public void onRetry() {
                loadFirstPage();
            }
        });
        // Tabs, and with them the first page load, only appear after the types request succeeds.
        loadSearchTypes();
    }

    @Override
    public void initData() {
        keyWords = getIntent().getStringExtra("keyWords");
        // The box is read-only here; tapping it leaves this screen through onViewClicked instead.
        KeyboardUtils.setEditable(false, etSearch);
        rlTitle.setPadding(ScreenUtils2.dip2px(getSelf(), 15), 0, 0, 0);
        setSearchHint("搜索", R.drawable.search_gray,0);
        etSearch.setRightIconShow(false);
        etSearch.setText(keyWords);

        super.initData();
    }

    @Override
    protected int getCurrentPage() {
        return pageLoader.getPage();
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    /**
     * Shows a progress dialog, then fetches the search categories; with none returned the outer
     * stateLayout shows the search empty view and no tab or list load happens.
     */
    private void loadSearchTypes(){
        ProgressDialog2.show(getSelf(), "");
        PalmPlanetApi.getSearchTypes().subscribe(new BaseSubscriber<HomeSearchTypesBean>(getSelf()) {
            @Override
            protected void onSuccess(HomeSearchTypesBean entity) {
                typeList = entity.getData();
                // 有数据则为tab赋值，否则显示空页面
                if (typeList != null && typeList.size() > 0) {
                    typeNames = new String[typeList.size()];
                    for (int i = 0; i < typeList.size(); i++) {
                        typeNames[i] = typeList.get(i).getName();
                    }
                    setupTabs();
                }else {
                    EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_SEARCH, null);
                }
            }
        });
    }

    @Override
    public void loadFirstPage() {
        // Every first-page load, from a tab change or a retry, shows the progress dialog before
        // the base class runs it.
        ProgressDialog2.show(getSelf(), "");
        super.loadFirstPage();
    }

    /**
     * Both the search box and the right-hand text close this screen; finishTopActivity runs before
     * finish.
     */
    @OnClick({R.id.et_search, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
            case R.id.tv_right:
                finishTopActivity();
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search_result;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Label for the title bar's right-hand text, meaning cancel.
     */
    @Override
    public String getRightText() {
        return "取消";
    }

    @Override
    protected boolean isTitleLeftVisible() {
        return false;
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return searchAdapter;
    }

    @Override
    protected void requestData(int page, int pageSize) {
        // Uses the current keyWords and typeId, so a tab change followed by loadFirstPage requests
        // that category; pageLoader is passed to receive the results.
        PalmPlanetApi.loadSearchUnion(getSelf(), keyWords, typeId, page, pageSize, pageLoader);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf()));
        recyclerView.addItemDecoration(new DividerDecoration(getSelf()));
        // The adapter keeps the keyword from construction for highlighting and draws resultList
        // directly, the same list pageLoader was given.
        searchAdapter = new SearchResultAdapter(getSelf(), keyWords, resultList);
    }

    private class SearchResultAdapter extends BaseQuickAdapter<HomeSearchUnionBean.DataBean.RecordsBean, BaseViewHolder> {
        private BaseActivity activity;
        private String keyWord;// 关键词

        public SearchResultAdapter(BaseActivity activity, String keyWord, List<HomeSearchUnionBean.DataBean.RecordsBean> list) {
            super(R.layout.item_home_search_result, list);
            this.activity = activity;
            this.keyWord = keyWord;
            // list is resultList, so i indexes the same records the adapter shows.
            setOnItemClickListener((adapter, view, i) -> {
                handleItemClick(list, adapter, view, i);
            });
        }

        private void handleItemClick(List list, BaseQuickAdapter adapter, View view, int i) {
            HomeSearchUnionBean.DataBean.RecordsBean data = (HomeSearchUnionBean.DataBean.RecordsBean) list.get(i);
            // Types BaseActivity.isComJump accepts go through the generic jump with the record's
            // jump URL and uuuid; any other type opens DntionActivity for a location built from
            // the type mapping, id and title.
            if (BaseActivity.isComJump(data.getType())) {
                BaseActivity.jump(getSelf(), data.getType(), data.getJumpUrl(), data.getUuuid());
            } else {
                AppLocationBean locationBean = new AppLocationBean(AppLocationBean.getTypeFromWorldLoc(data.getType()), data.getId(), data.getTitle());
                DntionActivity.jumpToMe(getSelf(), locationBean);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeSearchUnionBean.DataBean.RecordsBean item) {
            // Draws the record's icon and its title with keyWord highlighted by
            // HomeViewHelper.buildHighlightText.
            ImageLoader.loadCached(item.getIcon(), (ImageView) helper.getView(R.id.iv));
            TextView title = helper.getView(R.id.tv);
            title.setText(HomeViewHelper.buildHighlightText(activity, item.getTitle(), keyWord));
        }
    }

}
