/*
 * Binds hot-topic records into item_community_topic rows and opens the topic detail screen when a
 * row is tapped. A SearchItem event of type TOPIC goes to handleEvent, which finds the row whose
 * id equals the event's name and passes it to removeTopic. removeTopic drops that row only when
 * the adapter was built with FeedScope.ATTENTION_ALL, then redraws the list.
 */
package com.pf.palmplanet.ui.adapter.community;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.common.FeedScope;
import com.pf.palmplanet.event.SearchItem;
import com.pf.palmplanet.model.cmnity.PageAllHotTopicBean;
import com.pf.palmplanet.ui.activity.comunity.CmityTopicPieDetailActivity;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.StringUtils;

import java.util.List;

public class CommunityTopicAdapter extends BaseQuickAdapter<PageAllHotTopicBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Set once in the constructor; it decides whether removeTopic deletes a matched row or leaves
     * it in place.
     */
    private FeedScope attentionMode;

    public CommunityTopicAdapter(BaseActivity activity, FeedScope attentionMode, List<PageAllHotTopicBean.DataBean.RecordsBean> data) {
        super(R.layout.item_community_topic, data);
        this.attentionMode = attentionMode;
        setOnItemClickListener((adapter, view, position) -> {
            // Looks up the tapped record by position in the list given to the constructor and
            // opens its detail screen with that record's id.
            CmityTopicPieDetailActivity.jumpToMe(activity,data.get(position).getId());
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, PageAllHotTopicBean.DataBean.RecordsBean item) {
        // Only the first picture is loaded; when the list is null or empty the image view is left
        // as it is.
        if (item.getPic() != null && item.getPic().size() > 0) {
            ImageLoader.loadCached(item.getPic().get(0), helper.getView(R.id.iv));
        }
        helper.setText(R.id.tv_title, StringUtils.formatText(item.getTitle()))
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_eye, item.getViewCount())
                .setText(R.id.tv_note, item.getPostCount())
                .setText(R.id.tv_person, item.getFollowCount());
    }

    private void removeTopic(boolean cancel, PageAllHotTopicBean.DataBean.RecordsBean topic) {
        //如果是已关注模块，则取消关注就移除
        if (attentionMode == FeedScope.ATTENTION_ALL) {
            // Outside ATTENTION_ALL mode nothing is removed, and the list is still redrawn.
            getData().remove(topic);
        }
        notifyDataSetChanged(); //更新界面
    }

    public void handleEvent(SearchItem searchItem) {
        //过滤非法数据
        if (null == searchItem || null == getData() || getData().isEmpty() || searchItem.getType() != SearchItem.ItemType.TOPIC) {
            return;
        }
        //遍历关注列表
        for (int i = 0; i < getData().size(); i++) {
            PageAllHotTopicBean.DataBean.RecordsBean attentionTopic = getData().get(i);
            //根据id进行比较
            if (attentionTopic.getId().equals(searchItem.getName())) {
                removeTopic(searchItem.isSelected(), attentionTopic);
                return;
            }
        }
    }
}
