/*
 * Shows what the user follows in three tabs (topics, city pies, users), starting on the tab given
 * by the "page_type" extra, or 0 when it is absent. Each tab's fragment is built only when its
 * page is selected and its slot in fragments is empty, and it gets pageType ATTENTION_ALL. The
 * static cancelCollect lets list screens ask for confirmation, then send the cancel request and
 * drop the item from their adapter once the request succeeds.
 */
package com.pf.palmplanet.ui.activity.comunity;

import android.content.Intent;
import android.os.Bundle;

import cn.rallera.cplibrary.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseTabFragmentActivity;
import com.pf.palmplanet.common.FeedScope;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.fragment.comunity.CommunityCityPieFragment;
import com.pf.palmplanet.ui.fragment.comunity.CommunityTopicFragment;
import com.pf.palmplanet.ui.fragment.comunity.CommunityUserFragment;
import com.pf.palmplanet.util.PopupHelper;

/**
 * TItle: 关注
 */
public class CommunityAttentionActivity extends BaseTabFragmentActivity {
    /**
     * Read from the intent in initData and returned by getDefaultTab.
     */
    private int pageType;
    /**
     * The order matches the positions in onPageSelected: 0 topics, 1 city pies, 2 users.
     */
    private String[] tabTitles = new String[]{"话题", "城市派", "用户"};

    /**
     * Pass 0, 1 or 2; onPageSelected builds no fragment for any other position.
     */
    public static void jumpToMe(BaseActivity context, int pageType) {
        Intent intent = new Intent();
        intent.putExtra("page_type", pageType);
        context.startActivityWithAnimation(intent, CommunityAttentionActivity.class);
    }

    /**
     * Nothing is sent until the user picks the second button, "取消关注"; the first button has no
     * action.
     */
    public static void cancelCollect(final BaseActivity context, final BaseQuickAdapter adapter
            , final Object item
            , final String accessCode
            , final String type
    ) {
        PopupHelper.showConfirmWithButtons(context, "温馨提示", "您确定取消该关注吗？"
                , "不取消", "取消关注", null
                , () -> cancelAttentionRequest(context, adapter, item, accessCode, type));
    }

    private static void cancelAttentionRequest(final BaseActivity context, final BaseQuickAdapter adapter
            , final Object item
            , String accessCode
            , String type) {
        // The dialog is shown while the cancel request runs.
        cn.rallera.cplibrary.util.ProgressDialog2.show(context, "取消中...");
        // accessCode and type are passed to the request unchanged.
        PalmPlanetApi.fetchStatusPair(accessCode, type).subscribe(new BaseSubscriber<BaseResponse>(context) {
            @Override
            protected void onSuccess(BaseResponse response) {
                context.showToast("取消成功");
                // Removes the item from the adapter's data list; if it is not there, List.remove
                // leaves the list unchanged, and notifyDataSetChanged then redraws the whole list
                // either way.
                adapter.getData().remove(item);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public void initData() {
        super.initData();
        pageType = getIntent().getIntExtra("page_type", 0);
    }

    @Override
    public void onTabSelect(int position) {
        super.onTabSelect(position);
        // Runs after the base selection handling so the text size follows the new position.
        updateTabTextSize(position);
    }

    @Override
    protected int getDefaultTab() {
        return pageType;
    }

    @Override
    protected int[] getTabSelectedIcons() {
        // The selected and unselected icons are the same drawable, so a tab's icon does not change
        // with selection.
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
    protected void onPageSelected(int position) {
        // A fragment is made only for an empty slot, so returning to a tab reuses the fragment
        // made the first time.
        if (StringUtils.isEmpty(fragments.get(position))) {
            Bundle bundle = new Bundle();
            // All three fragment types get the same scope; only the fragment class depends on the
            // position.
            bundle.putSerializable("pageType", FeedScope.ATTENTION_ALL);
            if (position == 0) {
                CommunityTopicFragment blogTopicFragment = new CommunityTopicFragment();
                blogTopicFragment.setArguments(bundle);
                fragments.put(position, blogTopicFragment);
            } else if (position == 1) {
                CommunityCityPieFragment cityPieFragment = new CommunityCityPieFragment();
                cityPieFragment.setArguments(bundle);
                fragments.put(position, cityPieFragment);
            } else if (position == 2) {
                CommunityUserFragment userFragment = new CommunityUserFragment();
                userFragment.setArguments(bundle);
                fragments.put(position, userFragment);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_attention;
    }

    @Override
    public String getRightText() {
        // Null means no text on the right side of the title bar.
        return null;
    }

    @Override
    public String getTitleText() {
        return "关注";
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected boolean isTranslucentStatus() {
        // False keeps the status bar non-translucent on this screen.
        return false;
    }
}
