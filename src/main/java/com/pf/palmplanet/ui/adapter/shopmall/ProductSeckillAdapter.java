/*
 * Shows flash-sale products with an image, the current price, a struck-through old price, the
 * stock left, optional tags and a countdown to the sale's end. convert fills the static fields and
 * then calls updateCountdown, which works out hours, minutes and seconds from the current time.
 * Because this happens at bind time, the countdown changes only when the row is bound again. A tap
 * opens the product with jump type "MP".
 */
package com.pf.palmplanet.ui.adapter.shopmall;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallera.cplibrary.util.date.DateFormatUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.ShopHomeGoodsBean;
import com.pf.palmplanet.model.shopmall.ShopSeckillBean;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.StringUtils;

import java.util.List;

public class ProductSeckillAdapter extends BaseQuickAdapter<ShopSeckillBean.DataBean, BaseViewHolder> {

    private BaseActivity activity;

    public ProductSeckillAdapter(BaseActivity activity, List<ShopSeckillBean.DataBean> list) {
        super(R.layout.item_product_seck_kill, list);
        this.activity = activity;
        setOnItemClickListener((adapter, view, position) -> {
            ShopHomeGoodsBean.DataBean.RecordsBean recordsBean = list.get(position);
            BaseActivity.jump(activity, "MP", recordsBean.getJumpUrl(), recordsBean.getUuuid());
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopSeckillBean.DataBean item) {
        // A null item returns early and leaves the recycled row showing its previous contents.
        if (item == null) {
            return;
        }
        ImageView iv = holder.getView(R.id.iv);
        ImageLoader.loadCached(item.getMainPicture(), iv);

        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_old_price = holder.getView(R.id.tv_old_price);

        StringUtils.setPriceText(activity, tv_price, item.getMinPrice(), 12, 16);

        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_old_price.setText("￥" + item.getOldPrice());

        holder.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_get, "仅剩 " + item.getLeastCount() + " 件");

        FlexboxLayout fbl_specific = holder.getView(R.id.fbl_specific);

        // The tag row is hidden when the tags are null or empty and shown otherwise, so a recycled
        // row never keeps another item's visibility.
        if (item.getSecondaryTags() != null && item.getSecondaryTags().size() > 0) {
            fbl_specific.setVisibility(View.VISIBLE);
            HomeViewHelper.addTagViews(activity, item.getSecondaryTags(), fbl_specific);
        } else {
            fbl_specific.setVisibility(View.GONE);
        }

        updateCountdown(holder, item);
    }

    private void updateCountdown(BaseViewHolder holder, ShopSeckillBean.DataBean item) {
        long currentTime = DateFormatUtils.currentTime();

        long endTime = item.getEndTime();

        long countTime;

        long countHours;
        long countMinutes;
        long countSeconds;

        // A current time equal to the end time still counts as running and shows 00:00:00.
        if (currentTime > endTime) {
            holder.setVisible(R.id.ll_time, false)
                    .setText(R.id.tv_count, "秒杀结束啦");
        } else {
            // The difference is treated as milliseconds and divided by 1000. For example,
            // 3,725,000 ms gives 3725 s, which is 1 hour, (3725-3600)/60 = 2 minutes and 5
            // seconds, shown as 01 02 05. Hours are not capped at 24, and the day field is
            // cleared.
            countTime = (endTime - currentTime) / 1000;
            countHours = countTime / 3600;
            countMinutes = (countTime - (countHours * 3600)) / 60;
            countSeconds = countTime - (countHours * 3600) - (countMinutes * 60);

            holder.setVisible(R.id.ll_time, true)
                    .setText(R.id.tv_count, "剩余")
                    .setText(R.id.tv_time_day, "")
                    .setText(R.id.tv_time_h, formatTwoDigits(countHours))
                    .setText(R.id.tv_time_m, formatTwoDigits(countMinutes))
                    .setText(R.id.tv_time_s, formatTwoDigits(countSeconds));
        }
    }

    //格式化时间，不足两位前面补零
    public String formatTwoDigits(long number) {
        // The %02d format pads to two digits, so 7 gives 07, while longer values such as 123 stay
        // whole.
        if (number != 0)
            return String.format("%02d", number);
        else
            return "00";
    }

}
