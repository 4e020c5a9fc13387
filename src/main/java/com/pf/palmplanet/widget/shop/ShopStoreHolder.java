/*
 * Binds one store entry: its name and cached main picture. Only the first position gets a 16 dp
 * left inset, and every other position gets zero padding.
 */
package com.pf.palmplanet.widget.shop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ScreenUtils2;

import com.pf.palmplanet.R;
import com.pf.palmplanet.model.shopmall.ShopStoresBean;
import com.pf.palmplanet.util.ImageLoader;
import com.zaaach.transformerslayout.holder.Holder;

import java.util.List;

/**
 * 商品店铺ViewHolder
 */
public class ShopStoreHolder extends Holder<ShopStoresBean.DataBean> {

    private ImageView imageView;
    private TextView nameView;
    private LinearLayout rootLayout;

    public ShopStoreHolder(View view) {
        super(view);
    }

    @Override
    protected void initView(View view) {
        imageView = view.findViewById(R.id.iv);
        nameView = view.findViewById(R.id.tv);
        rootLayout = view.findViewById(R.id.ll_root);
    }

    @Override
    public void onBind(Context context, List<ShopStoresBean.DataBean> data, ShopStoresBean.DataBean item, int position) {
        // A null item returns early and leaves the previous content in the views.
        if (item == null) {
            return;
        }
        nameView.setText(item.getName());
        ImageLoader.loadCached(item.getMainPicture(), imageView);
        // Padding is set on every bind because views are reused. Position 0 gets a 16 dp left
        // inset, converted to pixels, and every other position is reset to zero. Both calls
        // replace all four padding sides.
        if (position == 0) {
            rootLayout.setPadding(ScreenUtils2.dip2px(context, 16.0F), 0, 0, 0);
        } else {
            rootLayout.setPadding(0, 0, 0, 0);
        }
    }

}
