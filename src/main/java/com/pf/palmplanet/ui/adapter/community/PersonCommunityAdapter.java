/*
 * Extends the base blog-post adapter for a person's posts. After the base class binds a row, it
 * shows a draft / waiting-review bar on one row, draws the like count and its icon, and wires the
 * like and draft clicks. The draft numbers come from draftInfo, which setDraftInfo stores before
 * redrawing every row. Tapping the like count calls praise, which sends the like request for the
 * post id. On success it stores the returned like status, moves the count up or down by one
 * without going below zero, and redraws.
 */
package com.pf.palmplanet.ui.adapter.community;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.util.StringUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean;
import com.pf.palmplanet.model.cmnity.PraiseFocusBean;
import com.pf.palmplanet.model.mine.MinePageBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.activity.person.DraftsActivity;
import com.pf.palmplanet.ui.adapter.BaseBlogPostAdapter;

import java.util.List;

public class PersonCommunityAdapter extends BaseBlogPostAdapter {

    /**
     * Stays null until setDraftInfo is called. While it is null, row 1 still shows the draft bar,
     * but its counts and dots keep the layout's defaults.
     */
    private MinePageBean.DataBean draftInfo;

    public PersonCommunityAdapter(BaseActivity activity,int sorttype, List<BlogPlanetCommunityBean.DataBean.RecordsBean> data) {
        super(activity,sorttype, data);
    }


    private void onPraiseClick(BlogPlanetCommunityBean.DataBean.RecordsBean data, View view) {
        praise(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlogPlanetCommunityBean.DataBean.RecordsBean item) {
        super.convert(helper, item);
        LinearLayout llDraft = helper.getView(R.id.ll_draft);
        TextView tvDraftCount = helper.getView(R.id.tv_draft_count);
        TextView tvWaitCount = helper.getView(R.id.tv_wait_count);
//      第一项是草稿数据
        if (helper.getLayoutPosition()==1) {
            MinePageBean.DataBean draftInfo = getDraftInfo();
            if (draftInfo != null) {
                // Each dot shows only when its count string is non-empty.
                helper.setVisible(R.id.iv_draft_dot, StringUtils.isEmptyOrNullString(draftInfo.getDraftCount()) ? false : true)
                        .setVisible(R.id.iv_wait_dot, StringUtils.isEmptyOrNullString(draftInfo.getWaitCheckCount()) ? false : true)
                        .setText(R.id.tv_draft_count, String.valueOf(draftInfo.getDraftCount()))
                        .setText(R.id.tv_wait_count, String.valueOf(draftInfo.getWaitCheckCount()));
            }
            //下划线
            tvDraftCount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvWaitCount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            llDraft.setVisibility(View.VISIBLE);
        } else {
            llDraft.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_zan, item.getPraiseCount());
        TextView tvZan = helper.getView(R.id.tv_zan);
        // A liked post gets the red icon. An unliked post gets the white icon when it has no main
        // picture and the black icon when it has one.
        if (item.isPraiseStatus()) {
            DrawableUtil.setTextDrawable(activity, activity.getResources().getDrawable(R.drawable.home_zan_red), tvZan, 6);
        } else {
            int drawableId = StringUtils.isEmptyOrNullString(item.getMainPicture()) ? R.drawable.zan_white : R.drawable.home_zan_black;
            DrawableUtil.setTextDrawable(activity, activity.getResources().getDrawable(drawableId), tvZan, 6);
        }

        // The like listener is set again on each bind, so a recycled view acts on the current
        // post.
        helper.getView(R.id.tv_zan).setOnClickListener((v) -> {
            onPraiseClick(item, v);
        });


        /* 设置点击事件 */
        llDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 activity.jumpToActivity(DraftsActivity.class);
            }
        });

    }


    public MinePageBean.DataBean getDraftInfo() {
        return draftInfo;
    }

    public void praise(BlogPlanetCommunityBean.DataBean.RecordsBean data) {
        ProgressDialog2.show(activity,"");
        PalmPlanetApi.getPraiseFocus4(data.getId()).subscribe(new BaseSubscriber<PraiseFocusBean>(activity) {
            @Override
            protected void onSuccess(PraiseFocusBean mPraiseFocusBean) {
                // isData() is the like status returned after the request; the count below moves to
                // match it.
                data.setPraiseStatus(mPraiseFocusBean.isData());
                // The count is changed only when it is numeric; any other text is kept as it is.
                // For example, "5" with status true becomes "6", and "0" with status false gives
                // -1, which is clamped to "0".
                if (com.pf.palmplanet.util.StringUtils.isNumeric(data.getPraiseCount())) {
                    int count = Integer.valueOf(data.getPraiseCount());
                    if (data.isPraiseStatus()) {
                        count += 1;
                    } else {
                        count -= 1;
                    }
                    count = count < 0 ? 0 : count;
                    data.setPraiseCount(String.valueOf(count));
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setDraftInfo(MinePageBean.DataBean draftInfo) {
        this.draftInfo = draftInfo;
        // Redraws all rows so row 1 picks up the new draft counts.
        notifyDataSetChanged();
    }
}
