/*
 * Lists a store's account flow entries, each showing an in or out icon, a signed and colored
 * amount, the entry type with its order number, a formatted time, and the goods name with
 * quantity; refreshItems either replaces the list or appends a page.
 */
package com.pf.palmplanet.ui.adapter.person;

import android.widget.ImageView;

import com.pf.palmplanet.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.mine.PStoreIncomeListBean;
import com.pf.palmplanet.util.DateUtil;

import java.util.List;

public class StoreAccountAdapter extends BaseQuickAdapter<PStoreIncomeListBean.DataBean.FlowingBean, BaseViewHolder> {

    private BaseActivity activity;

    public StoreAccountAdapter(BaseActivity activity, List<PStoreIncomeListBean.DataBean.FlowingBean> data) {
        super(R.layout.item_store_account, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, PStoreIncomeListBean.DataBean.FlowingBean bean) {
        // Only positive amounts get an explicit prefix: 5 shows as "+5", while -5 and 0 show as
        // "-5" and "0", since the sign of a negative comes from the number itself.
        String msign = "";
        ImageView iv = (ImageView) holder.getView(R.id.iv);
        // Zero falls into the outgoing branch, so it gets the mark color and an outgoing icon.
        if (bean.getAmountChange() > 0) {
            //increase
            holder.setTextColor(R.id.tv_money, activity.getResources().getColor(R.color.red));
            iv.setImageResource(R.drawable.money_sign_black_in);
            msign = "+";
        } else {
            holder.setTextColor(R.id.tv_money, activity.getResources().getColor(R.color.mark));
            //reduce
            if (!StringUtils.isEmptyOrNullString(bean.getTypeName()) && bean.getTypeName().contains("提现")) {
                iv.setImageResource(R.drawable.icon_withdraw);
            } else {
                iv.setImageResource(R.drawable.money_sign_black);
            }
        }

        // tv_no joins the type name and order number with a double dash; tv_info puts eight blank
        // characters between the goods name and "*" followed by the quantity.
        holder.setText(R.id.tv_no, bean.getTypeName() + "——" + bean.getOrderNo())
                .setText(R.id.tv_money, msign + bean.getAmountChange())
                .setText(R.id.tv_time, DateUtil.format(Long.valueOf(bean.getCreationTime())))
                .setText(R.id.tv_info, bean.getGoodsName() + StringUtils.getBlankString(activity, 8) + "*" + bean.getNumber());
    }

    /**
     * With isRefresh the current rows are cleared first; otherwise items are appended as the next
     * page. A null or empty list still triggers a redraw, so a refresh with no results shows an
     * empty list.
     */
    public void refreshItems(List<PStoreIncomeListBean.DataBean.FlowingBean> items, boolean isRefresh) {
        if (isRefresh) {
            getData().clear();
        }
        if (items != null && items.size() > 0) {
            getData().addAll(items);
        }
        notifyDataSetChanged();
    }
}
