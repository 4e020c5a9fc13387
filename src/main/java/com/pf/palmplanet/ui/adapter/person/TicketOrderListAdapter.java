/*
 * Shows ticket orders as cards with picture, title, status, location and use date, price, and a
 * row of server-supplied action buttons. Up to three buttons are shown in place, and the rest open
 * from a "more" popup. Every button ends in handleButton, which either confirms and cancels the
 * order or hands the button to ShopOrderListAdapter.jumpByButton. The cancel path shares
 * selectedPosition: clicks set it, while confirmCancel and refreshOrder read it. After a
 * successful cancel, refreshOrder fetches that order's detail and swaps it into the list.
 */
package com.pf.palmplanet.ui.adapter.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ViewUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.date.DateFormatUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.OrderButtonsBean;
import com.pf.palmplanet.model.shopmall.TicketOrderListBean;
import com.pf.palmplanet.model.shopmall.TicketOrderOneBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.adapter.shopmall.ShopOrderListAdapter;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.PopupHelper;

import java.util.List;

public class TicketOrderListAdapter extends BaseQuickAdapter<TicketOrderListBean.DataBean.RecordsBean, BaseViewHolder> {
    private BaseActivity activity;
    /**
     * -1 means no row has been chosen; while it holds, confirmCancel only shows the no-network
     * toast and refreshOrder does nothing.
     */
    private int selectedPosition = -1;
    public TicketOrderListAdapter(BaseActivity activity, List<TicketOrderListBean.DataBean.RecordsBean> data) {
        super(R.layout.item_route_order_list, data);
        this.activity = activity;
        setOnItemClickListener((adapter, view, position) -> {
            onItemClick(data,activity,adapter,view,position);
        });
    }

    /**
     * Item clicks also update selectedPosition, so a later cancel uses whichever row was touched
     * last.
     */
    private void onItemClick(List data,BaseActivity activity,BaseQuickAdapter adapter,View view,int position){
        selectedPosition = position;
        //  取到点击item里的信息
        TicketOrderListBean.DataBean.RecordsBean orderBean = (TicketOrderListBean.DataBean.RecordsBean) data.get(position);
        BaseActivity.jump(activity, orderBean.getType(), orderBean.getJumpUrl(), orderBean.getUuuid());
    }

    /**
     * Every in-place button goes through handleButton, the same path the overflow popup uses.
     */
    private void onButtonClick(BaseViewHolder holder, OrderButtonsBean button, View view) {
        handleButton(holder, button);
    }

    /**
     * Everything is hidden first, because holders are reused and a row with fewer buttons must not
     * show the previous row's buttons. Buttons fill from the right: index 0 goes right, 1 center
     * and 2 left, and a fourth or later button only reveals the more view. For example, five
     * buttons fill all three slots and the popup holds indices 3 and 4.
     */
    private void bindButtons(BaseViewHolder holder, List<OrderButtonsBean> list) {
        LinearLayout ll_button = ((LinearLayout)holder.getView(R.id.ll_button));
        TextView tv_right = (TextView) holder.getView(R.id.tv_right);
        TextView tv_center = (TextView) holder.getView(R.id.tv_center);
        TextView tv_left = (TextView) holder.getView(R.id.tv_left);
        final TextView tv_more = (TextView) holder.getView(R.id.tv_more);
        ViewUtils.setViewsVisible(false, ll_button, tv_more, tv_left, tv_center, tv_right);
        if (list != null && list.size() > 0) {
            ll_button.setVisibility(View.VISIBLE);
            bindButton(holder, tv_right, list.get(0));
            if (list.size() > 1) {
                bindButton(holder, tv_center, list.get(1));
            }
            if (list.size() > 2) {
                bindButton(holder, tv_left, list.get(2));
            }
            if (list.size() > 3) {
                tv_more.setVisibility(View.VISIBLE);
            }
        }
        // 找到4以及4 往后的，其他的显示出来
        tv_more.setOnClickListener(new View.OnClickListener() {
            //popup 需要用到的item点击回调
            private void onMoreItemClick(List data, BaseViewHolder holder, BaseQuickAdapter adapter, View view, int position) {
                // Popup positions count from the start of the sub-list, so position 0 here is the
                // order's fourth button.
                OrderButtonsBean button = (OrderButtonsBean) data.get(position);
                handleButton(holder, button);
            }

            @Override
            public void onClick(View v) {
                // The more view is visible only when the list has more than three entries, which
                // is exactly when this sub-list is non-empty.
                List<OrderButtonsBean> subList = list.subList(3, list.size());
                PopupHelper.showOrderBubble(activity, tv_more, subList, new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        onMoreItemClick(subList, holder, adapter, view, position);
                    }
                });
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, TicketOrderListBean.DataBean.RecordsBean bean) {
        ImageView imageView = (ImageView)holder.getView(R.id.iv);
        ImageLoader.load2(activity, bean.getMainPicture(),imageView);
        holder.setText(R.id.tv_title, bean.getName())
                .setText(R.id.tv_status, bean.getStatusName())
                .setText(R.id.tv_label, bean.getLocationName() + "\n使用日期："+DateFormatUtils.format("yyyy年M月d日", bean.getUseDate()))
                .setText(R.id.tv_price, bean.getFinalPrice());

        // Buttons are rebuilt on every bind from the order's current button list.
        bindButtons(holder, bean.getButtons());
    }
    // 处理订单按钮点击
    public void handleButton(BaseViewHolder holder, OrderButtonsBean button) {
        // The action is picked by the button's full name. selectedPosition is updated before the
        // empty check, so even a button with no full name changes the selected row.
        String value = button.getFullName();
        selectedPosition = holder.getLayoutPosition();

        if (StringUtils.isEmptyOrNullString(value)) {
            return;
        }
        // Only doCancel is handled here; any other non-empty name goes to the shop order adapter.
        switch (value) {
            case "doCancel":
                // 如果是取消订单, 先显示个confirm提示框，然后再加载接口，
                confirmCancel();
                break;
            default:
                // 其他按钮交给ShopOrderListAdapter处理
                ShopOrderListAdapter.jumpByButton(activity,button);
                break;
        }
    }

    /**
     * 再次确认取消订单
     */
    public void confirmCancel() {
        // The selected position must still be inside the data list; otherwise no dialog is shown
        // and the no-network message is toasted instead.
        if (selectedPosition >= 0 && getData() != null && getData().size() > selectedPosition) {
            PopupHelper.showConfirmWithButtons(activity, "提示", "确定取消订单吗？", "不取消", "确定", null, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The order is read when the user confirms, using selectedPosition as it
                    // stands at that moment.
                    TicketOrderListBean.DataBean.RecordsBean orderBean = getData().get(selectedPosition);
                    String ticketOrderId = orderBean.getTicketOrderId();
                    ProgressDialog2.show(activity, "取消中");
                    // The call is made with the ticket order id; on success only this one order is
                    // reloaded, not the whole list.
                    PalmPlanetApi.fetchStatusByCode(ticketOrderId).subscribe(new BaseSubscriber<BaseResponse>(activity) {
                        @Override
                        protected void onSuccess(BaseResponse baseResponse) {
                            refreshOrder();
                        }

                        @Override
                        protected boolean shouldShowLoading() {
                            return false;
                        }
                    });
                }
            });
        } else {
            activity.showToast(activity.getResources().getString(R.string.no_network));
        }
    }

    public void refreshOrder() {
        // Same bounds check as confirmCancel. The order object is captured before the request so
        // that the reply can be matched back to it with indexOf.
        if (selectedPosition >= 0 && getData() != null && getData().size() > selectedPosition) {
            TicketOrderListBean.DataBean.RecordsBean orderBean = getData().get(selectedPosition);
            String ticketOrderId = orderBean.getTicketOrderId();
            PalmPlanetApi.getTicketOrderDetail(ticketOrderId).subscribe(new BaseSubscriber<TicketOrderOneBean>(activity) {
                @Override
                protected void onSuccess(TicketOrderOneBean baseResponse) {
                    // This replaces the requested order's entry when the detail response
                    // arrives. Its index is looked up again, since the selection or list may
                    // have changed while waiting; if the order is gone, nothing is replaced.
                    int index = getData().indexOf(orderBean);
                    if (index >= 0) {
                        getData().set(index, baseResponse.getData());
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Buttons whose value is primary get the orange outline style; any other value, including
     * null, gets the grey style. The click listener is replaced on each bind, so it always refers
     * to the current holder and button.
     */
    public void bindButton(BaseViewHolder holder, final TextView v, final OrderButtonsBean button) {
        v.setText(button.getTitle());
        v.setVisibility(View.VISIBLE);

        if ("primary".equals(button.getValue())) {
            v.setTextColor(activity.getResources().getColor(R.color.orange));
            v.setBackgroundResource(R.drawable.shape_sorange_c17);
        } else {
            v.setTextColor(activity.getResources().getColor(R.color.font_19));
            v.setBackgroundResource(R.drawable.shape_sa2_c17);
        }
        v.setOnClickListener(it -> onButtonClick(holder, button, it));
    }
}
