/*
 * Shop mall search page. On start it loads hot keywords into a list whose header holds the search
 * history and a change link. Typing fetches suggestions into a bottom popup, and submitting opens
 * the result page with the typed key. BaseSearchActivity sends input to onSearchInput and onSearch
 * once bindSearchListeners has the popup. History reloads on every resume, and the last submitted
 * keyword is put back into the box with the keyboard shown.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.model.cmnity.CmnitySearchHistoryBean;
import com.pf.palmplanet.model.shopmall.ShopSearchKeyWordBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.activity.base.BaseSearchActivity;
import com.pf.palmplanet.ui.adapter.shopmall.ShopSearchAdapter;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.widget.FlexBoxLayoutMaxLines;
import com.pf.palmplanet.widget.decoration.DividerDecoration;
import com.pf.palmplanet.widget.popup.ShopMallSearchPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城搜素页
 */
public class ShopMallSearchActivity extends BaseSearchActivity implements View.OnClickListener {

    @Bind(R.id.rl_title)
    LinearLayout rlTitle;
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.tv_right)
    TextView tvCancel;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Hot keyword list that initPopup passes to the ShopMallSearchPopup constructor.
     */
    private ArrayList<ShopSearchKeyWordBean.DataBean> hotKeywords = new ArrayList<>();
    private ShopMallSearchPopup searchPopup;

    private View headerView;
    private View historyDeleteLayout;
    private TextView historyDeleteView;
    private FlexBoxLayoutMaxLines historyLayout;
    private TextView changeTextView;

    private ShopSearchAdapter adapter;
    /**
     * List given to ShopSearchAdapter at construction in initRecyclerView.
     */
    private List<ShopSearchKeyWordBean.DataBean> searchKeywords = new ArrayList<>();

    /**
     * Last key passed to onSearch; onResume writes it back into the search box when it is neither
     * empty nor null.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_mall_search;
    }

    @Override
    protected void initViews() {
        // Starts the hot keyword request with the progress dialog; its result is written through
        // adapter, which initRecyclerView creates inside initData.
        loadHotKeywords(true);

    }

    @Override
    public void initData() {
        // Sets a 15dp left padding on the title bar, converted to pixels for the screen density.
        rlTitle.setPadding(ScreenUtils2.dip2px(getSelf(), 15.0F), 0, 0, 0);
        setSearchHint("搜索商品", 0, 0);
        // The header must exist before initRecyclerView adds it to the adapter, and the popup must
        // exist before bindSearchListeners receives it.
        initHeaderView();
        initPopup();
        initRecyclerView();

        bindSearchListeners(searchPopup);
    }

    private void initHeaderView() {
        // Inflates against the list's parent to get layout params but does not attach (false),
        // because the adapter adds the view as a header.
        View header = getLayoutInflater().inflate(R.layout.header_shop_mall_search, (ViewGroup)recyclerView.getParent(), false);
        headerView = header;
        historyDeleteLayout = header.findViewById(R.id.ll_history_delete);
        historyDeleteView = header.findViewById(R.id.tv_history_delete);
        TextView tagLikeView = header.findViewById(R.id.tv_tag_like);
        historyLayout = header.findViewById(R.id.fbl_history);
        changeTextView = header.findViewById(R.id.tv_change);

        historyDeleteView.setOnClickListener(this);
        changeTextView.setOnClickListener(this);
        // The history area stays hidden until loadHistory hands data to showHistory.
        setViewVisible(historyDeleteLayout, false);

        HomeViewHelper.setTextsBold(true, historyDeleteView, tagLikeView);
    }

    private void initRecyclerView() {
        closeKeyboardOnTouch(recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false));
        DividerDecoration itemDecoration = new DividerDecoration(getSelf());
        // Insets every divider 15dp from both sides.
        itemDecoration.setMargins(ScreenUtils2.dip2px(getSelf(), 15.0F), ScreenUtils2.dip2px(getSelf(), 15.0F));
        itemDecoration.setDividerSize(1, 0);
        itemDecoration.setShowLastDivider(true);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new ShopSearchAdapter(getSelf(), searchKeywords);
        // Adds the header before setAdapter, so it is present from the list's first layout.
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    private void initPopup() {
        searchPopup = new ShopMallSearchPopup(this, hotKeywords);
        // Creates the popup with the hot keyword list and attaches it under the title bar through
        // PopupHelper.
        PopupHelper.showBottomPopup(getSelf(), rlTitle, searchPopup);
    }

    private void loadHistory() {
        // Runs on every resume; a successful result goes to showHistory together with the header's
        // delete row and history layout.
        PalmPlanetApi.getCmnitySearchHistory2().subscribe(new BaseSubscriber<CmnitySearchHistoryBean>(getSelf()) {

            @Override
            protected void onSuccess(CmnitySearchHistoryBean result) {
                showHistory(historyDeleteLayout, historyLayout, result.getData());
            }

        });
    }

    private void loadHotKeywords(boolean showLoading) {
        // Both callers pass true, so the progress dialog is shown each time hot keywords are
        // loaded.
        if(showLoading) {
            ProgressDialog2.show(getSelf(), "");
        }
        PalmPlanetApi.getShopSearchKeyword2().subscribe(new BaseSubscriber<ShopSearchKeyWordBean>(getSelf()) {

            @Override
            protected void onSuccess(ShopSearchKeyWordBean result) {
                // Fills the main list with the hot keywords, using an empty string as the search
                // key.
                adapter.refreshData(result.getData(), "", true);
            }

        });
    }

    /**
     * Opens this page only when checkLogin returns true; otherwise it returns without starting
     * anything.
     */
    public static void jumpToMe(BaseActivity activity) {
        if (!activity.checkLogin()) {
            return;
        }
        activity.jumpToActivity(ShopMallSearchActivity.class);
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected boolean isTitleLeftVisible() {
        return false;
    }

    @Override
    public void showClearingLoading() {
        super.showClearingLoading();

        // After the base clearing behaviour runs, a fetchHomeStatus request is sent, and the
        // history row is hidden only if that request succeeds.
        PalmPlanetApi.fetchHomeStatus().subscribe(new BaseSubscriber<BaseResponse>(getSelf()) {

            @Override
            protected void onSuccess(BaseResponse b) {

                setViewVisible(historyDeleteLayout, false);
            }
        });
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_right) {
            // 关闭
            closeSearch();
        }
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return "取消";
    }

    @Override
    public void onSearchInput(String key) {
        // Each typed key goes to the suggestion endpoint. Results fill the popup's adapter
        // together with that key, and the popup scrolls back to row 0 so the new list starts at
        // its top.
        PalmPlanetApi.getShopSearchKeyword(key).subscribe(new BaseSubscriber<ShopSearchKeyWordBean>(getSelf()) {

            @Override
            protected void onSuccess(ShopSearchKeyWordBean result) {
                searchPopup.getAdapter().refreshData(result.getData(), key, true);
                searchPopup.getRecyclerView().scrollToPosition(0);
            }

        });
    }

    @Override
    public void onSearch(String key) {
        // Opens the result page with the key and type "1", then stores the key so the next
        // onResume can put it back into the box.
        ShopMallSearchResultActivity.jumpToMe(getSelf(), key, "1");
        keyword = key;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHistory();
        // On the first resume keyword is still null, so the box stays empty and the keyboard is
        // not shown.
        if(!StringUtils.isEmptyOrNullString(keyword)) {
            etSearch.setText(keyword);
            KeyboardUtils.showKeyboard(etSearch);
        }
    }

    @Override
    public void setViewVisible(View view, boolean visible) {
        // Uses GONE rather than INVISIBLE, so hidden sections take no space in the header.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Handles clicks on the header views: the delete text opens the clear-history dialog, and
        // the change link reloads hot keywords.
        switch(view.getId()) {
            case R.id.tv_history_delete:
                showClearHistoryDialog();
                break;
            case R.id.tv_change:
                loadHotKeywords(true);
                break;
        }
    }

}
