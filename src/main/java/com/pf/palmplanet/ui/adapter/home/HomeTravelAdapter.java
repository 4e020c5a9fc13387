/*
 * Lists travel routes with the first picture, type, origin, name, score, sales count, store and a
 * styled price, plus tag chips added by HomeViewHelper. bindRoute is static so other lists can
 * reuse this row binding. convert then applies the background and side padding set through the
 * setters. Every tap jumps with type "MP", the row's jump URL and its id.
 */
package com.pf.palmplanet.ui.adapter.home;

import android.text.SpannableStringBuilder;
import android.view.View;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.SpanUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.home.TravelRoutePageBean;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.StringUtils;

import java.util.List;

public class HomeTravelAdapter extends BaseQuickAdapter<TravelRoutePageBean.DataBean.RecordsBean, BaseViewHolder> {
    private BaseActivity activity;
    private int backgroundRes;
    private int horizontalPadding;

    public HomeTravelAdapter(BaseActivity mContext, List<TravelRoutePageBean.DataBean.RecordsBean> list) {
        super(R.layout.item_home_travel, list);
        this.activity = mContext;
        this.mContext = mContext;
        setOnItemClickListener((adapter, view, position) -> {
            TravelRoutePageBean.DataBean.RecordsBean record = list.get(position);
            BaseActivity.jump(activity, "MP", record.getJumpUrl(), record.getUuuid());
        });
    }

    public static void bindRoute(BaseActivity activity, BaseViewHolder holder, TravelRoutePageBean.DataBean.RecordsBean bean) {
        // The image loads only when at least one picture exists; otherwise the view keeps what it
        // showed before.
        if (bean.getPictures() != null && bean.getPictures().size() > 0)
            ImageLoader.loadCached(bean.getPictures().get(0), holder.getView(R.id.iv));

        // Builds the price from three parts: a small red ￥, the formatted minimum price at size
        // 18, and a small red " 起". Each append is followed by the size and color calls for that
        // part, so reordering the calls moves styling to another part.
        SpanUtils spanUtils = new SpanUtils(activity);
        spanUtils.append("￥");
        spanUtils.setForegroundColor(activity.getResources().getColor(R.color.font_red));
        spanUtils.setFontSize(10, true);
        spanUtils.append(StringUtils.formatPrice(bean.getMinPrice()));
        spanUtils.setFontSize(18, true);
        spanUtils.setForegroundColor(activity.getResources().getColor(R.color.font_red));
        spanUtils.append(" 起");
        spanUtils.setForegroundColor(activity.getResources().getColor(R.color.font_red));
        spanUtils.setFontSize(10, true);

        SpannableStringBuilder priceSpan = spanUtils.create();

        // getOrigin() must not be null here, since its name is read directly.
        holder.setText(R.id.tv_tag, bean.getTypeName())
                .setText(R.id.tv_origin, bean.getOrigin().getName())
                .setText(R.id.tv_title, bean.getName())
                .setText(R.id.tv_score, bean.getScore() + "分    ")
                .setText(R.id.tv_saleCount, "已售 " + bean.getSalesNumber())
                .setText(R.id.tv_place, bean.getStoreName())
                .setText(R.id.tv_price, priceSpan);
        FlexboxLayout flexboxLayout = holder.getView(R.id.fbl_label);
        HomeViewHelper.addMarkTags(activity, bean.getTag(), flexboxLayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, TravelRoutePageBean.DataBean.RecordsBean item) {
        bindRoute(activity, helper, item);
        View ll = helper.getView(R.id.ll_root);
        // A background id of 0 keeps the layout's background. Padding is 10dp on top, 0 at the
        // bottom and the stored pixel value at the sides.
        if (backgroundRes != 0) ll.setBackgroundResource(backgroundRes);
        ll.setPadding(horizontalPadding, ScreenUtils2.dip2px(mContext, 10), horizontalPadding, 0);
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        // Takes dp and stores pixels. Call it before rows bind.
        this.horizontalPadding = ScreenUtils2.dip2px(mContext, horizontalPadding);
    }
}
