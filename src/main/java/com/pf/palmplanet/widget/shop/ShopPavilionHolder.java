/*
 * Binds one pavilion entry for the transformers layout: its name, its cached background image and
 * up to three child names. Tapping a child opens ShopCityDetailActivity with that child's id.
 * initView looks up the views once, and onBind fills them for each item, using the activity passed
 * to the constructor for navigation.
 */
package com.pf.palmplanet.widget.shop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.ShopPavilionsBean;
import com.pf.palmplanet.ui.activity.shopmall.ShopCityDetailActivity;
import com.pf.palmplanet.util.ImageLoader;
import com.zaaach.transformerslayout.holder.Holder;

import java.util.List;

/**
 * 商品分类ViewHolder
 */
public class ShopPavilionHolder extends Holder<ShopPavilionsBean.DataBean> {

    private ImageView image;
    private TextView nameView;
    private TextView firstChildView;
    private TextView secondChildView;
    private TextView thirdChildView;
    private BaseActivity activity;

    public ShopPavilionHolder(BaseActivity activity, View view) {
        super(view);
        this.activity = activity;
    }

    /**
     * 绑定子项
     */
    private void bindChild(TextView textView, List<ShopPavilionsBean.DataBean.ChildrenBean> children, int index) {
        // A null list or a missing index hides the view with INVISIBLE, which keeps its space.
        // With two children, indices 0 and 1 are shown and index 2 is hidden.
        if (children != null && children.size() > index) {
            final ShopPavilionsBean.DataBean.ChildrenBean item = children.get(index);
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getLocalPavilionName());
            // The click listener is replaced on every bind, so a reused view opens the child it
            // now shows.
            textView.setOnClickListener(view -> onChildClick(item, view));
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 子项点击
     */
    private void onChildClick(ShopPavilionsBean.DataBean.ChildrenBean item, View view) {
        ShopCityDetailActivity.jumpToMe(activity, item.getLocalPavilionId());
    }

    @Override
    protected void initView(View view) {
        image = view.findViewById(R.id.iv);
        nameView = view.findViewById(R.id.tv_name);
        firstChildView = view.findViewById(R.id.tv1);
        secondChildView = view.findViewById(R.id.tv2);
        thirdChildView = view.findViewById(R.id.tv3);
    }

    @Override
    public void onBind(Context context, List<ShopPavilionsBean.DataBean> data, ShopPavilionsBean.DataBean item, int position) {
        // A null item returns before any view is touched, so the views keep whatever they showed
        // before.
        if (item == null) {
            return;
        }
        nameView.setText(item.getLocalPavilionName());
        ImageLoader.loadCached(item.getBackground(), image);
        final List<ShopPavilionsBean.DataBean.ChildrenBean> children = item.getChildren();
        // Children are placed in reverse: child 0 goes into tv3 and child 2 into tv1. With two
        // children, tv3 and tv2 show and tv1 is hidden.
        bindChild(thirdChildView, children, 0);
        bindChild(secondChildView, children, 1);
        bindChild(firstChildView, children, 2);
    }
}
