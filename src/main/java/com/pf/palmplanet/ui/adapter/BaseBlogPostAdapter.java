/*
 * Turns community blog post records into list cards. The binding work lives in static helpers that
 * take the activity and holder as arguments, so they use no adapter state. convert hands each item
 * to bindBlogItem, which fills text and images, sizes the picture and wires the author click and
 * the topic tags through bindTopics. It then switches layout rules, background and text colors
 * between a picture card and a text-only card. Tapping a card opens the record's jump URL through
 * BaseActivity.jump with type "MP".
 */
package com.pf.palmplanet.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ViewUtils;
import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean;
import com.pf.palmplanet.ui.activity.comunity.CmityTopicPieDetailActivity;
import com.pf.palmplanet.ui.activity.person.OthersPageActivity;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

public class BaseBlogPostAdapter extends BaseQuickAdapter<BlogPlanetCommunityBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Typed as BaseActivity because the static helpers need it for navigation, resources and dp
     * conversion.
     */
    protected BaseActivity activity;

    public BaseBlogPostAdapter(BaseActivity context, List<BlogPlanetCommunityBean.DataBean.RecordsBean> data) {
        // Default card layout; any layout passed to the other constructor must contain every id
        // that bindBlogItem looks up.
        this(context, R.layout.item_china_data, data);
    }

    public BaseBlogPostAdapter(final BaseActivity context, int layout, final List<BlogPlanetCommunityBean.DataBean.RecordsBean> data) {
        super(layout, data);
        this.mContext = context;
        this.activity = context;
        setOnItemClickListener((adapter, view, position) -> {
            // The clicked item is looked up by position in the list given to this constructor.
            BlogPlanetCommunityBean.DataBean.RecordsBean currentItem = data.get(position);
            BaseActivity.jump(context, "MP", currentItem.getJumpUrl(), currentItem.getUuuid());
        });
    }

    public static void jumpToOthersPage(BaseActivity activity,String userId) {
        OthersPageActivity.jumpToMe(activity, userId);
    }

    public static void bindTopics(BaseActivity activity, BaseViewHolder helper, BlogPlanetCommunityBean.DataBean.RecordsBean item) {
        CLFlexboxLayout fbl = helper.getView(R.id.fbl);
        // The second argument tells addTopicTags whether the post has no main picture.
        HomeViewHelper.addTopicTags(activity, StringUtils.isEmptyOrNullString(item.getMainPicture()), item.getTopicList(), fbl);

        // Tag position n indexes the same topic list, so tapping the n-th tag opens the n-th
        // topic's detail screen.
        fbl.setOnItemClickListener((parent, view, position) -> CmityTopicPieDetailActivity.jumpToMe(activity,
                item.getTopicList().get(position).getId()));
    }

    public static void bindBlogItem(BaseActivity activity, BaseViewHolder helper, BlogPlanetCommunityBean.DataBean.RecordsBean item) {
        ImageView iv = helper.getView(R.id.iv);
        View vShadow = helper.getView(R.id.v_shadow);
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvZan = helper.getView(R.id.tv_zan);
        TextView tvLoc = helper.getView(R.id.tv_loc);


        ImageLoader.loadCached(item.getMainPicture(), iv);
        ImageLoader.loadCached(item.getAvatarUrl(), (ImageView) helper.getView(R.id.iv_header));
        // Posts of type "旅记" show their title; every other type shows its content text.
        String title = "旅记".equals(item.getTypeName()) ? item.getTitle() : item.getContent();
        // Builds "city-poi" for type "旅拍" and "city-address" for all other types, e.g. city "A"
        // with poi "B" gives "A-B".
        String loc = "旅拍".equals(item.getTypeName()) ? item.getCityName() + "-" + item.getPoiName() : item.getCityName() + "-" + item.getAddress();
        helper.setText(R.id.tv_flag, item.getTypeName())
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_loc, loc);

        // without a known picture height, alternate heights give a staggered look
        int h;
        if (item.getPicHeight() > 0) {
            h = item.getPicHeight();
        } else {
            // Fallback when picHeight is zero or negative: layout positions 0, 2, 4… get 190dp and
            // 1, 3, 5… get 224dp.
            h = helper.getLayoutPosition() % 2 == 0 ? 190 : 224;
        }

        // -1 is MATCH_PARENT. The image and its shadow share one params object, so the shadow
        // always covers exactly the image area.
        RelativeLayout.LayoutParams lpIv = new RelativeLayout.LayoutParams(-1, ScreenUtils2.dip2px(activity, h));
        iv.setLayoutParams(lpIv);
        vShadow.setLayoutParams(lpIv);

        // Tapping the author block opens that user's page.
        helper.getView(R.id.ll_other_main).setOnClickListener(v -> {
            jumpToOthersPage(activity,item.getUserId());
        });

        bindTopics(activity, helper, item);

        // -2 is WRAP_CONTENT. New params are built on every bind because a recycled holder may
        // still carry rules from the other card style, and rules that were added are not removed
        // just by skipping them.
        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(-2, -2);
        RelativeLayout.LayoutParams lpLoc = new RelativeLayout.LayoutParams(-2, -2);

        int margin = ScreenUtils2.dip2px(activity, 5.0F);
        int white = activity.getResources().getColor(R.color.white);

        // posts without a picture are shown as a text card on a gradient background
        if (StringUtils.isEmptyOrNullString(item.getMainPicture())) {
            // With the picture hidden, the title has to anchor under tv_flag instead of under the
            // image.
            ViewUtils.setViewsVisible(false, iv, vShadow);
            rlRoot.setBackground(activity.getResources().getDrawable(R.drawable.shape_gradient_blue_c8));

            lpTitle.addRule(RelativeLayout.BELOW, R.id.tv_flag);
            lpTitle.setMargins(ScreenUtils2.dip2px(activity, 8.0F), margin, margin, 0);

            // In the text card, the location sits to the right of the flag and is pushed to the
            // right edge, 14dp from the top.
            lpLoc.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lpLoc.addRule(RelativeLayout.RIGHT_OF, R.id.tv_flag);
            lpLoc.setMargins(0, ScreenUtils2.dip2px(activity, 14.0F), ScreenUtils2.dip2px(activity, 6.0F), 0);

            tvTitle.setTextColor(white);
            tvName.setTextColor(white);
            tvZan.setTextColor(white);

        } else {
            // Each branch sets visibility, background, rules and all three text colors, because a
            // recycled holder may arrive from either style.
            ViewUtils.setViewsVisible(true, iv, vShadow);
            rlRoot.setBackground(activity.getResources().getDrawable(R.drawable.shape_bgwhite_c8));

            lpTitle.addRule(RelativeLayout.BELOW, R.id.iv);
            lpTitle.setMargins(ScreenUtils2.dip2px(activity, 5.0F), margin, margin, 0);

            // In the picture card, the location is pinned over the picture's bottom edge with a
            // 10dp bottom margin.
            lpLoc.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv);
            lpLoc.setMargins(0, 0, 0, ScreenUtils2.dip2px(activity, 10.0F));

            tvTitle.setTextColor(activity.getResources().getColor(R.color.font_19));
            tvName.setTextColor(activity.getResources().getColor(R.color.font_44));
            tvZan.setTextColor(activity.getResources().getColor(R.color.font_44));
        }
        // Applied after the branch so both styles go through the same two calls.
        tvTitle.setLayoutParams(lpTitle);
        tvLoc.setLayoutParams(lpLoc);

    }

    @Override
    protected void convert(BaseViewHolder helper, BlogPlanetCommunityBean.DataBean.RecordsBean item) {
        bindBlogItem(activity, helper, item);
    }
}
