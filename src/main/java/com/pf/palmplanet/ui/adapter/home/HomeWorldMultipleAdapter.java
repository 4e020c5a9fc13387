/*
 * Mixes two row kinds in one list. Type 0 is a post or article, bound through
 * BaseBlogPostAdapter.bindBlogItem plus a view count with an eye icon. Type 1 is an overseas
 * scenic spot with picture, star rating, tags and opening time. Each WorldListMultiItem carries
 * its type and the bean for that type, and both convert and the click handler branch on it. Post
 * taps jump with type "MP"; spot taps use the spot's own type.
 */
package com.pf.palmplanet.ui.adapter.home;

import android.view.View;
import android.widget.TextView;

import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.widget.ratingbar.MaterialRatingBar;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean;
import com.pf.palmplanet.model.home.HomeOverseasScenicBean;
import com.pf.palmplanet.model.home.WorldListMultiItem;
import com.pf.palmplanet.ui.adapter.BaseBlogPostAdapter;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

public class HomeWorldMultipleAdapter extends BaseMultiItemQuickAdapter<WorldListMultiItem, BaseViewHolder> {

    protected BaseActivity activity;

    /**
     * data is a raw List whose elements must be WorldListMultiItem.
     */
    public HomeWorldMultipleAdapter(BaseActivity mContext, List data) {
        super(data);
        this.activity = mContext;
        // These type numbers must match the items' getItemType() values, or no layout is
        // registered for them.
        addItemType(0, R.layout.item_china_data);//文章及帖子
        addItemType(1, R.layout.item_home_hot_spots);//境外景区

        //item点击
        setOnItemClickListener((adapter, view, position) -> {
            onItemClicked(adapter, view, position);
        });
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Reads from getData(), so positions follow the adapter's current list.
        WorldListMultiItem overseas = getData().get(position);
        if (overseas.getItemType() == 0) {
            BlogPlanetCommunityBean.DataBean.RecordsBean chinaBean = overseas.getChinaBean();
            BaseActivity.jump(activity, "MP", chinaBean.getJumpUrl(), chinaBean.getUuuid());
        } else if (overseas.getItemType() == 1) {
            HomeOverseasScenicBean.DataBean.RecordsBean bean = overseas.getOverseasBean();
            BaseActivity.jump(activity, bean.getType(), bean.getJumpUrl(), bean.getUuuid());
        }
    }


    /**
     * 绑定景点
     */
    private void bindOverseasScenic(BaseViewHolder helper, WorldListMultiItem item) {
        HomeOverseasScenicBean.DataBean.RecordsBean scenic = item.getOverseasBean();

        ImageLoader.loadCached(scenic.getMainPicture(), helper.getView(R.id.iv));

        MaterialRatingBar ratingBar = helper.getView(R.id.star_bar);
        ratingBar.setNumStars(5);
        // Caps the rating at 5 stars: level 7 shows 5, and level 3 shows 3.
        ratingBar.setRating(scenic.getScenicLevel() > 5 ? 5.0F : scenic.getScenicLevel());

        helper.setText(R.id.tv_title, scenic.getScenicName())
                .setText(R.id.tv_des1, joinTags(scenic.getTags()))
                .setText(R.id.tv_des2, scenic.getScenicName())
                .setText(R.id.tv_time, scenic.getOpenTime());
        HomeViewHelper.setViewsBold(true, (TextView) helper.getView(R.id.tv_title));
    }

    @Override
    protected void convert(BaseViewHolder helper, WorldListMultiItem item) {
        // Branches on the holder's view type, which came from the item's type when the row was
        // created.
        switch (helper.getItemViewType()) {
            case 0:
                BlogPlanetCommunityBean.DataBean.RecordsBean chinaData = item.getChinaBean();
                BaseBlogPostAdapter.bindBlogItem(activity, helper, chinaData);//帖子，文章
                helper.setText(R.id.tv_zan, chinaData.getViewCount());
                TextView textView = helper.getView(R.id.tv_zan);
                String mainPicture = chinaData.getMainPicture();
                // No main picture selects the white eye, otherwise the gray eye, the same choice
                // HomeBlogPostAdapter makes.
                if (StringUtils.isEmptyOrNullString(mainPicture)) {
                    DrawableUtil.setTextDrawable(activity, activity.getResources().getDrawable(R.drawable.eye_white), textView, 6);
                } else {
                    DrawableUtil.setTextDrawable(activity, activity.getResources().getDrawable(R.drawable.eye_gray), textView, 6);
                }

                break;
            case 1:
                bindOverseasScenic(helper, item);//境外景区
                break;
        }
    }

    /**
     * Appends " | " after each tag, trims, then drops the last character. For [a, b], "a | b | "
     * becomes "a | b |" and then "a | b ", so one trailing space remains. A null or empty list
     * gives "".
     */
    public String joinTags(List<String> tags) {
        String result = "";
        if (tags != null && tags.size() > 0) {

            for (int j = 0; j < tags.size(); j++) {
                result = result + tags.get(j) + " | ";
            }
            String trim = result.trim();
            String s = trim.substring(0, trim.length() - 1);
            return s;
        }

        return "";
    }
}
