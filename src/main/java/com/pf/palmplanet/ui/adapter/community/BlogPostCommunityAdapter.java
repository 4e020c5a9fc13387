/*
 * Binds the praise part of a community post row on top of the shared post binding in
 * BaseBlogPostAdapter, and toggles that praise on the server. convert fills the count and icon and
 * wires the click, which leads to togglePraise. Its success callback rewrites the record's status
 * and count and redraws the list, so the next convert pass shows the new state.
 */
package com.pf.palmplanet.ui.adapter.community;

import android.view.View;
import android.widget.TextView;

import cn.rallera.cplibrary.util.DrawableUtil;
import com.pf.palmplanet.util.StringUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean;
import com.pf.palmplanet.model.cmnity.PraiseFocusBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.adapter.BaseBlogPostAdapter;

import java.util.List;

public class BlogPostCommunityAdapter extends BaseBlogPostAdapter {
    public BlogPostCommunityAdapter(BaseActivity activity, List<BlogPlanetCommunityBean.DataBean.RecordsBean> list) {
        super(activity, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, BlogPlanetCommunityBean.DataBean.RecordsBean record) {
        super.convert(holder, record);
        holder.setText(R.id.tv_zan, record.getPraiseCount());

        TextView tvZan = holder.getView(R.id.tv_zan);
        // This only matters when the record is not praised. An empty or null main picture selects
        // the white icon instead of the black one, while a praised record always gets the red
        // icon.
        boolean isAlbum = false;
        if (record.isPraiseStatus()) {
            DrawableUtil.setTextDrawable(activity, activity.getResources().getDrawable(R.drawable.home_zan_red), tvZan, 6);
        } else {
            int iconRes = R.drawable.home_zan_black;
            if (StringUtils.isEmptyOrNullString(record.getMainPicture())) {
                isAlbum = true;
            }
            if (isAlbum)
                iconRes = R.drawable.zan_white;

            DrawableUtil.setTextDrawable(activity, activity.getResources().getDrawable(iconRes), tvZan, 6);
        }

        // The listener is set again on every bind, so a recycled view always acts on the record it
        // now shows.
        holder.getView(R.id.tv_zan).setOnClickListener(v -> onPraiseClick(record, v));
    }

    private void onPraiseClick(BlogPlanetCommunityBean.DataBean.RecordsBean record, View v) {
        togglePraise(record);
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
                        // The server's answer, not a local flip, becomes the new praise status,
                        // and the count then moves one step in that direction.
                        record.setPraiseStatus(o.isData());
                        // A count that is not numeric is left unchanged and only the status
                        // changes. Example: "5" with a true answer becomes "6"; "0" with a false
                        // answer would give -1 and is held at 0.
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
                        // Redraws every row, so convert runs again and picks the icon from the new
                        // status.
                        notifyDataSetChanged();
                    }
                });
    }
}
