/*
 * Shows the user's saved items as four tabs: content, travel, shop and places, built on the shared
 * tab activity. jumpToMe checks login and passes the starting tab as the page_type extra. initData
 * styles the tab bar and reads that extra into pageType, and getDefaultTab returns it.
 * onPageSelected creates each tab's fragment lazily in the inherited fragments map. The static
 * cancelCollect and doCancelCollect take any list adapter and remove one item from it after the
 * user confirms and the server request succeeds.
 */
package com.pf.palmplanet.ui.activity.person;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseTabFragmentActivity;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.fragment.person.CollectContentFragment;
import com.pf.palmplanet.ui.fragment.person.CollectGoodsFragment;
import com.pf.palmplanet.ui.fragment.person.CollectPlaceFragment;
import com.pf.palmplanet.ui.fragment.person.CollectTrafficFragment;
import com.pf.palmplanet.util.PopupHelper;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseTabFragmentActivity {

    /**
     * Tab order must match the position branches in onPageSelected and the page_type values
     * callers pass: 0 content, 1 travel, 2 shop, 3 places.
     */
    private String[] tabTitles = {"内容", "出行", "商城", "地点"};
    @Bind(R.id.ll_root)
    LinearLayout llRoot;

    private int pageType;

    @Override
    public void initData() {
        // The styling runs before super.initData, so the tab bar already has its colors, 14 text
        // size and 46dp height when the base class's own setup runs.
        llRoot.setBackgroundColor(getResources().getColor(R.color.bg));
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        tabLayout.setTextUnselectColor(getResources().getColor(R.color.font_6c));
        tabLayout.setTextsize(14);
        tabLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dip2px(getSelf(), 46f)));
        super.initData();
        // A missing extra falls back to 0, the content tab.
        pageType = getIntent().getIntExtra("page_type", 0);
    }

    @Override
    protected int getDefaultTab() {
        return pageType;
    }

    @Override
    protected int[] getTabSelectedIcons() {
        // One entry per tab; the same drawable is used for both the selected and the unselected
        // state.
        return new int[]{R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,};
    }

    @Override
    protected int[] getTabUnselectedIcons() {
        return new int[]{R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,};
    }

    @Override
    protected String[] getTabTitles() {
        return tabTitles;
    }

    @Override
    protected void onPageSelected(int position) {
        //避免重新实例化
        if (StringUtils.isEmpty(fragments.get(position))) {
            if (position == 0) {
                fragments.put(position, new CollectContentFragment());
            } else if (position == 1) {
                fragments.put(position, new CollectTrafficFragment());
            } else if (position == 2) {
                fragments.put(position, CollectGoodsFragment.newInstance());
            } else if (position == 3) {
                fragments.put(position, new CollectPlaceFragment());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_attention;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected boolean isTranslucentStatus() {
        return false;
    }

    @Override
    public String getTitleText() {
        return "我的收藏";
    }

    @Override
    public String getRightText() {
        return null;
    }

    public static void jumpToMe(BaseActivity ctx, int pageType) {
        // When checkLogin fails the method returns without starting the screen.
        if (!ctx.checkLogin()) {
            return;
        }
        Intent intent = new Intent();
        // initData reads this back to choose the opening tab.
        intent.putExtra("page_type", pageType);
        ctx.startActivityWithAnimation(intent, MyCollectionActivity.class);
    }

    public static void cancelCollect(BaseActivity ctx, BaseQuickAdapter adapter, Object obj, String id, String type) {
        // The request runs only from the confirm button's callback; the other button passes null,
        // so it sends nothing.
        PopupHelper.showConfirmWithButtons(ctx, "温馨提示", "您确定取消收藏吗？", "不取消", "取消收藏", null, () -> {
            doCancelCollect(ctx, adapter, obj, id, type);
        });
    }

    private static void doCancelCollect(BaseActivity ctx, BaseQuickAdapter adapter, Object obj, String id, String type) {
        ProgressDialog2.show(ctx, "取消中...");
        // id and type identify the collected item on the server; cancelCollect passes both
        // straight through.
        PalmPlanetApi.fetchStatusPair2(id, type)
                .subscribe(new BaseSubscriber<BaseResponse>(ctx) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        ctx.showToast("取消成功");
                        // Removes obj by equality from the adapter's backing list, then redraws
                        // the whole list. If obj is not an element of that list, nothing is
                        // removed, but the list is still refreshed.
                        adapter.getData().remove(obj);
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
