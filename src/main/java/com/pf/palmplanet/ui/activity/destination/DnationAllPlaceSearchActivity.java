/*
 * Runs a destination search screen where a left list of continent entries switches a right-hand
 * fragment, and a keyword box feeds a bottom popup of suggestions. initData seeds the left list
 * with two fixed entries, selects the first, then builds the popup and attaches text and editor
 * listeners; initViews loads more continents from the network into the left adapter. Each
 * continent id maps to one right fragment, created on first selection and kept in fragmentMap,
 * while switchFragment hides the current one and shows or adds the chosen one. Picking a
 * suggestion or receiving a LocationItem event passes a location to
 * HomeRefactorFragment.setResultLocation.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.event.LocationItem;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.dnation.DnationAllContinentsBean;
import com.pf.palmplanet.model.home.SearchKeyWordBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.activity.base.BaseSearchActivity;
import com.pf.palmplanet.ui.adapter.destination.PlaceSearchLeftAdapter;
import com.pf.palmplanet.ui.fragment.destination.DPlaceSearchRightFragment;
import com.pf.palmplanet.ui.fragment.home.HomeRefactorFragment;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.widget.popup.HomeSearchPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 全部搜索页面
 */

public class DnationAllPlaceSearchActivity extends BaseSearchActivity implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.rv_left)
    RecyclerView rvLeft;

    @Bind(R.id.root_search)
    LinearLayout root_search;
    @Bind(R.id.et_search)
    public EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;

    private PlaceSearchLeftAdapter leftAdapter;

    /**
     * Handed to leftAdapter at construction; onItemClick reads entries from it by the clicked
     * position.
     */
    private List<DnationAllContinentsBean.DataBean> continents = new ArrayList<>();

    /**
     * Keyed by continent id, one fragment per id, so returning to a continent reuses its fragment
     * instead of building a new one.
     */
    public Map<String, Fragment> fragmentMap = new HashMap<>();

    private FragmentManager fragmentManager;

    /**
     * The fragment currently in fragment_container; it is hidden before the next one is shown.
     */
    private Fragment currentFragment;

    private HomeSearchPopup searchPopup;
    /**
     * Holds only the fragment for id "-1"; onSearchInput uses it to record the searched keyword.
     */
    private DPlaceSearchRightFragment rightFragment;
    /**
     * Passed to the popup; onSearchKeywordClick reads it by position, so the popup's rows must
     * line up with this list.
     */
    private ArrayList<SearchKeyWordBean.DataBean> searchKeyWords = new ArrayList<>();


    @OnClick({R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search://搜索
                doSearch();
                break;
        }
    }


    /**
     * 切换不同fragment
     *
     * @param continentId 目的地大洲id
     */
    private void switchFragment(String continentId) {
        // A visible current fragment is hidden; the chosen one is shown if already added,
        // otherwise added to fragment_container. fragmentMap must already hold continentId, which
        // onItemClick ensures before calling.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (currentFragment != null && !currentFragment.isHidden()) {
            fragmentTransaction.hide(currentFragment);
        }

        currentFragment = fragmentMap.get(continentId);
        if (currentFragment.isAdded()) {
            fragmentTransaction.show(currentFragment);
        } else {
            fragmentTransaction.add(R.id.fragment_container, currentFragment);
        }
        fragmentTransaction.commit();

        // Applying the transaction now means the fragment reports isAdded on the next switch, so
        // it is shown rather than added twice.
        fragmentManager.executePendingTransactions();
    }


    /**
     * 左侧导航栏列表
     */
    private void initLeftList() {


        fragmentManager = getSupportFragmentManager();

        // After seeding, position 0 is "-1" (selected) and position 1 is "0"; further continents
        // arrive from loadContinents.
        continents.clear();
        continents.add(new DnationAllContinentsBean.DataBean("-1", "推荐", true));
        continents.add(new DnationAllContinentsBean.DataBean("0", "中国", false));
        //更多不在这加，请求网络后再加


        rvLeft.setLayoutManager(new LinearLayoutManager(getSelf()));
        leftAdapter = new PlaceSearchLeftAdapter(this, continents);
        rvLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(this);
        // Selecting position 0 at once creates and shows the "-1" fragment and sets rightFragment.
        onItemClick(leftAdapter, null, 0);
    }

    private void initSearchPopup() {
        searchPopup = new HomeSearchPopup(this, searchKeyWords);
        PopupHelper.showBottomPopup(getSelf(), root_search, searchPopup);
        searchPopup.getAdapter().setOnItemClickListener((adapter, view1, position) -> onSearchKeywordClick(adapter,view1,position));
    }

    private void onSearchKeywordClick(BaseQuickAdapter adapter, View view1, int position) {
        // The item's type is converted to a location type, and its id and title form the location
        // returned as the result.
        SearchKeyWordBean.DataBean item = searchKeyWords.get(position);
        AppLocationBean.BeanType typeFromWorldLoc = AppLocationBean.getTypeFromWorldLoc(item.getType());
        AppLocationBean bean = new AppLocationBean(typeFromWorldLoc, item.getId(), item.getTitle());
        HomeRefactorFragment.setResultLocation(getSelf(), bean);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false leaves other actions to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 隐藏键盘
            ((InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(v.getWindowToken(), 0);
            //搜索
            doSearch();
            return true;
        }
        return false;
    }

    /**
     * 跳转，需要登陆才能进
     */
    public static void jumpForResult(BaseActivity baseActivity, Fragment targetFragment) {
        // When checkLogin is false nothing is started; otherwise the result comes back to
        // targetFragment under REQUEST_CODE_APP_LOCATION.
        if (!baseActivity.checkLogin()) return;
        Intent intent = new Intent(baseActivity, DnationAllPlaceSearchActivity.class);
        targetFragment.startActivityForResult(intent, HomeRefactorFragment.REQUEST_CODE_APP_LOCATION);
        baseActivity.animateForwardTransition();
    }

    /**
     * 跳转到自己，需要登陆
     */
    public static void jumpToMe(BaseActivity baseActivity) {
        if (!baseActivity.checkLogin()) return;
        baseActivity.jumpToActivity(DnationAllPlaceSearchActivity.class);
    }

    @Override
    public void onSearchInput(String keyword) {
        // The popup is updated with null before the request and with the server's keywords on
        // success; history is recorded only after success and only if the "-1" fragment exists.
        searchPopup.updateKeywords(null, true);
        PalmPlanetApi.getSearchKeyWordsAlt(keyword).subscribe(new BaseSubscriber<SearchKeyWordBean>(this) {
            @Override
            protected void onSuccess(SearchKeyWordBean data) {
                searchPopup.updateKeywords(data.getData(), true);
                if (rightFragment != null) {//自己的历史记录处理下
                    rightFragment.addHistory(keyword);
                }
            }
        });
    }

    @Override
    public boolean isAutoShowKeyboard() {
        return false;
    }

    @Override
    public void bindSearchListeners(AttachPopupView popup) {

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty trimmed text returns early; once the box is cleared, a showing popup
                // is dismissed.
                if (!StringUtils.isEmptyOrNullString(s.toString().trim())) return;
                if (popup.isShow()) {
                    popup.dismiss();
                }
            }
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    /**
     * 加载大洲列表
     */
    public void loadContinents() {
        ProgressDialog2.show(getSelf(), "");
        PalmPlanetApi.getAllContinents().subscribe(new BaseSubscriber<DnationAllContinentsBean>(getSelf()) {
            @Override
            protected void onSuccess(DnationAllContinentsBean recommend) {

                // The loaded continents go to the adapter with false, after the two entries seeded
                // in initLeftList.
                leftAdapter.refreshData(recommend.getData(), false);
            }
        });
    }

    /**
     * 执行搜索
     */
    public void doSearch() {
        String keyword = etSearch.getText().toString().trim();
        // An empty keyword shows the toast and still continues to onSearchTextChanged.
        if (StringUtils.isEmptyOrNullString(keyword)) {
            showToast("请输入搜索内容");
        }
        onSearchTextChanged(searchPopup, keyword);
    }

    @Override
    protected void initViews() {
        loadContinents();
    }

    @Override
    public void initData() {
        // searchPopup must exist before bindSearchListeners, since it is the popup passed in and
        // later dismissed.
        setSearchHint("搜索目的地", 0, 0);
        initLeftList();
        initSearchPopup();
        bindSearchListeners(searchPopup);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(LocationItem locaiton){
        // The event's location is passed on as the screen's result, the same way a suggestion
        // click is.
        HomeRefactorFragment.setResultLocation(getSelf(),locaiton.getLocation());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_destination_search;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    public String getTitleText() {
        return "目的地";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view1, int position) {
        // Example: clicking position 1 reads id "0", clears every selection flag, marks that
        // entry, redraws the list, creates and stores a fragment for "0" if needed, then switches
        // to it.
        DnationAllContinentsBean.DataBean dataBean = continents.get(position);

        for (int i = 0; i < continents.size(); i++) {
            continents.get(i).setSelected(false);
        }
        dataBean.setSelected(true);
        leftAdapter.notifyDataSetChanged();

        String continentId = continents.get(position).getContinentId();
        // This check on the stored entry decides whether a new fragment is created; only id "-1"
        // is also kept in rightFragment.
        if (StringUtils.isEmpty(fragmentMap.get(continentId)) ) {
            if("-1".equals(continentId)) {
                rightFragment = DPlaceSearchRightFragment.newInstance(continentId);
                Fragment mFragment = rightFragment;
                fragmentMap.put(continentId, mFragment);
            }else {
                Fragment mFragment = DPlaceSearchRightFragment.newInstance(continentId);
                fragmentMap.put(continentId, mFragment);
            }

        }
        switchFragment(continentId);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
