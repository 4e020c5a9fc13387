package com.pf.palmplanet.ui.activity.comunity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.cmnity.CmnitySearchHistoryBean;
import com.pf.palmplanet.model.cmnity.CmnitySearchKeyWordBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.activity.base.BaseSearchActivity;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.widget.FlexBoxLayoutMaxLines;
import com.pf.palmplanet.widget.popup.CmnitySearchPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen for community content: live keyword suggestions in a popup while typing, a
 * server-side search history, and hand-off to CommunitySearchResultActivity with the chosen
 * keyword.
 */
public class CommunitySearchActivity extends BaseSearchActivity {
    @Bind(R.id.fbl_history)
    FlexBoxLayoutMaxLines fblHistory;
    @Bind(R.id.ll_history_delete)
    LinearLayout llHsitoryDelete;
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.ll_title_right)
    View llTitleRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.rl_title)
    LinearLayout rlTitle;
    @Bind(R.id.tv_history_delete)
    TextView tvHsitoryDelete;
    CmnitySearchPopup popup;

    private ArrayList<CmnitySearchKeyWordBean.DataBean> historyList = new ArrayList<>();

    /**
     * Returns without opening the screen when checkLogin() is false, since history and suggestions
     * come from the account's server data.
     */
    public static void jumpToMe(BaseActivity self) {
        if(!self.checkLogin()) return;

        self.jumpToActivity(CommunitySearchActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comunity_search;
    }

    @Override
    protected boolean isTitleLeftVisible() {
        return false;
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
    public void initData() {
        super.initData();
        // Left padding of 15dp replaces the hidden back button so the search box does not touch
        // the screen edge.
        rlTitle.setPadding(ScreenUtils2.dip2px(getSelf(), 15), 0, 0, 0);
        setSearchHint("搜索", R.drawable.search_black,0);
        // The popup must exist before the text watcher is added below, because onSearchTextChanged
        // dereferences popup on every edit.
        initSearchPopup();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so that whitespace-only input counts as empty and closes the popup
                // instead of querying suggestions.
                String key = s.toString().trim();

                onSearchTextChanged(key);
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action is consumed; returning false for other actions leaves
            // them to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                String key = etSearch.getText().toString().trim();
                // Empty or blank input never navigates; the user gets a toast instead.
                if (!StringUtils.isEmptyOrNullString(key)) {
                    onSearch(key);
                    popup.dismiss();
                } else {
                    showToast("请输入搜索内容");
                }

                return true;
            }
            return false;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // History is reloaded on every resume, so returning from the result screen shows any
        // keyword the server recorded there.
        loadSearchHistory();

        // Re-applies the popup state for text already in the box, e.g. the keyword written back by
        // onSearch before the result screen opened.
        onSearchTextChanged(etSearch.getText().toString().trim());
    }

    private void showSearchHistory(List<String> keyWords) {
        // The delete row is shown only for a non-null, non-empty list.
        setViewVisible(llHsitoryDelete, keyWords != null && keyWords.size() > 0);
        fblHistory.setMaxLine(3);
        HomeViewHelper.addSearchHistory(getSelf(), keyWords, fblHistory);

        // The listener captures this keyWords list, so a click maps position to the list that was
        // last loaded.
        fblHistory.setOnItemClickListener((flexboxLayout, view, position) -> onHistoryItemClick2(keyWords, flexboxLayout, view, position));
    }

    private void initSearchPopup() {
        // historyList is never filled in this class, so the popup starts with an empty list and
        // gets data through updateKeywords.
        popup = new CmnitySearchPopup(this, historyList);
        PopupHelper.showBottomPopup(getSelf(), rlTitle, popup);
    }

    private void onHistoryItemClick2(List keyWords, CLFlexboxLayout flexboxLayout, View view, int position) {
        onSearch((String) keyWords.get(position));
    }

    /**
     * Empty key hides the popup; non-empty key shows it if hidden and requests suggestions. The
     * showing/hidden checks avoid toggling an already correct state.
     */
    private void onSearchTextChanged(String key) {
        if(StringUtils.isEmptyOrNullString(key)) {
            if(popup.isShow()) popup.dismiss();
        }else {
            if(popup.isDismiss()) popup.show();
            onSearchInput(key);
        }
    }

    @Override
    public void onSearchInput(String key) {
        // Each keystroke starts its own request with no cancellation, so replies can arrive out of
        // order and a late one can overwrite newer suggestions.
        PalmPlanetApi.searchCmnityKeyWord(key).subscribe(new BaseSubscriber<CmnitySearchKeyWordBean>(getSelf()) {
            @Override
            protected void onSuccess(CmnitySearchKeyWordBean response) {
                popup.updateKeywords(response.getData(), key, true);
            }
        });
    }

    @Override
    public void onSearch(String key) {
        Intent intent = new Intent();
        intent.putExtra("keyWords", key);
        startActivityWithAnimation(intent, CommunitySearchResultActivity.class);
        etSearch.setText(key);
        KeyboardUtils.hideKeyboard(etSearch);
    }

    @Override
    public void showClearingLoading() {
        // Only the delete row is hidden on success; the flexbox items stay until the next
        // loadSearchHistory.
        ProgressDialog2.show(getSelf(), "清空中");

        PalmPlanetApi.fetchStatusMore3().subscribe(new BaseSubscriber<BaseResponse>(getSelf()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                setViewVisible(llHsitoryDelete, false);
            }
        });
    }

    private void loadSearchHistory() {
        PalmPlanetApi.getSearchHistory().subscribe(new BaseSubscriber<CmnitySearchHistoryBean>(getSelf()) {
            @Override
            protected void onSuccess(CmnitySearchHistoryBean response) {
                showSearchHistory(response.getData());
            }
        });
    }

    @OnClick({R.id.tv_right, R.id.tv_history_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_history_delete:
                // Clearing runs only from the confirm callback, never on the first tap.
                PopupHelper.showConfirmWithButtons(getSelf()
                        , "提示"
                        , "确认删除全部历史记录？"
                        , null
                        , null
                        , null
                        , () -> clearHistoryConfirmed());
                break;
            case R.id.tv_right:
                closeSearch();
                break;

        }
    }

    private void clearHistoryConfirmed() {
        showClearingLoading();
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }
}
