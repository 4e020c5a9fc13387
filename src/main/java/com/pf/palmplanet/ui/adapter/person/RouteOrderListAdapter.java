/*
 * Shows travel orders with picture, title, status, a summary label, price and order action
 * buttons. bindButtons puts the first three buttons on the row and the rest in a bubble opened
 * from tv_more; every button ends in handleOrderButton. selectedPosition is shared state: item
 * clicks and button handling set it, and cancelOrder and refreshOrder read it. Cancelling goes
 * from a confirm popup to fetchStatusByKey, then to refreshOrder, which fetches the order again
 * and replaces that row.
 */
package com.pf.palmplanet.ui.adapter.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ViewUtils;
import cn.rallera.cplibrary.util.date.DateFormatUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.OrderButtonsBean;
import com.pf.palmplanet.model.shopmall.TravelOrderListBean;
import com.pf.palmplanet.model.shopmall.TravelOrderOneBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.adapter.shopmall.ShopOrderListAdapter;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.PopupHelper;

import java.util.List;

public class RouteOrderListAdapter extends BaseQuickAdapter<TravelOrderListBean.DataBean.RecordsBean, BaseViewHolder> {
    private BaseActivity activity;

    public RouteOrderListAdapter(BaseActivity activity, List<TravelOrderListBean.DataBean.RecordsBean> list) {
        super(R.layout.item_route_order_list, list);
        this.activity = activity;
        setOnItemClickListener((adapter, view, position) -> onItemClick(list, activity, adapter, view, position));
    }

    private void onItemClick(List list, BaseActivity activity, BaseQuickAdapter adapter, View view, int position) {
        // The clicked row is recorded before the jump, although the jump itself does not use it.
        selectedPosition = position;
        TravelOrderListBean.DataBean.RecordsBean dataBean = (TravelOrderListBean.DataBean.RecordsBean) list.get(position);
        BaseActivity.jump(activity, dataBean.getType(), dataBean.getJumpUrl(), dataBean.getUuuid());
    }

    @Override
    protected void convert(BaseViewHolder holder, TravelOrderListBean.DataBean.RecordsBean item) {
        ImageLoader.load2(activity, item.getMainPicture(), (ImageView) holder.getView(R.id.iv));
        // The origin text is empty when StringUtils.isEmpty reports the origin empty; otherwise it
        // is the origin name plus "出发". For example, type name "跟团游", 3 days and origin "上海" give
        // the first line "跟团游 游玩3天 上海出发", with the start date on the next line.
        String strOrigin = StringUtils.isEmpty(item.getOrigin()) ? "" : item.getOrigin().getName() + "出发";
        holder.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_status, item.getStatusName())
                .setText(R.id.tv_label, item.getTypeName() + " 游玩" + item.getDays() + "天 "
                        + strOrigin + "\n出发日期：" + DateFormatUtils.format("yyyy年M月d日", item.getStartDate()))
                .setText(R.id.tv_price, item.getFinalPrice()); // 金额
        bindButtons(holder, item.getButtons());
    }

    /**
     * 填充按钮
     */
    private void bindButtons(BaseViewHolder holder, List<OrderButtonsBean> buttons) {
        LinearLayout llButton = holder.getView(R.id.ll_button);
        TextView tvRight = holder.getView(R.id.tv_right);
        TextView tvCenter = holder.getView(R.id.tv_center);
        TextView tvLeft = holder.getView(R.id.tv_left);
        TextView tvMore = holder.getView(R.id.tv_more);
        // Rows are recycled, so all button views are hidden first and only the ones this order
        // needs are shown again.
        ViewUtils.setViewsVisible(false, llButton, tvMore, tvLeft, tvCenter, tvRight);
        if (buttons != null && buttons.size() > 0) {
            llButton.setVisibility(View.VISIBLE);
            // Buttons fill from the right: index 0 goes to tvRight, 1 to tvCenter and 2 to tvLeft,
            // and a fourth or later button shows tvMore. With five buttons, the bubble lists
            // buttons 3 and 4.
            bindButton(holder, tvRight, buttons.get(0));
            if (buttons.size() > 1) bindButton(holder, tvCenter, buttons.get(1));
            if (buttons.size() > 2) bindButton(holder, tvLeft, buttons.get(2));
            if (buttons.size() > 3) tvMore.setVisibility(View.VISIBLE);
        }
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sublist is taken at tap time, and tvMore is only made visible when there are
                // more than three buttons.
                List<OrderButtonsBean> data = buttons.subList(3, buttons.size());
                PopupHelper.showOrderBubble(activity, tvMore, data, (adapter, view, position) -> handleMoreButton(data, holder, adapter, view, position));
            }
        });

    }

    /**
     * -1 means no row is chosen; the guards in cancelOrder and refreshOrder then do nothing useful
     * with it.
     */
    private int selectedPosition = -1;

    private void handleMoreButton(List data, BaseViewHolder holder, BaseQuickAdapter adapter, View view, int position) {
        // The bubble position indexes the sublist, so bubble position 0 is the order's button 3.
        OrderButtonsBean button = (OrderButtonsBean) data.get(position);
        handleOrderButton(holder, button);
    }

    /**
     * 绑定按钮
     */
    public void bindButton(BaseViewHolder holder, TextView textView, OrderButtonsBean value) {
        textView.setText(value.getTitle());
        textView.setVisibility(View.VISIBLE);
        // The style is chosen in order: the title "去支付" wins whatever its value, then a value of
        // "primary", and any other button gets font_19 text on the sa2 shape.
        if ("去支付".equals(value.getTitle())) {
            textView.setTextColor(activity.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.shape_orange_c17);
        } else if ("primary".equals(value.getValue())) {
            textView.setTextColor(activity.getResources().getColor(R.color.orange));
            textView.setBackgroundResource(R.drawable.shape_sorange_c17);
        } else {
            textView.setTextColor(activity.getResources().getColor(R.color.font_19));
            textView.setBackgroundResource(R.drawable.shape_sa2_c17);
        }
        textView.setOnClickListener(v -> onButtonClick(holder, value, v));
    }

    private void onButtonClick(BaseViewHolder holder, OrderButtonsBean value, View v) {
        handleOrderButton(holder, value);
    }

    public void handleOrderButton(BaseViewHolder holder, OrderButtonsBean value) {
        String buttonFullName = value.getFullName();
        // The row position is stored before the empty-name check, so even a button with no full
        // name updates selectedPosition.
        selectedPosition = holder.getLayoutPosition();
        if (StringUtils.isEmptyOrNullString(buttonFullName)) return;
        switch (buttonFullName) {
            // Only "doCancel" is handled here; every other full name goes to
            // ShopOrderListAdapter.jumpByButton.
            case "doCancel":
                cancelOrder();
                break;
            default:
                ShopOrderListAdapter.jumpByButton(activity, value);
                break;
        }
    }

    /**
     * 取消订单
     */
    public void cancelOrder() {
        // With no valid selected row, the no_network string is shown as a toast instead of the
        // popup.
        if (selectedPosition >= 0 && getData() != null && getData().size() > selectedPosition) {
            PopupHelper.showConfirmWithButtons(
                    activity, "提示", "确定取消订单吗？", "不取消", "确定", null, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The order id is read when the user confirms, using selectedPosition
                            // at that moment rather than when the popup opened.
                            String id = getData().get(selectedPosition).getTravelOrderId();
                            ProgressDialog2.show(activity, "取消中");
                            PalmPlanetApi.fetchStatusByKey(id).subscribe(new BaseSubscriber<BaseResponse>(activity) {
                                @Override
                                protected boolean shouldShowLoading() {
                                    return false;
                                }

                                @Override
                                protected void onSuccess(BaseResponse entity) {
                                    // On success the affected order is reloaded rather than having
                                    // its status edited locally.
                                    refreshOrder();
                                }
                            });
                        }
                    });
        } else activity.showToast(activity.getResources().getString(R.string.no_network));
    }

    /**
     * 刷新列表
     */
    public void refreshOrder() {
        if (selectedPosition >= 0 && getData() != null && getData().size() > selectedPosition) {
            TravelOrderListBean.DataBean.RecordsBean bean = getData().get(selectedPosition);
            PalmPlanetApi.getTravelOrderDetail(bean.getTravelOrderId()).subscribe(new BaseSubscriber<TravelOrderOneBean>(activity) {
                @Override
                protected void onSuccess(TravelOrderOneBean entity) {
                    // The fetched order replaces the row at selectedPosition as it stands when the
                    // response arrives, and the whole list is redrawn.
                    getData().set(selectedPosition, entity.getData());
                    notifyDataSetChanged();
                }
            });
        }
    }
}
