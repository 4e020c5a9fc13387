/*
 * Shows users in item_community_user rows with avatar, level, counts and a follow button, and
 * opens a user's page when the row is tapped. The follow button calls follow, which shows a
 * progress dialog and sends the follow request for that user id; on success, the returned follow
 * value goes to updateFollowState. handleEvent takes SearchItem events of type USER, finds the row
 * whose id equals the event's name, and passes the event's description to the same method. In
 * ATTENTION_ALL mode the row is removed; in any other mode its followed field is overwritten.
 * Either way the list is then redrawn.
 */
package com.pf.palmplanet.ui.adapter.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ProgressDialog2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.common.FeedScope;
import com.pf.palmplanet.event.SearchItem;
import com.pf.palmplanet.model.cmnity.PageAllUserBean;
import com.pf.palmplanet.model.cmnity.UserFollowBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.activity.person.OthersPageActivity;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

public class CommunityUserAdapter extends BaseQuickAdapter<PageAllUserBean.DataBean.RecordsBean, BaseViewHolder> {

    private FeedScope attentionMode;
    /**
     * Used as the context for image loading, follow-button styling, the progress dialog and the
     * request subscriber.
     */
    private BaseActivity activity;

    public CommunityUserAdapter(BaseActivity activity, FeedScope attentionMode, List<PageAllUserBean.DataBean.RecordsBean> data) {
        super(R.layout.item_community_user, data);
        this.activity = activity;
        this.attentionMode = attentionMode;
        setOnItemClickListener((adapter, view, position) -> {
            OthersPageActivity.jumpToMe(activity,data.get(position).getId());
        });

    }

    private void onFollowClick(PageAllUserBean.DataBean.RecordsBean data, View view) {
        follow(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PageAllUserBean.DataBean.RecordsBean item) {
        ImageView avatar = helper.getView(R.id.iv);
        ImageLoader.load2(activity, item.getAvatarUrl(), avatar);

        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_level, "Lv."+item.getUserLevel())
                .setText(R.id.tv_content,item.getCityCount()+" 座城市 · "+item.getPostCount()+" 篇内容");

        TextView tvClick = helper.getView(R.id.tv_click);
        // The button's look comes from the item's followed code, passed to HomeViewHelper with the
        // user id.
        HomeViewHelper.setFollowStatusByCode(activity,item.getId(),item.getFollowed(),tvClick);

        //设置点击
        tvClick.setOnClickListener((v) -> {
            onFollowClick(item, v);
        });
    }

    /**
     * cancel is the new follow value, taken from the server result or from the event's
     * description. In ATTENTION_ALL mode that value is not read and the row is removed whatever it
     * holds.
     */
    public void updateFollowState(String cancel, PageAllUserBean.DataBean.RecordsBean data) {
        //如果是已关注模块，则取消关注就移除
        if (attentionMode == FeedScope.ATTENTION_ALL) {
            getData().remove(data);
        } else {
            data.setFollowed(cancel); //更新关注状态
        }
        notifyDataSetChanged(); //更新界面
    }

    public void handleEvent(SearchItem item) {
        //过滤非法数据
        if (null == item || null == getData() || getData().isEmpty() || item.getType() != SearchItem.ItemType.USER) {
            return;
        }
        //遍历关注列表
        for (int i = 0; i < getData().size(); i++) {
            PageAllUserBean.DataBean.RecordsBean attentionUser = getData().get(i);
            //根据id进行比较
            if (attentionUser.getId().equals(item.getName())) {
                updateFollowState(item.getDescription(), attentionUser);
                return;
            }
        }
    }


    public void follow(PageAllUserBean.DataBean.RecordsBean data) {
        ProgressDialog2.show(activity,"");
        PalmPlanetApi.getUserFollow(data.getId()).subscribe(new BaseSubscriber<UserFollowBean>(activity) {
            @Override
            protected void onSuccess(UserFollowBean result) {
                // result.getData() becomes the row's new follow value, or, in ATTENTION_ALL mode,
                // the reason to remove the row.
                updateFollowState(result.getData(), data);

            }
        });
    }

}
