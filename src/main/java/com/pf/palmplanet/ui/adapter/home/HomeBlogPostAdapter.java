/*
 * Adds a view count to the shared blog-post row binding. The count goes in tv_zan, and its eye
 * icon depends on whether the post has a main picture: a white eye when it has none, a gray eye
 * otherwise.
 */
package com.pf.palmplanet.ui.adapter.home;

import android.widget.TextView;

import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.util.StringUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean;
import com.pf.palmplanet.ui.adapter.BaseBlogPostAdapter;

public class HomeBlogPostAdapter extends BaseBlogPostAdapter {
    @Override
    protected void convert(BaseViewHolder helper, BlogPlanetCommunityBean.DataBean.RecordsBean item) {
        // The base binding runs first, so the count and icon set below are applied after it on the
        // same row.
        super.convert(helper, item);
        helper.setText(R.id.tv_zan, item.getViewCount());
        TextView textView = helper.getView(R.id.tv_zan);
        String mainPicture = item.getMainPicture();
        // An empty or null picture string selects the white icon. Both branches set an icon, so a
        // recycled row never keeps the other post's icon.
        if (StringUtils.isEmptyOrNullString(mainPicture)) {
            DrawableUtil.setTextDrawable(activity, activity.getResources().getDrawable(R.drawable.eye_white), textView, 6);
        } else {
            DrawableUtil.setTextDrawable(activity, activity.getResources().getDrawable(R.drawable.eye_gray), textView, 6);
        }
    }

    protected HomeBlogPostAdapter() {
        super(null, null);
    }
}
