/*
 * Search results page with three tabs (goods, stores and special halls), built on
 * BaseTabFragmentActivity. initData reads "keyWords" from the launching intent and shows it in a
 * read-only search box. onPageSelected creates each tab's fragment with that keyword the first
 * time its position is selected. Tapping the box or the right button closes the page.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseTabFragmentActivity;
import com.pf.palmplanet.ui.fragment.shopmall.SearchPlaceFragment;
import com.pf.palmplanet.ui.fragment.shopmall.SearchProductFragment;
import com.pf.palmplanet.ui.fragment.shopmall.StoreFragment;

/**
 * 商城搜素页
 */
public class ShopMallSearchResultActivity extends BaseTabFragmentActivity {

    @Bind(R.id.et_search)
    ClearEditText etSearch;

    private String keyWords;
    /**
     * The order of this array fixes positions 0, 1 and 2, which onPageSelected maps to the
     * product, store and hall fragments.
     */
    private String[] tabTitles = new String[]{"商品", "店铺", "专馆"};
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_mall_search_result;
    }

    @Override
    protected void initViews() {
        super.initViews();                
    }

    @Override
    public void initData() {
        super.initData();
        // The box is made non-editable, so a tap on it acts as a button handled by onViewClicked.
        KeyboardUtils.setEditable(false, etSearch);
        setSearchHint("搜索商品", R.drawable.search_gray, 0);
        // Read after super.initData; it is null when the page is started without the extra, and
        // every fragment then receives null.
        keyWords = getIntent().getStringExtra("keyWords");
        etSearch.setText(keyWords);
        // Hides the clear icon because the text cannot be edited here.
        etSearch.setRightIconShow(false);
    }

    @Override
    protected int[] getTabSelectedIcons() {
        return new int[]{R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
    }

    @Override
    protected int[] getTabUnselectedIcons() {
        return new int[]{R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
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
    protected void onPageSelected(int position) {
        // A fragment is created only when the slot for this position is empty, so returning to a
        // tab reuses the fragment already stored.
        if(StringUtils.isEmpty(fragments.get(position))) {
            if(position == 0) {
                fragments.put(position, SearchProductFragment.newInstance(keyWords));
            } else if(position == 1) {
                // 店铺
                fragments.put(position, StoreFragment.newInstance(keyWords));
            } else if(position == 2) {
                // 专馆
                fragments.put(position, SearchPlaceFragment.newInstance(keyWords));
            }
        }
    }

    /**
     * Both the box and the right button finish, which returns to the previous search page.
     */
    @OnClick({R.id.et_search, R.id.tv_right})
    public void onViewClicked(View view) {
        // Both ids share one case body, so either view ends this page the same way.
        switch (view.getId()) {
            case R.id.et_search:
            case R.id.tv_right:
                finishTopActivity();
                finish();
                break;
        }
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }
    
    @Override
    protected boolean isTranslucentStatus() {
        return false;
    }

    /**
     * Stores the keyword under "keyWords", which initData reads; "type" is put on the intent as
     * well.
     */
    public static void jumpToMe(BaseActivity activity, String keyWords, String type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("keyWords", keyWords);
        activity.startActivityWithAnimation(intent, ShopMallSearchResultActivity.class);
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.more_black;
    }
}
