/*
 * Shared base for search screens: it shows the keyboard on each resume, hides it when root is
 * touched, draws a history chip list, and routes input to hooks that subclasses override. A
 * subclass must call bindSearchListeners to get any text handling. Each edit then goes through
 * onSearchTextChanged, which opens or closes the popup and calls onSearchInput. The keyboard's
 * search key or a tapped history chip reaches onSearch.
 */
package com.pf.palmplanet.ui.activity.base;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;

import com.lxj.xpopup.core.AttachPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.PopupHelper;

import java.util.List;

/**
 * 基础搜索功能协助类
 */
public abstract class BaseSearchActivity extends BaseActivity {
    @Bind(R.id.root)
    protected View root;
    @Bind(R.id.et_search)
    protected ClearEditText etSearch;

    /**
     * Returns false so the touch is not consumed and the root's own touch handling still runs.
     */
    private boolean onTouchHideKeyboard(View v, MotionEvent event) {
        KeyboardUtils.hideKeyboard(getSelf());
        return false;
    }

    @Override
    public void initData() {
        closeKeyboardOnTouch(root);
    }

    /**
     * 主界面点击其它地方关闭键盘
     */
    public void closeKeyboardOnTouch(final View view) {
        view.setOnTouchListener((v, event) -> onTouchHideKeyboard(v, event));
    }

    /**
     * 点击搜索项
     */
    public void onSearch(String key) {
    }

    /**
     * 是否自动弹出键盘
     */
    public boolean isAutoShowKeyboard() {
        // Default true; return false in a subclass to stop the keyboard popping up on every
        // onResume.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isAutoShowKeyboard()) {
            KeyboardUtils.requestFocus(etSearch);
            KeyboardUtils.showKeyboard(etSearch);
        }
    }

    public void showClearHistoryDialog() {
        // Confirming calls onClearConfirmed, which shows the loading dialog through the public
        // showClearingLoading, so a subclass can override that method to change what confirming
        // does.
        PopupHelper.showConfirmWithButtons(getSelf(), "提示", "确认删除全部历史记录？", null, null, null, this::onClearConfirmed);
    }

    private void onClearConfirmed() {
        showClearingLoading();
    }

    public void showClearingLoading() {
        ProgressDialog2.show(getSelf(), "清空中");
    }


    /**
     * Hides the keyboard before finishing, so it is not left over the closing screen.
     */
    protected void closeSearch() {
        KeyboardUtils.hideKeyboard(getSelf());
        finishTopActivity();
        finish();
    }

    public void setViewVisible(View view, boolean visiable) {
        // INVISIBLE rather than GONE keeps the view's space in the layout while it is hidden.
        view.setVisibility(visiable ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void initViews() {

    }

    protected void showHistory(final View log, CLFlexboxLayout flexbox, final List<String> searchLabels) {
        // Example: a null or empty list hides the header view log, while one or more labels show
        // it.
        setViewVisible(log, searchLabels != null && searchLabels.size() > 0);
        flexbox.setMaxLine(3);
        HomeViewHelper.addSearchHistory(getSelf(), searchLabels, flexbox);
        // The click position indexes searchLabels directly, so this relies on the flexbox holding
        // one child per label, in list order.
        flexbox.setOnItemClickListener((parent, view, position) -> onHistoryItemClick(searchLabels, parent, view, position));
    }

    /**
     * 历史记录的点击
     */
    private void onHistoryItemClick(List<String> searchLabels, CLFlexboxLayout p, View v, int position) {
        onSearch(searchLabels.get(position));
    }

    /**
     * 搜索输入时
     */
    public void onSearchInput(String key) {
    }

    /**
     * 搜索文字改变
     */
    protected void onSearchTextChanged(AttachPopupView popup, String editable) {
        // The text arrives trimmed, so input of only spaces counts as empty and closes the popup
        // without calling onSearchInput.
        if (StringUtils.isEmptyOrNullString(editable)) {
            if (popup.isShow()) {
                popup.dismiss();
            }
        } else {

            // Checking isDismiss first avoids calling show on a popup that is already open; every
            // non-empty change then reaches onSearchInput.
            if (popup.isDismiss()) {
                popup.show();
            }

            onSearchInput(editable);
        }
    }

    /**
     * 监听输入框
     */
    public void bindSearchListeners(AttachPopupView tvPriceAutoCount) {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onSearchTextChanged(tvPriceAutoCount, s.toString().trim());
            }
        });
        etSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> onSearchAction(tvPriceAutoCount,v, actionId, event));
    }

    /**
     * 搜索
     */
    private boolean onSearchAction(AttachPopupView tvPriceAutoCount,TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled; other action ids return false so the editor's
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 先隐藏键盘
            ((InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(v.getWindowToken(),
                            0);

            // 搜索
            String query = etSearch.getText().toString().trim();
            // Example: "  hotel " becomes "hotel", is searched and closes the popup; "   " becomes
            // empty and gets a toast instead. Both paths return true, consuming the action.
            if (!StringUtils.isEmptyOrNullString(query)) {
                onSearch(query);
                tvPriceAutoCount.dismiss();
                return true;
            } else {
                showToast("请输入搜索内容");
            }
            return true;
        }
        return false;
    }
}
