/*
 * Shows hot topics in a single CommunityTopicFragment with scope HOT_ALL, placed in the
 * search-result layout with its tab bar and divider line hidden. initViews creates the fragment,
 * attaches it and only then wires the search box. Its search action hides the keyboard and passes
 * the typed text to the fragment's searchKeyword. jumpToMe starts the screen only when checkLogin
 * returns true.
 */
package com.pf.palmplanet.ui.activity.comunity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.flyco.tablayout.CommonTabLayout;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.common.FeedScope;
import com.pf.palmplanet.ui.fragment.comunity.CommunityTopicFragment;

/**
 * TItle: 热门话题
 */
public class CommunityHotTopicActivity extends SwipeBackActivity {
    /**
     * These views are filled in by the generated ViewBinder; the tab bar and the line are hidden
     * in initData.
     */
    @Bind(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.rl_title)
    LinearLayout rlTitle;
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;

    /**
     * Created in initViews; showFragment dereferences it, so it must be set first.
     */
    private CommunityTopicFragment topicFragment;

    // ------------------------------------ Jump to me 分隔线 ------------------------------------

    public static void jumpToMe(BaseActivity context) {
        if (!context.checkLogin()) return;
        Intent intent = new Intent();
        context.startActivityWithAnimation(intent, CommunityHotTopicActivity.class);
    }

    // ------------------------------------ Init Views 分隔线 ------------------------------------

    private void bindSearchListener() {
        etSearch.setOnEditorActionListener((v, keyCode, event) -> {
            return onSearchAction(v, keyCode, event);
        });
    }

    private boolean onSearchAction(TextView v, int keyCode, KeyEvent event) {
        // The keyCode parameter carries the editor action id; only the search action is handled.
        if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard before the search is passed on.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // 处理搜索逻辑
            String keyword = etSearch.getText().toString();
            // Skips the search if the fragment has not been created yet.
            if (topicFragment != null) {
                topicFragment.searchKeyword(keyword);
            }
            // True consumes the action; any other action returns false and keeps its default
            // handling.
            return true;
        }
        return false;
    }

    private void showFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment that is already added is only shown, so it is never added twice.
        if (topicFragment.isAdded()) {
            transaction.show(topicFragment);
        } else {
            transaction.add(getFragmentContainerId(), topicFragment);
        }
        transaction.commit();
        // Runs the commit at once, so the fragment is attached before initViews goes on.
        fragmentManager.executePendingTransactions();
    }

    // ---------------------Init Methods 分隔线--------------------------------

    @Override
    protected void initViews() {
        topicFragment = new CommunityTopicFragment();
        Bundle bundle = new Bundle();
        // HOT_ALL tells the fragment to list hot topics rather than followed ones.
        bundle.putSerializable("pageType", FeedScope.HOT_ALL);
        topicFragment.setArguments(bundle);
        showFragment();
        // Bound after the fragment exists so that a search always has a target.
        bindSearchListener();
    }

    @Override
    public void initData() {
        // This screen has a single list, so the divider and the tab bar are not used.
        line.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        setSearchHint("搜索话题", R.drawable.search_black, 0);
        // The value 15 is converted by ScreenUtils2.dip2px before being used as the right padding of the title
        // bar.
        rlTitle.setPadding(0, 0, ScreenUtils2.dip2px(getSelf(), 15), 0);
    }

    @Override
    protected int getLayoutId() {
        // The same layout is used by CommunityHotCityPieActivity.
        return R.layout.activity_comunity_search_result;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public String getTitleText() {
        // Null gives no title text.
        return null;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    protected int getFragmentContainerId() {
        // The container into which showFragment adds the fragment.
        return R.id.fragment_container;
    }
}
