/*
 * Lists topics with up to three preview pictures, a view count and a follow button, and keeps each
 * topic's follow state in step with the server and with follow events from elsewhere. A button tap
 * calls toggleFollow. Its success, like onFollowEvent, ends in updateFollowState, which either
 * drops the topic from the list in the ATTENTION_ALL scope or stores the new flag, then redraws
 * all rows. setTopics replaces or extends the data on the caller's request.
 */
package com.pf.palmplanet.ui.adapter.community;

import android.view.View;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ProgressDialog2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.common.FeedScope;
import com.pf.palmplanet.event.SearchItem;
import com.pf.palmplanet.model.cmnity.CmnityTopicBean;
import com.pf.palmplanet.model.cmnity.PraiseFocusBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.activity.comunity.CmityTopicPieDetailActivity;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.StringUtils;

import java.util.List;

public class CommunityAttentionTopicAdapter extends BaseQuickAdapter<CmnityTopicBean.DataBean, BaseViewHolder> {
    /**
     * Used by updateFollowState to decide whether a follow change removes the row (ATTENTION_ALL)
     * or only updates its flag.
     */
    private FeedScope filterType;
    private BaseActivity activity;

    public CommunityAttentionTopicAdapter(BaseActivity activity, FeedScope filterType, List<CmnityTopicBean.DataBean> list) {
        super(R.layout.item_community_attention_topic, list);
        this.activity = activity;
        this.filterType = filterType;
        setOnItemClickListener((adapter, view, position) -> {
            CmityTopicPieDetailActivity.jumpToMe(activity, list.get(position).getId());
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, CmnityTopicBean.DataBean record) {
        List<String> pic = record.getPic();
        if (pic != null && pic.size() > 0) {
            // Items with fewer than three pictures leave the later slots empty, so a reused row
            // does not keep the images of an earlier item.
            try {
                ImageLoader.loadCached(pic.get(0), holder.getView(R.id.iv));
                if (pic.size() > 1) {
                    ImageLoader.loadCached(pic.get(1), holder.getView(R.id.iv1));
                } else {
                    holder.setImageResource(R.id.iv1, 0);
                }
                if (pic.size() > 2) {
                    ImageLoader.loadCached(pic.get(2), holder.getView(R.id.iv2));
                } else {
                    holder.setImageResource(R.id.iv2, 0);
                }
            } catch (Exception e) {
            }
        }

        holder.setText(R.id.tv_title, StringUtils.formatText(record.getTitle()))
                .setText(R.id.tv_num_scan, record.getViewCount() + "人围观")
                .setText(R.id.tv_attention, "");

        TextView tvAttention = holder.getView(R.id.tv_attention);
        // Sets the follow button's appearance from the topic id and its followed flag.
        HomeViewHelper.setFollowButtonBlue(activity, record.getId(), record.isIsFollowed(), tvAttention);

        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow(record);
            }
        });
    }

    /**
     * Applies a follow change made elsewhere. Only TOPIC items count, and a topic is matched by
     * comparing its id with the item's name. Only the first match is updated. A null item or an
     * empty list does nothing.
     */
    public void onFollowEvent(SearchItem searchItem) {
        if (searchItem == null || getData() == null || getData().size() <= 0)
            return;

        if (searchItem.getType() == SearchItem.ItemType.TOPIC) {
            for (int i = 0; i < getData().size(); i++) {
                CmnityTopicBean.DataBean record = (CmnityTopicBean.DataBean) getData().get(i);
                if (record.getId().equals(searchItem.getName())) {
                    updateFollowState(searchItem.isSelected(), record);
                    break;
                }
            }
        }
    }

    /**
     * With clear set, the old rows are dropped first, so a null or empty list then leaves the
     * adapter empty. Without clear, the new list is appended to the current rows.
     */
    public void setTopics(List<CmnityTopicBean.DataBean> list, boolean clear) {
        if (clear) {
            getData().clear();
        }
        if (list != null && list.size() > 0) {
            getData().addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 关注/取消关注
     */
    protected void toggleFollow(CmnityTopicBean.DataBean item) {
        ProgressDialog2.show(activity, "");

        PalmPlanetApi.getPraiseFocus5(item.getId())
                .subscribe(new BaseSubscriber<PraiseFocusBean>(activity) {
                    @Override
                    protected void onSuccess(PraiseFocusBean patient) {
                        // The flag returned by the server becomes the new follow state, rather
                        // than an inversion of the local one.
                        updateFollowState(patient.isData(), item);
                    }
                });
    }

    private void updateFollowState(boolean b, CmnityTopicBean.DataBean item) {
        // In this scope the topic is removed whatever the value of b. In other scopes only its
        // flag changes and the row stays.
        if (filterType == FeedScope.ATTENTION_ALL) {
            getData().remove(item);
        } else {
            item.setIsFollowed(b);
        }
        notifyDataSetChanged();
    }
}
