/*
 * Shows one topic's header (title, description, follow, view and post counts, first picture as
 * background) above a paged list of posts, and lets the user follow or unfollow the topic.
 * initViews first draws the follow button as unfollowed, then loadTopicDetail fills topicData and
 * topicId from the server reply and redraws the button from it. Tapping the follow button sends
 * communityId to toggleAttention, whose reply becomes the new follow state on screen and is posted
 * on EventBus. onRefresh reloads the header, and requestData loads posts for the current tab.
 */
package com.pf.palmplanet.ui.activity.comunity;

import android.content.Intent;
import android.view.View;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.event.SearchItem;
import com.pf.palmplanet.model.cmnity.PraiseFocusBean;
import com.pf.palmplanet.model.cmnity.TopicDetailBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * TItle: 话题详情
 * 1. 顶部描述可展开包含更多详情；
 * 2. 未登录去登录
 */
public class CmityTopicPieDetailActivity extends BaseCommunityDetailActivity implements View.OnClickListener {
    /**
     * False means the description is collapsed to two lines; each tap on it flips this flag.
     */
    boolean descExpanded = false;
    /**
     * Null until the first detail reply arrives.
     */
    private TopicDetailBean.DataBean topicData;
    /**
     * Empty until a detail reply replaces it with the server's id; this is the id the follow
     * button helper receives.
     */
    String topicId = "";

    // 统一处理按钮 UI
    private void updateFollowState(boolean isCheck) {
        // Guards the call from initViews, which runs before any detail is loaded.
        if (topicData != null) {
            topicData.setFollowed(isCheck);
        }
        // Before the first reply arrives, topicId is still the empty string here.
        HomeViewHelper.setFollowButtonDark(getSelf(), topicId, isCheck, tvAttention);
    }

    public static void jumpToMe(BaseActivity context, String communityId) {
        if (!context.checkLogin()) return;
        Intent intent = new Intent();
        intent.putExtra("id", communityId);
        context.startActivityWithAnimation(intent, CmityTopicPieDetailActivity.class);
    }

    /**
     * 关注 / 取消关注 逻辑
     */
    protected void toggleAttention(final String topicId) {
        cn.rallera.cplibrary.util.ProgressDialog2.show(getSelf(), "");
        // The reply's isData() is taken as the new follow state, e.g. true after following, and
        // the same value goes to the screen and to the EventBus event.
        PalmPlanetApi.getPraiseFocus5(topicId).subscribe(new BaseSubscriber<PraiseFocusBean>(getSelf()) {
            @Override
            protected void onSuccess(PraiseFocusBean response) {
                updateFollowState(response.isData());
                EventBus.getDefault().post(new SearchItem(SearchItem.ItemType.TOPIC, topicId, response.isData()));
            }
        });
    }

    protected void loadTopicDetail(String topicId, boolean isRefresh) {
        // Only a true isRefresh shows the progress dialog; every call in this class passes false.
        if (isRefresh) cn.rallera.cplibrary.util.ProgressDialog2.show(getSelf(), "");
        PalmPlanetApi.getTopicDetail(topicId).subscribe(new BaseSubscriber<TopicDetailBean>(getSelf()) {
            @Override
            protected void onSuccess(TopicDetailBean response) {
                // Assigned before updateFollowState so that its setFollowed call reaches the new
                // bean.
                topicData = response.getData();
                // Qualified with the class name because the parameter topicId hides the field.
                CmityTopicPieDetailActivity.this.topicId = topicData.getId();
                updateFollowState(topicData.isFollowed());
                tvSubject.setText(StringUtils.formatText(topicData.getTitle()));
                tvDes.setText(topicData.getContent());
                // Counts are joined with a suffix, e.g. a follow count of 12 shows "12关注".
                tvNumAttention.setText(topicData.getFollowCount() + "关注");
                tvNumScan.setText(topicData.getViewCount() + "围观");
                tvNumContent.setText(topicData.getPostCount() + "篇内容");
                // Only the first picture is used; a null or empty list leaves the header
                // background as it was.
                if (topicData.getPic() != null && topicData.getPic().size() > 0) {
                    ImageLoader.loadBackground(getSelf(), topicData.getPic().get(0), llHeader);
                }
            }
        });
    }

    // ---------------------Init Methods 分隔线--------------------------------

    @Override
    protected void initViews() {
        super.initViews();
        // Shows the button as unfollowed until the detail reply gives the real state.
        updateFollowState(false);
        loadTopicDetail(communityId, false);
    }

    @Override
    public void initData() {
        super.initData();
        tvDes.setOnClickListener(this);
        tvAttention.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_des:   // 描述
                descExpanded = !descExpanded;
                if (descExpanded) {
                    // Integer.MAX_VALUE lifts the line limit so the full text shows; collapsing
                    // sets it back to 2.
                    tvDes.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tvDes.setMaxLines(2);
                }
                break;
            case R.id.tv_attention:     // 关注
                // Sends communityId, not the topicId field that was set from the reply.
                toggleAttention(communityId);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The header request is started before the base refresh runs.
        loadTopicDetail(communityId, false);
        super.onRefresh();
    }

    @Override
    protected void requestData(int pageNo, int initPageSize) {
        // currentTab selects which list of posts is fetched, and listLoader receives the page.
        PalmPlanetApi.loadTopicBlogsByType(getSelf(), communityId, currentTab, pageNo, initPageSize, listLoader);
    }
}
