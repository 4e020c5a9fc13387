/*
 * Renders nearby scenic spots, hotels, restaurants and supermarkets in one shared card layout,
 * choosing which wrapped bean to read from each item's type. Each binder fills the image, the
 * title and a description line, and hides the level badge except for rated scenic spots. Item
 * clicks go through the same static type-based jump that the multi-layout adapter uses, wired once
 * in the constructor.
 */
package com.pf.palmplanet.ui.adapter.destination;

import android.text.SpannableStringBuilder;

import cn.rallera.cplibrary.util.SpanUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.dnation.DenationAroundBean;
import com.pf.palmplanet.model.dnation.DnationNDeliciousBean;
import com.pf.palmplanet.model.dnation.DnationNHotelBean;
import com.pf.palmplanet.model.dnation.DnationNScenicBean;
import com.pf.palmplanet.model.dnation.DnationNSupermarketBean;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.StringUtils;

import java.util.List;

public class DenationAroundAdapter extends BaseQuickAdapter<DenationAroundBean, BaseViewHolder> {
    private BaseActivity activity;

    public DenationAroundAdapter(BaseActivity activity, List<DenationAroundBean> data) {
        super(R.layout.item_hotel_recomd_around, data);
        this.activity = activity;
        // The listener is registered against the same list passed to super, so click positions
        // index that list; replacing the adapter's data with a different list would leave clicks
        // reading the old one.
        DenationEnjoyMultiAdapter.bindItemClick(activity, this, data);
    }

    private void bindDelicious(BaseViewHolder holder, DnationNDeliciousBean.DataBean bean) {
        ImageLoader.loadCached(bean.getMainPicture(), holder.getView(R.id.iv));

        // Restaurants show no level badge, and their description is the literal prefix followed by
        // the formatted distance.
        holder.setVisible(R.id.tv_level, false)
                .setText(R.id.tv_title, bean.getName())
                .setText(R.id.tv_des, "据您 " + StringUtils.formatDistance(bean.getDistance()));
    }

    private void bindHotel(BaseViewHolder holder, DnationNHotelBean.DataBean bean) {
        ImageLoader.loadCached(bean.getHotelHeadPicture(), holder.getView(R.id.iv));

        // Each append is followed by the colour and size calls for that segment: the currency sign
        // at 12 and the price at 16, both red, then the suffix at 12 in font_a2. A price of 299
        // reads as ￥299 起.
        SpanUtils utils = new SpanUtils(activity);
        utils.append("￥");
        utils.setForegroundColor(activity.getResources().getColor(R.color.font_red));
        utils.setFontSize(12, true);
        utils.append(String.valueOf(bean.getPrice()));
        utils.setFontSize(16, true);
        utils.setForegroundColor(activity.getResources().getColor(R.color.font_red));
        utils.append(" 起");
        utils.setForegroundColor(activity.getResources().getColor(R.color.font_a2));
        utils.setFontSize(12, true);

        SpannableStringBuilder priceText = utils.create();

        holder.setVisible(R.id.tv_level, false)
                .setText(R.id.tv_title, bean.getHotelName())
                .setText(R.id.tv_des, priceText);
    }

    private void bindScenic(BaseViewHolder holder, DnationNScenicBean.DataBean bean) {
        ImageLoader.loadCached(bean.getMainPicture(), holder.getView(R.id.iv));

        // The badge shows only for a positive scenic level, so level 4 shows "4A". Level 0 hides
        // it, though its text is still set.
        holder.setVisible(R.id.tv_level, bean.getScenicLevel() > 0)
                .setText(R.id.tv_level, bean.getScenicLevel() + "A")
                .setText(R.id.tv_title, bean.getScenicName())
                .setText(R.id.tv_des, "据您 " + StringUtils.formatDistance(bean.getDistance()));

    }

    private void bindMarket(BaseViewHolder holder, DnationNSupermarketBean.DataBean bean) {
        ImageLoader.loadCached(bean.getMainPicture(), holder.getView(R.id.iv));

        holder.setVisible(R.id.tv_level, false)
                .setText(R.id.tv_title, bean.getShopName())
                .setText(R.id.tv_des, "据您 " + StringUtils.formatDistance(bean.getDistance()));
    }

    @Override
    protected void convert(BaseViewHolder helper, DenationAroundBean item) {
        // Exactly one binder runs per type, and a type outside these four leaves the reused row
        // showing whatever it held before.
        if (item.getType() == DenationAroundBean.Type.SCENIC) {
            bindScenic(helper, item.getScenicBean());
        } else if (item.getType() == DenationAroundBean.Type.HOTEL) {
            bindHotel(helper, item.getHotelBean());
        } else if (item.getType() == DenationAroundBean.Type.DELICIOUS) {
            bindDelicious(helper, item.getDeliciousBean());
        } else if (item.getType() == DenationAroundBean.Type.MARKET) {
            bindMarket(helper, item.getMarketBean());
        }
    }
}
