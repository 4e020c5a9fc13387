package com.pf.palmplanet.ui.activity.comunity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseTabFragmentActivity;
import com.pf.palmplanet.common.FeedScope;
import com.pf.palmplanet.ui.fragment.comunity.CommunityCityPieFragment;
import com.pf.palmplanet.ui.fragment.comunity.CommunityTopicFragment;
import com.pf.palmplanet.ui.fragment.comunity.CommunityUserFragment;
import com.pf.palmplanet.ui.fragment.comunity.CommunityWritingFragment;

import java.util.Map;

/**
 * Result screen with four tabs (posts, topics, city groups, users); each tab fragment is created
 * lazily with the keyword passed in the intent.
 */
public class CommunitySearchResultActivity extends BaseTabFragmentActivity {
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.ll_title_right)
    View llTitleRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.rl_title)
    LinearLayout rlTitle;


    /**
     * The order of these titles must match the position checks in onPageSelected, 0 through 3.
     */
    private String[] tabTitles = {"帖子", "话题", "城市派", "用户"};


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
        // The box is read-only here; a tap on it closes this screen (see onViewClicked), which
        // returns to the editable search screen.
        KeyboardUtils.setEditable(false, etSearch);
        rlTitle.setPadding(ScreenUtils2.dip2px(getSelf(), 15), 0, 0, 0);
        setSearchHint("搜索", R.drawable.search_gray, 0);
        etSearch.setRightIconShow(false);
        // Null if the extra is absent; the tabs then get an empty keyword, because onPageSelected
        // reads it back from the box.
        String key = getIntent().getStringExtra("keyWords");
        etSearch.setText(key);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comunity_search_result;
    }


    @Override
    protected String[] getTabTitles() {
        return tabTitles;
    }

    @Override
    protected int getDefaultTab() {
        return 0;
    }

    @Override
    protected int[] getTabUnselectedIcons() {
        // The icon arrays must hold one entry per title, four here.
        return new int[]{R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
    }


    @Override
    protected int[] getTabSelectedIcons() {
        return new int[]{R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
    }

    @Override
    public void onTabSelect(int position) {
        super.onTabSelect(position);
        updateTabTextSize(position);
    }

    @Override
    protected void onPageSelected(int position) {
        // The keyword is read from the box, not from the intent, each time a tab is first
        // selected.
        String key = etSearch.getText().toString().trim();

        // create the tab's fragment on first selection
        if (StringUtils.isEmpty(fragments.get(position))) {
            // Positions outside 0..3 leave nothing stored, so that page gets no fragment.
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            bundle.putSerializable("keyWords", key);
            // Every tab is given the same SEARCH_ALL scope; only the fragment class differs by
            // position.
            bundle.putSerializable("pageType", FeedScope.SEARCH_ALL);
            if (position == 0) {
                fragment = new CommunityWritingFragment();
                fragment.setArguments(bundle);
                ((Map) fragments).put(position, fragment);
            } else if (position == 1) {
                fragment = new CommunityTopicFragment();
                fragment.setArguments(bundle);
                ((Map) fragments).put(position, fragment);
            } else if (position == 2) {
                fragment = new CommunityCityPieFragment();
                fragment.setArguments(bundle);
                ((Map) fragments).put(position, fragment);
            } else if (position == 3) {
                fragment = new CommunityUserFragment();
                fragment.setArguments(bundle);
                ((Map) fragments).put(position, fragment);
            }
        }
    }


    @Override
    protected boolean isTranslucentStatus() {
        return false;
    }

    @OnClick({R.id.tv_right, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the read-only search box falls through to cancel and finishes, so editing
            // happens on the previous screen.
            case R.id.et_search:
            case R.id.tv_right:
                finishTopActivity();
                finish();
                break;
        }
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }
}
