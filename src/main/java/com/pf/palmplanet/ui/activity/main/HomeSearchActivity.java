/*
 * Runs the home search screen, showing search history, hot tags and a two-tab ranked list of hot
 * searches, and sending typed text to a suggestion popup. It must be started through jumpToMe,
 * because initData reads the location extra it packs to get the city code and the second tab's
 * title. initData sets up the popup and the tabs, and initViews then loads the search hint, the
 * hot tags and the all-city ranking. Both ranked lists share one adapter whose contents are
 * swapped on each tab switch. Each list is cached in its own field after the first successful
 * load, so it is fetched again only if that load returned nothing. The keyword stored by onSearch
 * is put back into the search box by onResume, which also reloads the history on each resume.
 */
package com.pf.palmplanet.ui.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;
import cn.rallera.cplibrary.widget.recycler.ScrollEnabledGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.ComDataStrBean;
import com.pf.palmplanet.model.cmnity.CmnitySearchHistoryBean;
import com.pf.palmplanet.model.home.HomeSearchHotBean;
import com.pf.palmplanet.model.home.HomeSearchHotListBean;
import com.pf.palmplanet.model.home.SearchKeyWordBean;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.activity.base.BaseSearchActivity;
import com.pf.palmplanet.ui.activity.home.DntionActivity;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.widget.FlexBoxLayoutMaxLines;
import com.pf.palmplanet.widget.popup.HomeSearchPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的搜索
 */
public class HomeSearchActivity extends BaseSearchActivity {

    @Bind(R.id.tv_history_tag)
    TextView tvHistoryTag;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.fbl_history)
    FlexBoxLayoutMaxLines fblHistory;
    @Bind(R.id.ll_history_delete)
    RelativeLayout llHsitoryDelete;
    @Bind(R.id.tv_hot_tag)
    TextView tvHotTag;
    @Bind(R.id.fbl_hot)
    FlexBoxLayoutMaxLines fblHot;
    @Bind(R.id.ll_hot)
    RelativeLayout llHot;
    @Bind(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.rl_title)
    LinearLayout rlTitle;
    /**
     * Created in initPopup from keywordList and filled by onSearchInput, so it must exist before
     * any text is typed.
     */
    HomeSearchPopup popup;
    private HomeSearchAdapter adapter;
    /**
     * Backing list handed to the adapter; updateData replaces what the adapter shows with one of
     * the two cached lists below.
     */
    private List<HomeSearchHotListBean.DataBean> displayList = new ArrayList<>();

    /**
     * Cache for the all-city tab, with every entry marked with data type 0 so convert shows its
     * name.
     */
    private List<HomeSearchHotListBean.DataBean> allHotList = new ArrayList<>();
    /**
     * Cache for the current-city tab, with every entry marked with data type 1 so convert shows
     * its scenic name; it is not keyed by city, since the city code is fixed for the activity's
     * lifetime.
     */
    private List<HomeSearchHotListBean.DataBean> searchResultList = new ArrayList<>();


    private String[] tabTitles;
    private String cityCode;
    /**
     * Last keyword passed to onSearch, written back into the search box by onResume; null until
     * the first search.
     */
    private String keyword;
    private AppLocationBean appLocBean;
    private ArrayList<SearchKeyWordBean.DataBean> keywordList = new ArrayList<>();


    public static void jumpToMe(BaseActivity activity, AppLocationBean appLocBean) {
        // Without a login nothing is started, so the screen only opens for logged-in users.
        if (!activity.checkLogin()) {
            return;
        }
        Intent in = new Intent();
        // The key must match the one initData reads; initData uses the bean without a null check.
        in.putExtra("appLocBean", appLocBean);
        activity.startActivityWithAnimation(in, HomeSearchActivity.class);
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
    public String getRightText() {
        return "取消";
    }

    /**
     * 热搜列表
     */
    private void initRecycler() {
        recyclerView.setFocusableInTouchMode(false);
        // Two columns, so even positions fall in the left column and odd ones in the right, which
        // convert relies on for padding.
        recyclerView.setLayoutManager(new ScrollEnabledGridLayoutManager(getSelf(), 2));
        adapter = new HomeSearchAdapter(displayList);
        recyclerView.setAdapter(adapter);
    }

    private void initPopup() {
        popup = new HomeSearchPopup(this, keywordList);
        // Anchored to the title bar; bindSearchListeners in initData needs this popup, so
        // initPopup must run first.
        PopupHelper.showBottomPopup(getSelf(), rlTitle, popup);
    }

    /**
     * 热门标签点击
     */
    private void onHotItemClick(List list, CLFlexboxLayout parent, View v, int position) {
        if (list == null) {
            return;
        }
        // position indexes the tag list captured when showHotTags set the listener, so the list
        // and the rendered tags must match.
        HomeSearchHotBean.DataBean dataBean = ((List<HomeSearchHotBean.DataBean>) list).get(position);
        BaseActivity.jump(getSelf(), dataBean.getType(),
                dataBean.getJumpUrl(), dataBean.getUuuid());
    }

    /**
     * Runs from onResume, so history refreshes each time the screen returns to the front.
     */
    private void loadSearchHistory() {
        PalmPlanetApi.getSearchHistoryPage()
                .subscribe(new BaseSubscriber<CmnitySearchHistoryBean>(getSelf()) {
                    @Override
                    protected void onSuccess(CmnitySearchHistoryBean cmnitySearchHistoryBean) {
                        showHistory(llHsitoryDelete, fblHistory, cmnitySearchHistoryBean.getData());
                    }
                });
    }

    private void loadHotTags() {
        PalmPlanetApi.getSearchHotList()
                .subscribe(new BaseSubscriber<HomeSearchHotBean>(getSelf()) {

                    @Override
                    protected void onSuccess(HomeSearchHotBean homeSearchHotBean) {
                        List<HomeSearchHotBean.DataBean> tagsData = homeSearchHotBean.getData();
                        showHotTags(fblHot, tagsData);
                    }
                });
    }

    /**
     * 加载热搜
     */
    private void loadAllHot() {
        // A filled cache is reused without a request; since the adapter is dereferenced here,
        // initRecycler must already have run.
        if (allHotList.size() > 0) {
            adapter.updateData(allHotList, true);
            return;
        }
        PalmPlanetApi.getSearchHotListAll()
                .subscribe(new BaseSubscriber<HomeSearchHotListBean>(getSelf()) {
                    @Override
                    protected void onSuccess(HomeSearchHotListBean bean) {
                        List<HomeSearchHotListBean.DataBean> data = bean.getData();
                        if (data != null) {
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setDataType(0);
                            }
                        }
                        // Clearing before adding keeps a repeat reply from stacking onto an older
                        // one.
                        allHotList.clear();
                        // A reply without data leaves the cache empty.
                        if (data != null) allHotList.addAll(data);
                        adapter.updateData(allHotList, true);
                    }
                });
    }

    private void loadSearchHot(String cityCode) {
        // An empty or null city code shows nothing and sends no request, so the second tab keeps
        // its previous contents.
        if (StringUtils.isEmptyOrNullString(cityCode)) return;
        // Reuses the first successful result for later selections of the city tab.
        if (searchResultList.size() > 0) {
            adapter.updateData(searchResultList, true);
            return;
        }
        PalmPlanetApi.getSearchHotListByText(cityCode)
                .subscribe(new BaseSubscriber<HomeSearchHotListBean>(getSelf()) {
                    @Override
                    protected void onSuccess(HomeSearchHotListBean bean) {
                        List<HomeSearchHotListBean.DataBean> data = bean.getData();
                        if (data != null) {
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setDataType(1);
                            }
                        }
                        searchResultList.clear();
                        // A reply without data leaves the list empty.
                        if (data != null) searchResultList.addAll(data);
                        adapter.updateData(searchResultList, true);
                    }
                });
    }

    /**
     * Sets the search box hint to the string the server returns for this city, replacing the fixed
     * hint set in initData.
     */
    private void loadHint(String cityCode) {
        PalmPlanetApi.getComDataStr(cityCode).subscribe(new BaseSubscriber<ComDataStrBean>(getSelf()) {
            @Override
            protected void onSuccess(ComDataStrBean bean) {
                etSearch.setHint(bean.getData());
            }
        });
    }

    @Override
    protected void initViews() {
        // cityCode is already set here only if initData has run, because it is read from the
        // intent there.
        loadHint(cityCode);
        loadHotTags();
        loadAllHot();
    }

    @Override
    public void onSearchInput(String input) {
        // Each input change sends its own request, and the reply is handed to the popup together
        // with the text that produced it.
        PalmPlanetApi.getSearchKeyWords(input)
                .subscribe(new BaseSubscriber<SearchKeyWordBean>(getSelf()) {
                    @Override
                    protected void onSuccess(SearchKeyWordBean bean) {
                        popup.insertKeyword(bean.getData(), input, true);
                    }
                });
    }

    @Override
    public void setViewVisible(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected void showHotTags(CLFlexboxLayout clFlexboxLayout,
                               List<HomeSearchHotBean.DataBean> tagsData) {
        // Limits the hot tags to three lines of the flex layout.
        clFlexboxLayout.setMaxLine(3);
        HomeViewHelper.addSearchHotTags(getSelf(), tagsData, clFlexboxLayout);

        clFlexboxLayout.setOnItemClickListener(
                (parent, v, position) -> onHotItemClick(tagsData, parent, v, position));
    }

    protected void initTabs() {
        initRecycler();
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // Each title becomes one tab, so with the two titles from initData, position 0 is the
        // all-city list and position 1 is the current city.
        for (int i = 0; i < tabTitles.length; i++) {
            mTabEntities.add(new TabLayoutEntity(
                    tabTitles[i], R.drawable.ic_launcher, R.drawable.ic_launcher));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    // 热门所有城市
                    loadAllHot();
                } else {
                    // 当前城市的热门搜索
                    loadSearchHot(cityCode);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Starts on the all-city tab, matching the list initViews loads.
        tabLayout.setCurrentTab(0);
    }

    @Override
    public void initData() {
        super.initData();
        rlTitle.setPadding(ScreenUtils2.dip2px(getSelf(), 15.0F), 0, 0, 0);

        // Requires the extra packed by jumpToMe; the city code and the second tab's title both
        // come from it.
        appLocBean = (AppLocationBean) getIntent().getSerializableExtra("appLocBean");
        cityCode = appLocBean.getCityCode();
        // The first title is fixed and the second is the current city's name, giving exactly the
        // two tabs handled in onTabSelect.
        tabTitles = new String[]{"热搜", appLocBean.getCityName()};
        HomeViewHelper.setViewsBold(true, tvHistoryTag, tvHotTag);
        setSearchHint("搜索景点、酒店", 0, 0);
        // The history delete row starts hidden.
        setViewVisible(llHsitoryDelete, false);
        // The popup is built before bindSearchListeners receives it and before any input can reach
        // onSearchInput.
        initPopup();
        bindSearchListeners(popup);
        initTabs();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected boolean isTitleLeftVisible() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The history is fetched again on every resume, including the return from a results
        // screen.
        loadSearchHistory();
        // Shows the last searched keyword again after returning from the results screen; before
        // any search the value is null.
        etSearch.setText(keyword);
        KeyboardUtils.clearFocus(etSearch);//清空焦点
    }

    @OnClick({R.id.tv_right, R.id.iv_delete, R.id.iv_history_shrink, R.id.iv_hot_shrink})
    public void onViewClicked(View view) {
        // tv_right closes the search and iv_delete asks to clear the history; other ids reach no
        // case here.
        switch (view.getId()) {
            case R.id.tv_right:
                closeSearch();
                break;
            case R.id.iv_delete:
                // 清空历史记录
                showClearHistoryDialog();
                break;
        }
    }

    @Override
    public void onSearch(String keyword) {
        // Opens the results screen, then keeps the keyword so onResume can show it again.
        HomeSearchResultActivity.jumpToMe(getSelf(), keyword);
        this.keyword = keyword;
    }

    @Override
    public void showClearingLoading() {
        super.showClearingLoading();
        // After the base class shows its clearing state, a successful reply hides the history
        // delete row.
        PalmPlanetApi.fetchCmnityStatus().subscribe(new BaseSubscriber<BaseResponse>(getSelf()) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                setViewVisible(llHsitoryDelete, false);
            }
        });
    }

    private class HomeSearchAdapter extends BaseQuickAdapter<HomeSearchHotListBean.DataBean, BaseViewHolder> {
        public HomeSearchAdapter(List<HomeSearchHotListBean.DataBean> data) {
            super(R.layout.item_home_search, data);
            // The lambda indexes the list given to the constructor, so clicks resolve against the
            // activity's displayList.
            setOnItemClickListener((adapter, view, position) -> {
                handleItemClick(data, adapter, view, position);
            });
        }

        /**
         * 点击，判断当前是否为城市
         */
        private void handleItemClick(List<HomeSearchHotListBean.DataBean> data,
                                     BaseQuickAdapter adapter, View view, int position) {
            HomeSearchHotListBean.DataBean dataBean = data.get(position);
            // Common page types go through the shared jump; any other type is treated as a city
            // and opened as a destination built from its type, city id and name.
            if (BaseActivity.isComJump(dataBean.getType())) { //跳转普通页面
                BaseActivity.jump(getSelf(), dataBean.getType(), dataBean.getJumpUrl(), dataBean.getUuuid());
            } else {
                // 城市数据
                AppLocationBean appLocBean = new AppLocationBean(AppLocationBean.getTypeFromWorldLoc(dataBean.getType()),
                        dataBean.getCityId(), dataBean.getName());
                DntionActivity.jumpToMe(getSelf(), appLocBean);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeSearchHotListBean.DataBean item) {
            int color;
            // Layout positions 0, 1 and 2 each get their own rank color, and every later row
            // shares a fourth color.
            if (helper.getLayoutPosition() == 0) {
                color = Color.parseColor("#FF4444");
            } else if (helper.getLayoutPosition() == 1) {
                color = Color.parseColor("#FF8E38");
            } else if (helper.getLayoutPosition() == 2) {
                color = Color.parseColor("#FCDA2A");
            } else {
                color = Color.parseColor("#A2A2A2");
            }
            LinearLayout ll = helper.getView(R.id.ll);
            // Even positions sit in the left grid column and get 15dp of left padding; odd ones
            // sit in the right column and get 25dp.
            if (helper.getLayoutPosition() % 2 == 0) {
                ll.setPadding(ScreenUtils2.dip2px(getSelf(), 15.0F), ScreenUtils2.dip2px(getSelf(), 9.0F), 0,
                        ScreenUtils2.dip2px(getSelf(), 9.0F));
            } else {
                ll.setPadding(ScreenUtils2.dip2px(getSelf(), 25.0F), ScreenUtils2.dip2px(getSelf(), 9.0F), 0,
                        ScreenUtils2.dip2px(getSelf(), 9.0F));
            }
            HomeViewHelper.setTextBold((TextView) helper.getView(R.id.tv_name), true);//设置加粗
            // The rank label is the adapter position plus one, so the fifth row (position 4) shows
            // "5"; data type 0 shows the name, and any other type shows the scenic name.
            helper.setText(R.id.tv_name, item.getDataType() == 0 ? item.getName() : item.getScenicName())
                    .setTextColor(R.id.tv_no, color)
                    .setText(R.id.tv_no, String.valueOf(helper.getAbsoluteAdapterPosition() + 1));
        }

        /**
         * 刷新列表数据
         */
        public void updateData(List<HomeSearchHotListBean.DataBean> hotList, boolean isStateChange) {
            // Passing true replaces the current rows; passing false appends to them.
            if (isStateChange) {
                getData().clear();
            }
            // A null or empty list adds nothing, so after a replacement the list is left empty but
            // is still refreshed.
            if (hotList != null && hotList.size() > 0) getData().addAll(hotList);
            notifyDataSetChanged();
        }
    }
}
