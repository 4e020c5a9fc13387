/*
 * Renders order rows with product image, prices, an activity badge, up to three action buttons and
 * a "more" popup for any further buttons. Row and button taps record clickedPosition;
 * confirm-receipt and cancel act on that row after a confirmation popup, call the server, then
 * refreshItem reloads that one order and replaces it in the list. When the host has set
 * orderStatus to the pending-payment label and the reloaded status differs, the row is removed,
 * and an empty view is shown once no rows remain. Any other button action goes through
 * BaseActivity.jump with the button's type, URL and id.
 */
package com.pf.palmplanet.ui.adapter.shopmall;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.rallera.cplibrary.util.ViewUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.OrderButtonsBean;
import com.pf.palmplanet.model.shopmall.ShopOrderItemBean;
import com.pf.palmplanet.model.shopmall.ShopOrderOneBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.util.StringUtils;

import java.util.List;

public class ShopOrderListAdapter extends BaseQuickAdapter<ShopOrderItemBean, BaseViewHolder> {
    private BaseActivity activity;
    /**
     * -1 means no row has been tapped; every action checks it against the current data size before
     * use.
     */
    private int clickedPosition = -1;
    /**
     * Set by the host through setOrderStatus; refreshItem compares it with the pending-payment
     * label.
     */
    private String orderStatus = "";

    public ShopOrderListAdapter(BaseActivity activity, List<ShopOrderItemBean> dataList) {
        super(R.layout.item_shop_order_list, dataList);
        this.activity = activity;
        setOnItemClickListener((adapter, view, position) -> onItemClicked(dataList, activity, adapter, view, position));
    }

    private void onItemClicked(List<ShopOrderItemBean> dataList, BaseActivity activity, BaseQuickAdapter adapter, View view, int position) {
        // Recorded so a later refreshItem targets this row after the user returns from the
        // jumped-to screen.
        clickedPosition = position;

        ShopOrderItemBean itemBean = dataList.get(position);
        // Navigation is driven by the order's own type, jump URL and id.
        BaseActivity.jump(activity, itemBean.getType(), itemBean.getJumpUrl(), itemBean.getUuuid());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopOrderItemBean item) {
        // 图片
        ImageView ivProduct = helper.getView(R.id.iv_product);
        ImageLoader.load2(activity, item.getMainPicture(), ivProduct);

        // price
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        TextView tvTotalPrice = helper.getView(R.id.tv_totalPrice);
        TextView tvCouponTxt = helper.getView(R.id.tv_coupon_txt);
        TextView tvCouponPrice = helper.getView(R.id.tv_couponPrice);
        TextView tvNeedPrice = helper.getView(R.id.tv_needPrice);
        // Strike-through marks the original price.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        StringUtils.setPriceText(activity, tvPrice, item.getUnitPrice(), 12, 18);
        tvOldPrice.setText("￥" + item.getOldPrice());
        StringUtils.setColoredPriceText(activity, tvTotalPrice, R.color.font_a2, item.getAllPrice(), 12, 16);
        StringUtils.setColoredPriceText(activity, tvCouponPrice, R.color.font_a2, item.getDiscounts(), 12, 16);
        StringUtils.setColoredPriceText(activity, tvNeedPrice, R.color.font_19, item.getFinalPrice(), 12, 16);
        // The coupon label mirrors whatever visibility the price helper left on the coupon price
        // view, so both show or hide together.
        tvCouponTxt.setVisibility(tvCouponPrice.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

        helper.setText(R.id.tv_shopName, item.getStoreName())
                .setText(R.id.tv_status, item.getStatusName())
                .setText(R.id.tv_productName, item.getGoodsName())
                .setText(R.id.tv_label, item.getSpeName())
                .setText(R.id.tv_count, "数量 * " + item.getNumber())
                .setText(R.id.tv_needPrice_tag, "0".equals(item.getStatus()) ? "需付款" : "实付款")
        ;

        // buttons
        bindButtons(helper, item.getButtons());

        // 活动状态
        TextView tvActions = helper.getView(R.id.tv_actions);
        tvActions.setText(item.getActivityName());
        // Null or empty names hide the badge; names containing the group-buy word get the orange
        // gradient, all others the second gradient.
        if (cn.rallera.cplibrary.util.StringUtils.isEmptyOrNullString(item.getActivityName())) {
            tvActions.setVisibility(View.GONE);
        } else if (item.getActivityName().contains("拼团")) {
            tvActions.setVisibility(View.VISIBLE);
            tvActions.setBackgroundResource(R.drawable.shape_gradient_orange_c10);

        } else {
            tvActions.setVisibility(View.VISIBLE);
            tvActions.setBackgroundResource(R.drawable.shape_gradient_00d1ea_c10);
        }
    }

    private void bindButtons(BaseViewHolder helper, List<OrderButtonsBean> buttons) {
        //按钮
        LinearLayout llButton = helper.getView(R.id.ll_button);
        TextView tvRight = helper.getView(R.id.tv_right);
        TextView tvCenter = helper.getView(R.id.tv_center);
        TextView tvLeft = helper.getView(R.id.tv_left);
        TextView tvMore = helper.getView(R.id.tv_more);
        // Everything starts hidden so a recycled holder never keeps buttons from a different
        // order.
        ViewUtils.setViewsVisible(false, llButton, tvMore, tvLeft, tvCenter, tvRight);
        if (buttons != null && buttons.size() > 0) {
            llButton.setVisibility(View.VISIBLE);
            // Buttons fill right to left: index 0 on the right, 1 center, 2 left; a fourth button
            // or more reveals the more view. Example: 5 buttons fill all three slots and the popup
            // lists indexes 3 and 4.
            bindButton(helper, tvRight, buttons.get(0)); // 最右
            if (buttons.size() > 1) {
                bindButton(helper, tvCenter, buttons.get(1));
            }
            if (buttons.size() > 2) {
                bindButton(helper, tvLeft, buttons.get(2));
            }
            if (buttons.size() > 3) {
                tvMore.setVisibility(View.VISIBLE);
            }
        }

        // The listener is attached even when more is hidden; it can only fire once more is
        // visible, i.e. when there are more than three buttons.
        tvMore.setOnClickListener(new View.OnClickListener() {
            private void onMoreItemClicked(List<OrderButtonsBean> list, BaseViewHolder helper, BaseQuickAdapter adapter, View view, int position) {
                OrderButtonsBean bean = list.get(position);
                handleButton(helper, bean);
            }

            @Override
            public void onClick(View v) {
                // subList is a view over buttons, so popup position 0 maps to buttons index 3.
                List<OrderButtonsBean> newList = buttons.subList(3, buttons.size());
                PopupHelper.showOrderBubble(activity, tvMore, newList, (adapter, view, position) -> onMoreItemClicked(newList, helper, adapter, view, position));
            }
        });
    }

    /**
     * 根据按钮跳转
     *
     * @param activity
     * @param bean
     */
    public static void jumpByButton(BaseActivity activity, OrderButtonsBean bean) {
        // Null activity or button makes this a no-op.
        if (activity == null || bean == null) {
            return;
        }
        BaseActivity.jump(activity, bean.getType(), bean.getJumpUrl(), bean.getUuuid());
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * 处理按钮点击
     *
     * @param bean
     */
    public void handleButton(BaseViewHolder helper, OrderButtonsBean bean) {
        String fullName = bean.getFullName();
        // The row position is recorded before the name check, so it updates even for buttons that
        // end up doing nothing.
        clickedPosition = helper.getLayoutPosition();
        if (cn.rallera.cplibrary.util.StringUtils.isEmptyOrNullString(fullName)) {
            return;
        }

        // Only doReceive and doCancel are handled inside the adapter; every other name is treated
        // as a navigation button.
        switch (fullName) {
            case "doReceive": // 确认收货
                confirmReceipt();
                break;
            case "doCancel": // 取消订单
                cancelOrder();
                break;
            default:
                jumpByButton(activity, bean);
                break;
        }
    }

    /**
     * 取消订单
     */
    public void cancelOrder() {
        // Proceeds only when clickedPosition points at an existing row; otherwise the no_network
        // string is shown as a toast.
        if (clickedPosition >= 0 && getData() != null && getData().size() > clickedPosition) { // 当前位置合法
            PopupHelper.showConfirmWithButtons(activity, "提示", "确定取消订单吗？", "不取消", "确定", null, new OnConfirmListener() {
                @Override
                public void onConfirm() {

                    // The order id is read when the user confirms, using clickedPosition at that
                    // moment.
                    String goodsOrderId = getData().get(clickedPosition).getGoodsOrderId();

                    ProgressDialog2.show(activity, "取消中");
                    // The subscriber's own loading is turned off because the dialog above is
                    // already showing; on success the row is reloaded.
                    PalmPlanetApi.fetchCityStatus(goodsOrderId).subscribe(new BaseSubscriber<BaseResponse>(activity) {

                        @Override
                        protected void onSuccess(BaseResponse baseDataBean) {
                            refreshItem();
                        }

                        @Override
                        protected boolean shouldShowLoading() {
                            return false;
                        }
                    });
                }
            });
            return;
        }
        activity.showToast(activity.getResources().getString(R.string.no_network));
    }

    /**
     * 刷新订单
     */
    public void refreshItem() {
        // Nothing to reload when no row was tapped or there is no data.
        if (clickedPosition < 0 || getData() == null) {
            return;
        }
        if (getData().size() > clickedPosition) { // 当前位置合法
            ShopOrderItemBean item = getData().get(clickedPosition);
            PalmPlanetApi.getShopOrderOne(item.getGoodsOrderId()).subscribe(new BaseSubscriber<ShopOrderOneBean>(activity) {
                @Override
                protected void onSuccess(ShopOrderOneBean shopOrderOneBean) {
                    // success - 刷新状态
                    getData().set(clickedPosition, shopOrderOneBean.getData());

                    notifyDataSetChanged();

                    // 待付款刷后隐藏处理
                    try {
                        // Only for the pending-payment list: if the reloaded status differs from
                        // the one before the action, the order no longer belongs here and is
                        // removed.
                        if ("待付款".equals(getOrderStatus()) && !item.getStatus().equals(shopOrderOneBean.getData().getStatus())) {
                            // Removes the bean just placed at clickedPosition; it is the same
                            // instance, so it is found in the list.
                            getData().remove(shopOrderOneBean.getData());
                            // Once the last row goes, an order-type empty view replaces the list.
                            if (getData().size() == 0) {
                                View emptyView = EmptyStateHelper.showEmptyView(activity, null, EmptyStateHelper.EmptyType.TYPE_ORDER, null);
                                setEmptyView(emptyView);
                            }
                            notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * 确认收货
     */
    public void confirmReceipt() {
        // Same position guard and fallback toast as cancelOrder.
        if (clickedPosition >= 0 && getData() != null && getData().size() > clickedPosition) { // 当前位置合法
            PopupHelper.showConfirmWithButtons(activity, "提示", "确认收货吗？", "取消", "确定", null, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    String goodsOrderId = getData().get(clickedPosition).getGoodsOrderId();

                    ProgressDialog2.show(activity, "确认收货");
                    // Sends the receipt confirmation for the order id, then reloads the row on
                    // success.
                    PalmPlanetApi.updateStatusCode(goodsOrderId).subscribe(new BaseSubscriber<BaseResponse>(activity) {

                        @Override
                        protected void onSuccess(BaseResponse baseDataBean) {
                            refreshItem();
                        }

                        @Override
                        protected boolean shouldShowLoading() {
                            return false;
                        }
                    });
                }
            });
            return;
        }
        activity.showToast(activity.getResources().getString(R.string.no_network));
    }

    /**
     * Shows one action button and styles it by its value.
     */
    public void bindButton(BaseViewHolder helper, TextView textView, OrderButtonsBean button) {
        textView.setText(button.getTitle());
        textView.setVisibility(View.VISIBLE);

        // "primary" gets the red text and background; any other value, null included, gets the
        // secondary style.
        if ("primary".equals(button.getValue())) { // 主要
            textView.setTextColor(activity.getResources().getColor(R.color.font_red));
            textView.setBackgroundResource(R.drawable.shape_sred_c17);
        } else { // 次要
            textView.setTextColor(activity.getResources().getColor(R.color.font_19));
            textView.setBackgroundResource(R.drawable.shape_sa2_c17);
        }

        // Taps go through handleButton with this holder, so clickedPosition is set to this row
        // first.
        textView.setOnClickListener(v -> onButtonClicked(helper, button, v));
    }

    private void onButtonClicked(BaseViewHolder helper, OrderButtonsBean button, View v) {
        handleButton(helper, button);
    }

    /**
     * Lets the host tell the adapter which order list it is showing; only the pending-payment
     * value changes refresh behavior.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
