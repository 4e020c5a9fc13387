/*
 * Shows a store's coupons and lets the user claim one by tapping it. Each constructor picks a row
 * layout and installs a click handler that ignores coupons already received and otherwise calls
 * receiveCoupon. receiveCoupon sends the coupon id to the server, marks the coupon from the reply
 * and redraws the list. convert renders the received state, a date range and the amount, and
 * updateData appends or replaces pages of coupons.
 */
package com.pf.palmplanet.ui.adapter.shopmall;

import android.view.View;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.date.DateFormatUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.model.cmnity.PraiseFocusBean;
import com.pf.palmplanet.model.shopmall.ShopStoreCouponListBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.util.StringUtils;

import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter<ShopStoreCouponListBean.DataBean, BaseViewHolder> {
    private BaseActivity activity;

    private void onCouponClick(List<ShopStoreCouponListBean.DataBean> list, BaseQuickAdapter adapter, View view, int position) {
        ShopStoreCouponListBean.DataBean bean = list.get(position);
        if (bean.isReceived()) {
            return;
        }
        receiveCoupon(bean);
    }

    /**
     * Uses item_store_coupon. The click lambda reads the list passed here, so tapped positions
     * match getData() only while the adapter still holds that same list.
     */
    public CouponListAdapter(BaseActivity activity, List<ShopStoreCouponListBean.DataBean> list) {
        super(R.layout.item_store_coupon, list);
        this.activity = activity;
        setOnItemClickListener((adapter, view, position) -> onCouponClick(list, adapter, view, position));
    }

    /**
     * Behaves like the other constructor but uses the item_store_coupon_all layout; only the
     * swapped parameter order tells the two overloads apart.
     */
    public CouponListAdapter(List<ShopStoreCouponListBean.DataBean> list, BaseActivity activity) {
        super(R.layout.item_store_coupon_all, list);
        this.activity = activity;
        setOnItemClickListener((adapter, view, position) -> onCouponClickAll(list, adapter, view, position));
    }

    private void onCouponClickAll(List<ShopStoreCouponListBean.DataBean> list, BaseQuickAdapter adapter, View view, int position) {
        ShopStoreCouponListBean.DataBean bean = list.get(position);
        if (bean.isReceived()) {
            return;
        }
        receiveCoupon(bean);
    }

    private void receiveCoupon(ShopStoreCouponListBean.DataBean bean) {
        // The dialog is shown before the request so the user sees progress while it runs; the
        // coupon itself changes only in onSuccess.
        ProgressDialog2.show(activity, "领取中...");
        PalmPlanetApi
                .getPraiseFocus2(bean.getId())
                .subscribe(new BaseSubscriber<PraiseFocusBean>(activity) {
                    @Override
                    protected void onSuccess(PraiseFocusBean dataBean) {
                        // Received is taken from the reply's data flag rather than forced to true.
                        bean.setReceived(dataBean.isData());
                        CouponListAdapter.this.activity.showToast("领取成功");
                        // A full redraw is used because only the bean is known here, not its
                        // position in the list.
                        CouponListAdapter.this.notifyDataSetChanged();
                    }
                });

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopStoreCouponListBean.DataBean item) {
        boolean isReceived = item.isReceived();
        String getText = isReceived ? "已领取" : "立即领取";
        // Both ends are formatted as yyyy-MM-dd and joined by " - ", giving one start-to-end range
        // per coupon.
        String date = DateFormatUtils.format("yyyy-MM-dd", item.getStartTime()) + " - " + DateFormatUtils.format("yyyy-MM-dd", item.getEndTime());

        String des;
        int type = item.getPreferentialType();
        // Type 0 shows the denomination through formatAmount and shows tv_price_sub. Any other
        // type shows the raw value and shows tv_price_pre instead. Both views are set on every
        // bind because recycled rows keep the previous row's visibility.
        if (type == 0) {
            des = StringUtils.formatAmount(item.getDenomination());
            helper.getView(R.id.tv_price_pre).setVisibility(View.GONE);
            helper.getView(R.id.tv_price_sub).setVisibility(View.VISIBLE);
        } else {
            des = String.valueOf(item.getDenomination());
            helper.getView(R.id.tv_price_pre).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_price_sub).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_price, des)
                .setText(R.id.tv_type, item.getName())
                .setText(R.id.tv_condition, "满" + item.getMinimum() + "可用")
                .setText(R.id.tv_time, date)
                .setText(R.id.tv_toGet, getText)
                .setVisible(R.id.iv_hasGet, isReceived);
    }

    /**
     * With refresh true the list is cleared first, as for a new first page; with false the new
     * items are appended. A null or empty list adds nothing, yet the redraw still runs, so a
     * refresh with no results empties the view.
     */
    public void updateData(List<ShopStoreCouponListBean.DataBean> list, boolean refresh) {
        if (refresh) getData().clear();
        if (list != null && list.size() > 0) {
            getData().addAll(list);
        }
        notifyDataSetChanged();
    }
}
