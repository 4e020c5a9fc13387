/*
 * Lays out a mixed list of nearby places, using the bean's type ordinal as the item type: scenic
 * spots and restaurants share one card layout, while hotels and supermarkets each have their own.
 * The per-type binders are static so other adapters can reuse them. bindItemClick, optional here
 * and called by the single-layout around adapter, turns a tap into a jump built from the tapped
 * bean's type, URL and id. Optional top and bottom padding, set before binding, is applied to each
 * card's root.
 */
package com.pf.palmplanet.ui.adapter.destination;

import android.app.Activity;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.SpanUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.customization.MadeEditDetailBean;
import com.pf.palmplanet.model.dnation.DenationAroundBean;
import com.pf.palmplanet.model.dnation.DnationNDeliciousBean;
import com.pf.palmplanet.model.dnation.DnationNHotelBean;
import com.pf.palmplanet.model.dnation.DnationNScenicBean;
import com.pf.palmplanet.model.dnation.DnationNSupermarketBean;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.StringUtils;

import java.util.List;

public class DenationEnjoyMultiAdapter extends BaseMultiItemQuickAdapter<DenationAroundBean, BaseViewHolder> {
    private BaseActivity activity;

    /**
     * Top and bottom card padding in dp. The value -1 means unset, and padding is applied only
     * once both are zero or more.
     */
    private int topPaddingIndex = -1;
    private int bottomPaddingIndex = -1;

    public DenationEnjoyMultiAdapter(BaseActivity activity, List<DenationAroundBean> data) {
        this(activity, data, false);
    }

    public DenationEnjoyMultiAdapter(BaseActivity activity, List<DenationAroundBean> data,
                                     boolean isBindItemClick) {
        super(data);
        this.activity = activity;
        // Each registration keys a layout by the Type ordinal, so the beans' item type must equal
        // that ordinal for the right layout to inflate. Scenic and restaurant items share
        // item_denation_eat.
        addItemType(DenationAroundBean.Type.SCENIC.ordinal(), R.layout.item_denation_eat);
        addItemType(DenationAroundBean.Type.DELICIOUS.ordinal(), R.layout.item_denation_eat);
        addItemType(DenationAroundBean.Type.HOTEL.ordinal(), R.layout.item_hotel_list);
        addItemType(DenationAroundBean.Type.MARKET.ordinal(), R.layout.item_dntion_shopsite);
        // The one-argument constructor passes false, so its taps do nothing unless bindItemClick
        // is called separately.
        if (isBindItemClick) bindItemClick(activity, this, data);
    }

    public static void bindItemClick(BaseActivity activity, BaseQuickAdapter adapter, List<DenationAroundBean> data) {
        // The position indexes the list passed in, not the adapter's current data, so both must be
        // the same list. Each type reads the type, jump URL and id from its own bean and hands
        // them to BaseActivity.jump.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            DenationAroundBean bean = data.get(position);
            if (bean.getType() == DenationAroundBean.Type.SCENIC) {
                DnationNScenicBean.DataBean dataBean = bean.getScenicBean();
                BaseActivity.jump(activity, dataBean.getType(), dataBean.getJumpUrl(), dataBean.getUuuid());
            } else if (bean.getType() == DenationAroundBean.Type.HOTEL) {
                DnationNHotelBean.DataBean dataBean = bean.getHotelBean();
                BaseActivity.jump(activity, dataBean.getType(), dataBean.getJumpUrl(), dataBean.getUuuid());
            } else if (bean.getType() == DenationAroundBean.Type.DELICIOUS) {
                DnationNDeliciousBean.DataBean dataBean = bean.getDeliciousBean();
                BaseActivity.jump(activity, dataBean.getType(), dataBean.getJumpUrl(), dataBean.getUuuid());
            } else if (bean.getType() == DenationAroundBean.Type.MARKET) {
                DnationNSupermarketBean.DataBean dataBean = bean.getMarketBean();
                BaseActivity.jump(activity, dataBean.getType(), dataBean.getJumpUrl(), dataBean.getUuuid());
            }
        });
    }

    public static void bindDelicious(Activity activity, BaseViewHolder holder, DnationNDeliciousBean.DataBean bean) {
        ImageLoader.loadCached(bean.getMainPicture(), holder.getView(R.id.iv));

        // Builds the currency sign, the average price and the per-person suffix, each styled right
        // after it is appended. A formatted price of 80 reads as ￥80 /人, with the number at 16 and
        // the rest at 12.
        SpanUtils utils = new SpanUtils(activity);
        utils.append("￥");
        utils.setForegroundColor(activity.getResources().getColor(R.color.font_red));
        utils.setFontSize(12, true);
        utils.append(StringUtils.formatPrice(bean.getAvgPrice()));
        utils.setFontSize(16, true);
        utils.setForegroundColor(activity.getResources().getColor(R.color.font_red));
        utils.append(" /人");
        utils.setForegroundColor(activity.getResources().getColor(R.color.font_19));
        utils.setFontSize(12, true);

        SpannableStringBuilder priceText = utils.create();
        // An empty or null average price blanks the whole price text, leaving only the fixed label
        // in tv_ticket.
        if (cn.rallera.cplibrary.util.StringUtils.isEmptyOrNullString(bean.getAvgPrice())) priceText = SpannableStringBuilder.valueOf("");

        // Restaurants never show the level badge, and the distance line joins the formatted
        // distance and the address with a space.
        holder.setVisible(R.id.tv_level, false)
                .setText(R.id.tv_title, bean.getName())
                .setText(R.id.tv_score, bean.getScoreCn())
                .setText(R.id.tv_distance, StringUtils.formatDistance(bean.getDistance()) + " " + bean.getAddress())
                .setText(R.id.tv_ticket, "均价")
                .setText(R.id.tv_price_ticket, priceText);

        HomeViewHelper.setViewsBold(true, holder.getView(R.id.tv_title));
    }

    public static void bindScenic(Activity activity, BaseViewHolder holder, DnationNScenicBean.DataBean bean) {
        ImageLoader.loadCached(bean.getMainPicture(), holder.getView(R.id.iv));

        SpanUtils utils = new SpanUtils(activity);
        utils.append("￥");
        utils.setForegroundColor(activity.getResources().getColor(R.color.font_red));
        utils.setFontSize(12, true);
        utils.append(StringUtils.formatPrice(bean.getPrice()));
        utils.setFontSize(16, true);
        utils.setForegroundColor(activity.getResources().getColor(R.color.font_red));
        utils.append(" 起");
        utils.setForegroundColor(activity.getResources().getColor(R.color.font_19));
        utils.setFontSize(12, true);

        SpannableStringBuilder priceText = utils.create();
        // An empty or null price blanks the price text and also switches the label from the ticket
        // literal to the free literal.
        if (cn.rallera.cplibrary.util.StringUtils.isEmptyOrNullString(bean.getPrice()))
            priceText = SpannableStringBuilder.valueOf("");
        String ticket = cn.rallera.cplibrary.util.StringUtils.isEmptyOrNullString(bean.getPrice()) ? "免费" : "门票";

        // tv_level is first made visible and then shown or hidden again by level, and the second
        // call wins. Level 5 shows " 5A景区", while level 0 hides the badge.
        holder.setVisible(R.id.tv_level, true)
                .setText(R.id.tv_level, " " + bean.getScenicLevel() + "A景区")
                .setVisible(R.id.tv_level, bean.getScenicLevel() > 0)
                .setText(R.id.tv_title, bean.getScenicName())
                .setText(R.id.tv_score, bean.getScore())
                .setText(R.id.tv_distance, StringUtils.formatDistance(bean.getDistance()) + " " + bean.getLocation())
                .setText(R.id.tv_ticket, ticket)
                .setText(R.id.tv_price_ticket, priceText);

        HomeViewHelper.setViewsBold(true, holder.getView(R.id.tv_title));
    }

    public static void bindMarket(Activity activity, BaseViewHolder holder, DnationNSupermarketBean.DataBean bean) {
        ImageLoader.loadCached(bean.getMainPicture(), holder.getView(R.id.iv));

        String distance = StringUtils.formatDistance(bean.getDistance());
        // A blank formatted distance drops the prefix and the trailing space, so the line then
        // holds only the address.
        distance = cn.rallera.cplibrary.util.StringUtils.isEmptyOrNullString(distance) ? "" : "据您 " + distance + " ";

        // The category doubles as the badge text and is shown only when non-empty; the score line
        // appends a literal suffix to the raw rate.
        holder.setVisible(R.id.tv_level, !cn.rallera.cplibrary.util.StringUtils.isEmptyOrNullString(bean.getCategory()))
                .setText(R.id.tv_level, !cn.rallera.cplibrary.util.StringUtils.isEmptyOrNullString(bean.getCategory()) ? bean.getCategory() : "")
                .setText(R.id.tv_title, bean.getShopName())
                .setText(R.id.tv_score, bean.getRate() + "分")
                .setText(R.id.tv_distance, distance + bean.getAddress());

        HomeViewHelper.setViewsBold(true, holder.getView(R.id.tv_title));
    }

    public static void bindDayLineHotel(BaseActivity activity, BaseViewHolder holder, MadeEditDetailBean.DataBean.DayLineHotelsBean.PointBeanX bean) {
        ImageLoader.loadCached(bean.getAvatarUrl(), holder.getView(R.id.iv));

        // The title is the point name in bold, then a space and the point's level at 13 in
        // font_6c.
        SpanUtils utils = new SpanUtils(activity);
        utils.append(bean.getPointName());
        utils.setBold();
        utils.append(" " + bean.getPointLevel());
        utils.setFontSize(13, true);
        utils.setForegroundColor(activity.getResources().getColor(R.color.font_6c));
        SpannableStringBuilder titleText = utils.create();

        // The price is ￥ at 10, the cost at 18, then the suffix at 10 in font_a2, so a cost of 350
        // reads as ￥350 起.
        SpanUtils utils6 = new SpanUtils(activity);
        utils6.append("￥");
        utils6.setFontSize(10, true);
        utils6.append(String.valueOf(bean.getCostMoney()));
        utils6.setFontSize(18, true);
        utils6.append(" 起");
        utils6.setForegroundColor(activity.getResources().getColor(R.color.font_a2));
        utils6.setFontSize(10, true);

        SpannableStringBuilder priceText = utils6.create();

        FlexboxLayout fblLabel = holder.getView(R.id.fbl_label);
        TextView tvOld = holder.getView(R.id.tv_price_old);
        // setFlags replaces the whole paint flag set with strike-through. The old-price view is
        // then hidden, so day-line cards show only the new price.
        tvOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOld.setVisibility(View.GONE);

        holder.setText(R.id.tv_title, titleText)
                .setText(R.id.tv_score, bean.getScore() + "分")
                .setText(R.id.tv_price_new, priceText)
                .setText(R.id.tv_loc, bean.getAddress());
    }

    public static void bindHotel(BaseActivity activity, BaseViewHolder holder, DnationNHotelBean.DataBean bean) {
        ImageLoader.loadCached(bean.getHotelHeadPicture(), holder.getView(R.id.iv));

        // Same title styling as bindDayLineHotel, with the hotel's star description in place of
        // the point level.
        SpanUtils utils = new SpanUtils(activity);
        utils.append(bean.getHotelName());
        utils.setBold();
        utils.append(" " + bean.getStarLevelDes());
        utils.setFontSize(13, true);
        utils.setForegroundColor(activity.getResources().getColor(R.color.font_6c));
        SpannableStringBuilder titleText = utils.create();

        // The old price is ￥ at 10 followed by the raw old-price string at 14, drawn struck
        // through beside the new price.
        SpanUtils utils6 = new SpanUtils(activity);
        utils6.append("￥");
        utils6.setFontSize(10, true);
        utils6.append(bean.getPriceOld());
        utils6.setFontSize(14, true);
        SpannableStringBuilder oldPriceText = utils6.create();

        SpanUtils utils11 = new SpanUtils(activity);
        utils11.append("￥");
        utils11.setFontSize(10, true);
        utils11.append(String.valueOf(bean.getPrice()));
        utils11.setFontSize(18, true);
        utils11.append(" 起");
        utils11.setForegroundColor(activity.getResources().getColor(R.color.font_a2));
        utils11.setFontSize(10, true);

        SpannableStringBuilder priceText = utils11.create();

        FlexboxLayout fblLabel = holder.getView(R.id.fbl_label);
        TextView tvOld = holder.getView(R.id.tv_price_old);
        // Adds the hotel's themes as orange tags into the flexbox on every bind.
        HomeViewHelper.addOrangeTags(activity, bean.getThemeList(), fblLabel);
        tvOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The score reads as the comment score plus a literal suffix, so 4.6 becomes 4.6分.
        holder.setText(R.id.tv_title, titleText)
                .setText(R.id.tv_score, bean.getCommentScore() + "分")
                .setText(R.id.tv_price_old, oldPriceText)
                .setText(R.id.tv_price_new, priceText)
                .setText(R.id.tv_loc, bean.getHotelAddress());
    }

    @Override
    protected void convert(BaseViewHolder helper, DenationAroundBean item) {
        // Dispatches to the static binder that matches the bean's type; a type outside these four
        // binds nothing.
        if (item.getType() == DenationAroundBean.Type.SCENIC) {
            DnationNScenicBean.DataBean bean = item.getScenicBean();
            bindScenic(activity, helper, bean);
        } else if (item.getType() == DenationAroundBean.Type.HOTEL) {
            DnationNHotelBean.DataBean bean = item.getHotelBean();
            bindHotel(activity, helper, bean);
        } else if (item.getType() == DenationAroundBean.Type.DELICIOUS) {
            DnationNDeliciousBean.DataBean bean = item.getDeliciousBean();
            bindDelicious(activity, helper, bean);
        } else if (item.getType() == DenationAroundBean.Type.MARKET) {
            DnationNSupermarketBean.DataBean bean = item.getMarketBean();
            bindMarket(activity, helper, bean);
        }

        // Left and right padding are fixed at 9dp, so with top 5 and bottom 0 the root gets 9, 5,
        // 9, 0 dp. While either value is negative, the layout's own padding is left untouched.
        if (topPaddingIndex >= 0 && bottomPaddingIndex >= 0)
            helper.getView(R.id.ll_root).setPadding(
                    ScreenUtils2.dip2px(activity, 9),
                    ScreenUtils2.dip2px(activity, topPaddingIndex),
                    ScreenUtils2.dip2px(activity, 9),
                    ScreenUtils2.dip2px(activity, bottomPaddingIndex)
            );
    }

    /**
     * Takes effect on the next bind, and only once the top value is also set.
     */
    public void setBottomPaddingIndex(int bottomPaddingIndex) {
        this.bottomPaddingIndex = bottomPaddingIndex;
    }

    public void setTopPaddingIndex(int topPaddingIndex) {
        this.topPaddingIndex = topPaddingIndex;
    }
}
