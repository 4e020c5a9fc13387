/*
 * Binds rows of a community post feed: author header, time, type flag, title, location, topic
 * tags, media, a linked goods entry, and comment and praise counts. Each row takes one of three
 * media layouts: video, picture grid or text only. Every view that these layouts toggle is set
 * again on each bind, so recycled rows do not keep an earlier layout. Taps lead to the post
 * itself, the author's page, a topic, the goods share, or togglePraise, which writes the server's
 * praise state and an adjusted count back into the record and redraws the list.
 */
package com.pf.palmplanet.ui.adapter.community;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.DrawableUtil;
import com.pf.palmplanet.util.StringUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean;
import com.pf.palmplanet.model.cmnity.PraiseFocusBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.activity.comunity.CmityTopicPieDetailActivity;
import com.pf.palmplanet.ui.activity.person.OthersPageActivity;
import com.pf.palmplanet.util.DateUtil;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

public class CommunityAttentionTravelAdapter extends BaseQuickAdapter<BlogPlanetCommunityBean.DataBean.RecordsBean, BaseViewHolder> {
    private BaseActivity activity;

    public CommunityAttentionTravelAdapter(BaseActivity activity, List<BlogPlanetCommunityBean.DataBean.RecordsBean> list) {
        super(R.layout.item_community_attention_travel, list);
        this.activity = activity;

        // A row tap passes the record's jump URL and uuuid to BaseActivity.jump with the "MP" tag.
        setOnItemClickListener((adapter, view, position) -> {
            BlogPlanetCommunityBean.DataBean.RecordsBean record = list.get(position);
            BaseActivity.jump(activity, "MP", record.getJumpUrl(), record.getUuuid());
        });
    }

    /**
     * 个人主页
     */
    private void jumpToUser(String id) {
        OthersPageActivity.jumpToMe(activity, id);
    }

    @Override
    protected void convert(BaseViewHolder holder, BlogPlanetCommunityBean.DataBean.RecordsBean record) {
        ImageLoader.loadCached(record.getAvatarUrl(), holder.getView(R.id.iv_header));
        // Posts whose type equals the first literal show their title, and all others show their
        // content. The location joins the city with the POI name when the type name equals the
        // second literal, and with the address otherwise. Example: city A and POI B give "A-B".
        String title = "旅记".equals(record.getType()) ? record.getTitle() : record.getContent();
        String loc = "旅拍".equals(record.getTypeName()) ? record.getCityName() + "-" + record.getPoiName() : record.getCityName() + "-" + record.getAddress();

        // The shoot time is a string parsed as a long before formatting. The same title and
        // location go into two views each, one view for each layout.
        holder.setText(R.id.tv_name, record.getUserName())
                .setText(R.id.tv_level, "Lv." + record.getUserLevel())
                .setText(R.id.tv_time, DateUtil.format(Long.valueOf(record.getShootTime())))
                .setText(R.id.tv_flag, record.getTypeName())
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_title_2, title)
                .setText(R.id.tv_video_loc, loc)
                .setText(R.id.tv_loc2, loc)
                .setText(R.id.tv_msg, record.getCommentCount())
                .setText(R.id.tv_zan, record.getPraiseCount());

        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvTitle2 = holder.getView(R.id.tv_title_2);
        // Two lines is the default. It is reset here because the text-only layout below raises
        // both titles to three lines, and that row may be recycled.
        tvTitle.setMaxLines(2);
        tvTitle2.setMaxLines(2);

        bindTopics(activity, holder, record);

        TextView tvZan = holder.getView(R.id.tv_zan);
        int iconRes = record.isPraiseStatus() ? R.drawable.home_zan_red : R.drawable.home_zan_black;
        DrawableUtil.setTextDrawable(activity, activity.getResources().getDrawable(iconRes), tvZan, 6);
        tvZan.setOnClickListener(v -> {
            onPraiseClick(record, v);
        });
        holder.getView(R.id.rl_header).setOnClickListener(v -> {
            onHeaderClick(record, v);
        });

        String videoUrl = record.getVideoUrl();
        List<String> pic = record.getPic();
        GridLayout gridL = holder.getView(R.id.gridL);
        View rlVideo = holder.getView(R.id.rl_video);
        TextView tvLoc2 = holder.getView(R.id.tv_loc2);
        // A non-empty video URL takes precedence over pictures. The row shows the video cover,
        // which is the main picture, even when the post also has pictures.
        if (!StringUtils.isEmptyOrNullString(videoUrl)) {
            gridL.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            tvLoc2.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle2.setVisibility(View.GONE);

            ImageLoader.loadCached(record.getMainPicture(), holder.getView(R.id.iv_video));
        } else if (pic != null && pic.size() > 0) {
            gridL.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            tvLoc2.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle2.setVisibility(View.GONE);

            HomeViewHelper.addLabeledTiles(activity, pic, record.getCityName(), gridL);
        } else {
            // With neither a video nor pictures, the second title view (with up to three lines)
            // and the second location line take the place of the media area.
            gridL.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);
            tvLoc2.setVisibility(View.VISIBLE);
            tvTitle.setMaxLines(3);
            tvTitle2.setMaxLines(3);
            tvTitle.setVisibility(View.GONE);
            tvTitle2.setVisibility(View.VISIBLE);
        }

        View llGoods = holder.getView(R.id.ll_goods);
        TextView tvGoodsNum = holder.getView(R.id.tv_goods_num);
        if (!StringUtils.isEmptyOrNullString(record.getGoodsId())) {
            llGoods.setVisibility(View.VISIBLE);
            tvGoodsNum.setText(record.getGoodsName());
        } else {
            // INVISIBLE rather than GONE keeps the space of the goods area in the row.
            llGoods.setVisibility(View.INVISIBLE);
        }

        llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods id is checked again at tap time, and the share object must exist. The
                // jump uses the share's own URL and uuuid, not the post's.
                if (!StringUtils.isEmptyOrNullString(record.getGoodsId()) &&
                        record.getGoodsShare() != null) {
                    BlogPlanetCommunityBean.DataBean.RecordsBean.GoodsShareBean gs = record.getGoodsShare();
                    BaseActivity.jump(activity, "MP", gs.getJumpUrl(), gs.getUuuid());
                }
            }
        });
    }

    /**
     * Static, so it needs no adapter instance. Whether the main picture is empty is passed to the
     * tag helper as its first argument. A tag tap opens the topic at the same index in the
     * record's topic list.
     */
    public static void bindTopics(BaseActivity activity, BaseViewHolder holder, BlogPlanetCommunityBean.DataBean.RecordsBean record) {
        CLFlexboxLayout fbl = holder.getView(R.id.fbl);
        HomeViewHelper.addTopicTagsOffset(StringUtils.isEmptyOrNullString(record.getMainPicture()), activity, record.getTopicList(), fbl);
        fbl.setOnItemClickListener((parent, view, position) -> {
            CmityTopicPieDetailActivity.jumpToMe(activity, record.getTopicList().get(position).getId());
        });
    }

    private void onPraiseClick(BlogPlanetCommunityBean.DataBean.RecordsBean record, View v) {
        togglePraise(record);
    }

    private void onHeaderClick(BlogPlanetCommunityBean.DataBean.RecordsBean record, View v) {
        jumpToUser(record.getUserId());
    }

    /**
     * 点赞/取消点赞
     */
    public void togglePraise(BlogPlanetCommunityBean.DataBean.RecordsBean record) {
        ProgressDialog2.show(activity, "");

        PalmPlanetApi.getPraiseFocus4(record.getId())
                .subscribe(new BaseSubscriber<PraiseFocusBean>(activity) {
                    @Override
                    protected void onSuccess(PraiseFocusBean o) {
                        // The server flag becomes the status, and a numeric count moves by one in
                        // that direction and never goes below 0. All rows are then redrawn.
                        record.setPraiseStatus(o.isData());
                        if (StringUtils.isNumeric(record.getPraiseCount())) {
                            int plus = Integer.valueOf(record.getPraiseCount());
                            if (record.isPraiseStatus()) {
                                plus++;
                            } else {
                                plus--;
                            }
                            if (plus < 0)
                                plus = 0;
                            record.setPraiseCount(String.valueOf(plus));
                        }
                        notifyDataSetChanged();
                    }
                });
    }
}
