/*
 * Shows group-buy products by reusing the recommend-product row layout and its shared binder, then
 * adapting the row. It hides some text and label views, shows a struck-through old price and adds
 * the group count and score. A tap opens the product with the "MP" jump type.
 */
package com.pf.palmplanet.ui.adapter.shopmall;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.ShopCollagePageBean;
import com.pf.palmplanet.model.shopmall.ShopHomeGoodsBean;
import com.pf.palmplanet.ui.adapter.shopmall.provider.ProductRecommendProvider;

import java.util.List;

public class ProductCollageAdapter extends BaseQuickAdapter<ShopCollagePageBean.DataBean.RecordsBean, BaseViewHolder> {

    private BaseActivity activity;

    public ProductCollageAdapter(BaseActivity activity, List<ShopCollagePageBean.DataBean.RecordsBean> list) {
        super(R.layout.item_product_recommend, list);
        this.activity = activity;
        setOnItemClickListener((adapter, view, position) -> {
            ShopHomeGoodsBean.DataBean.RecordsBean recordsBean = list.get(position);
            BaseActivity.jump(activity, "MP", recordsBean.getJumpUrl(), recordsBean.getUuuid());
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopCollagePageBean.DataBean.RecordsBean item) {
        // Runs first so the visibility changes below override whatever the shared binder sets;
        // swapping the order would let the binder undo them.
        ProductRecommendProvider.bindGoodsItem(activity, holder, item);

        holder.getView(R.id.tv_qi).setVisibility(View.GONE);
        holder.getView(R.id.tv_des).setVisibility(View.GONE);
        holder.getView(R.id.tv_store).setVisibility(View.GONE);

        holder.getView(R.id.LL_lable).setVisibility(View.GONE);//去掉标签
        holder.getView(R.id.tv_old_price).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);

        // Setting a listener replaces any listener the shared binder may have put on ll_store.
        holder.getView(R.id.ll_store).setOnClickListener(v -> {

        });

        TextView tv_oldPrice = holder.getView(R.id.tv_old_price);
        // The strike-through marks the old price as superseded; an old price of 99, for example,
        // shows as ￥99 crossed out.
        tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_oldPrice.setText("￥" + item.getOldPrice());

        holder.setText(R.id.tv_pinCount, "已拼 " + item.getCollageCount() + " 件")
                .setText(R.id.tv_pin_grade, item.getScore() + "分");
    }

}
