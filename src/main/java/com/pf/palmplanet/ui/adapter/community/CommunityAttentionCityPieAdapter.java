/*
 * Shows city pies as tiles, with one of two layouts chosen once, in the constructor, from the feed
 * scope. In hot mode the rows are taller, the first three positions show the framed tile, and
 * later positions show only the hot name line. Otherwise every row shows the tile with its plain
 * follow count. Tapping a row opens the city pie detail for that entry's id.
 */
package com.pf.palmplanet.ui.adapter.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.ViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.common.FeedScope;
import com.pf.palmplanet.model.cmnity.CityPieListBean;
import com.pf.palmplanet.ui.activity.comunity.CmityCityPieDetailActivity;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

public class CommunityAttentionCityPieAdapter extends BaseQuickAdapter<CityPieListBean.DataBean, BaseViewHolder> {
    private BaseActivity activity;
    /**
     * True only for FeedScope.HOT_ALL. It is set only in the constructor, so it stays fixed for
     * the adapter's lifetime.
     */
    private boolean hotMode;

    public CommunityAttentionCityPieAdapter(BaseActivity activity, FeedScope filterType, List<CityPieListBean.DataBean> list) {
        super(R.layout.item_community_attention_city_pie, list);
        this.activity = activity;
        hotMode = filterType == FeedScope.HOT_ALL;
        // Looks up the clicked entry by position in the list passed to the constructor.
        setOnItemClickListener((adapter, view, position) -> CmityCityPieDetailActivity.jumpToMe(activity, list.get(position).getId()));
    }

    @Override
    protected void convert(BaseViewHolder holder, CityPieListBean.DataBean record) {
        View llRoot = holder.getView(R.id.ll_root);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvNum = holder.getView(R.id.tv_num);
        TextView tvNameHot = holder.getView(R.id.tv_name_hot);
        TextView tvNumHot = holder.getView(R.id.tv_num_hot);

        tvName.setText(record.getTitle());
        tvNameHot.setText(record.getTitle());
        // Both the plain views and the hot views are filled on each bind, and the visibility rules
        // below decide which of them appear.
        tvNum.setText(record.getFollowCount() + "关注");
        tvNumHot.setText(record.getFollowCount() + "人关注");
        // With no picture the image is not loaded, and the recycled view's image is cleared.
        ImageView iv = holder.getView(R.id.iv);
        if (record.getPic() != null && record.getPic().size() > 0) {
            ImageLoader.loadCached(record.getPic().get(0), iv);
        } else {
            iv.setImageDrawable(null);
        }
        // Row height in dp, converted to pixels: 84 in hot mode and 77 otherwise. It is set on
        // every bind because views are recycled between rows.
        int height = ScreenUtils2.dip2px(activity, hotMode ? 84 : 77);
        llRoot.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        if (hotMode) {
            ViewUtils.setViewsVisible(false, tvNum);
            ViewUtils.setViewsVisible(true, llRoot, tvNameHot, tvNumHot);

            // Layout positions 0 to 2 keep the tile and hide the hot name. Position 3 and later
            // hide the tile and show the hot name instead, overriding the visibility set just
            // above.
            if (holder.getLayoutPosition() < 3) {
                llRoot.setVisibility(View.VISIBLE);
                tvNameHot.setVisibility(View.GONE);
            } else {
                llRoot.setVisibility(View.GONE);
                tvNameHot.setVisibility(View.VISIBLE);
            }
        } else {
            // The normal layout resets every view that the hot layout may have hidden or shown on
            // a recycled row.
            ViewUtils.setViewsVisible(false, tvNameHot, tvNumHot);
            ViewUtils.setViewsVisible(true, llRoot, tvNum);
        }
    }
}
