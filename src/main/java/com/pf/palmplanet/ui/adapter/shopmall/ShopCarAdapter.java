/*
 * Shows shopping-cart groups, each a parent row with its own selection icon and a nested list of
 * that group's products, and keeps parent and child selection flags ("1" selected, anything else
 * not) in step. Toggling a parent copies its flag to every child; toggling a child recounts its
 * siblings and sets the parent to "1" only when all of them are selected. After either toggle the
 * whole outer list is redrawn and the listener is told whether every parent is now selected. All
 * flags live on the shared bean list, which the outer adapter, every nested adapter and
 * isAllParentSelected read and write.
 */
package com.pf.palmplanet.ui.adapter.shopmall;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallera.cplibrary.util.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.ShopCarBean;
import com.pf.palmplanet.ui.activity.shopmall.ShopCarActivity;
import com.pf.palmplanet.ui.activity.shopmall.ShopMallProductDetailActivity;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

public class ShopCarAdapter extends BaseQuickAdapter<ShopCarBean.DataBean, BaseViewHolder> {

    /**
     * Host screen, used for drawables, image loading and starting other screens.
     */
    private BaseActivity activity;

    /**
     * Same list instance handed to the base adapter, so the selection checks and child clicks see
     * exactly the rows on screen.
     */
    private List<ShopCarBean.DataBean> dataList; // 父购物车列表数据列表
    /**
     * Called directly after every parent or child toggle with no null check, so it must be
     * supplied.
     */
    private OnSelectChangeListener listener;

    public ShopCarAdapter(BaseActivity activity, List<ShopCarBean.DataBean> data, OnSelectChangeListener listener) {
        super(R.layout.item_shop_car, data);
        this.activity = activity;
        this.listener = listener;
        this.dataList = data;
    }

    /**
     * Binds one group. The nested adapter is rebuilt on every bind, so redrawing the outer list is
     * what refreshes the child icons.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShopCarBean.DataBean item) {
        ImageView ivSelect = helper.getView(R.id.iv_select);
        LinearLayout llShop = helper.getView(R.id.ll_shop);

        List<ShopCarBean.DataBean.SuppProductParamsBean> Number = item.getSuppProductParams();

        if (Number != null && Number.size() > 0) {
            for (int i = 0; i < Number.size(); i++) {
                Number.get(i).getProNum();
            }
        }
        // Only the exact string "1" shows the red icon; null or any other value shows gray.
        if ("1".equals(item.getIsParentSelected())) {
            ivSelect.setBackground(activity.getResources().getDrawable(R.drawable.select_red_bg));
        } else {
            ivSelect.setBackground(activity.getResources().getDrawable(R.drawable.select_gray_bg));
        }
        RecyclerView rvProduct = helper.getView(R.id.rv_product);
        // A fresh layout manager and adapter on each bind keep a recycled holder from showing the
        // previous group's products.
        rvProduct.setLayoutManager(new LinearLayoutManager(activity));
        // The layout position is captured at bind time; child toggles use it to find this group's
        // bean in dataList.
        ChildProductAdapter childProductAdapter = new ChildProductAdapter(Number, helper.getLayoutPosition());
        rvProduct.setAdapter(childProductAdapter);
        // Nested scrolling is turned off for the inner list.
        rvProduct.setNestedScrollingEnabled(false);
        rvProduct.setFocusableInTouchMode(false);

        llShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoShopCar(item);
            }
        });
        // Flips the parent flag: "1" becomes "0", and "0", null or any other value becomes "1".
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //--------------点击商品选择--------------------------------
                if ("1".equals(item.getIsParentSelected())) {
                    item.setIsParentSelected("0");
                } else {
                    item.setIsParentSelected("1");
                }
                //同步item下子项的选择状态
                if (Number != null && Number.size() > 0) {
                    for (int i = 0; i < Number.size(); i++) {
                        // Copies the new parent flag to each child, e.g. a group with 1 of 3
                        // products selected ends with all 3 selected after the parent is selected.
                        Number.get(i).setIsSelected(item.getIsParentSelected());
                    }
                }
                // A full redraw rebinds every group, which rebuilds the nested adapters so child
                // icons reflect the copied flags.
                notifyDataSetChanged();
                listener.onSelectChanged(isAllParentSelected());
            }
        });
    }

    /**
     * Returns false if any parent flag equals "0"; null or other values do not count as
     * unselected, and an empty list yields true.
     */
    private boolean isAllParentSelected() {
        // 父 点击判断
        Boolean isParentSelected = true;
        for (int i = 0; i < dataList.size(); i++) {
            String parentSelected = dataList.get(i).getIsParentSelected();
            if ("0".equals(parentSelected)) {
                isParentSelected = false;
            }
        }
        return isParentSelected;
    }

    /**
     * The intent carries no extras; the clicked group is not passed on.
     */
    private void gotoShopCar(ShopCarBean.DataBean item) {
        Intent intent = new Intent();
        activity.startActivityWithAnimation(intent, ShopCarActivity.class);
    }

    /**
     * Inner (non-static) class, so it reaches the outer activity, dataList, listener and the outer
     * notifyDataSetChanged.
     */
    class ChildProductAdapter extends BaseQuickAdapter<ShopCarBean.DataBean.SuppProductParamsBean, BaseViewHolder> {

        private List<ShopCarBean.DataBean.SuppProductParamsBean> childList;
        /**
         * Index of the owning group in dataList, used to update that group's parent flag.
         */
        private int parentPosition;

        public ChildProductAdapter(List<ShopCarBean.DataBean.SuppProductParamsBean> data, int parentPosition) {
            super(R.layout.item_child_shop_car, data);
            this.childList = data;
            this.parentPosition = parentPosition;
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    // The detail screen receives the tapped product's supplierProductId.
                    intent.putExtra("supplierProductId", childList.get(position).getSupplierProductId());
                    // 跳转商品详情
                    activity.startActivityWithAnimation(intent, ShopMallProductDetailActivity.class);
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopCarBean.DataBean.SuppProductParamsBean item) {
            //---------------这里更新控件-----------------------------------
            // 测试 图片
            ImageView iv = helper.getView(R.id.iv);
            ImageView ivSelect = helper.getView(R.id.iv_select);
            // Every row loads this same fixed image, not a value from the item.
            String url = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.jj20.com%2Fup%2Fallimg%2Ftp05%2F19100215045a245-0-lp.jpg&refer=http%3A%2F%2Fimg.jj20.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1635150447&t=ea6eb6360eae6fde0113b0f12789c2fe";
            ImageLoader.load2(activity, url, iv);

            // Same rule as the parent icon: only "1" is drawn as selected.
            if ("1".equals(item.getIsSelected())) {
                ivSelect.setBackground(activity.getResources().getDrawable(R.drawable.select_red_bg));//改变ivSelect背景颜色
            } else {
                ivSelect.setBackground(activity.getResources().getDrawable(R.drawable.select_gray_bg));//改变ivSelect背景颜色
            }
            //----------------点击事件-------------------------------------
            //增加
            View ivJiaBtn = helper.getView(R.id.iv_jia);
            // Plus sends type "2" to updateProductCount; the minus button below sends "1".
            ivJiaBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //----------------加-----------------------------------------
                    updateProductCount(item, "2");
                }
            });
            //减少
            View ivJianbtn = helper.getView(R.id.iv_jian);
            ivJianbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //--------------减-----------------------------------------
                    updateProductCount(item, "1");
                }
            });

            //--------------点击商品选择--------------------------------
            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //----------点击item中控件选择------------
                    if ("1".equals(item.getIsSelected())) {
                        // Flips this child's flag the same way the parent toggle does.
                        item.setIsSelected("0");
                    } else {
                        item.setIsSelected("1");
                    }

                    // 父 点击判断
                    ShopCarBean.DataBean items = dataList.get(parentPosition);

                    //获取列表类型List中已选择的子数量
                    int selectedCount = 0;
                    // Counts children whose flag is exactly "1".
                    for (int i = 0; i < childList.size(); i++) {
                        //遍历该item，计算已选择的个数
                        String selected = childList.get(i).getIsSelected();
                        if ("1".equals(selected)) {
                            selectedCount++;
                        }

                    }
                    LogUtils.info("", "---selectedCount=" + selectedCount + ",childList.size() - selectedCount=" + (childList.size() - selectedCount));

                    // Example: 3 children with 2 selected leaves 1 unselected, so the parent
                    // becomes "0"; with all 3 selected it becomes "1". Since the count never
                    // exceeds the size, one of the two branches always runs.
                    if (selectedCount == childList.size()) {
                        items.setIsParentSelected("1");
                    } else if ((childList.size() - selectedCount) > 0) {
                        items.setIsParentSelected("0");
                    }
                    // Redraws the outer adapter so the parent icon updates and the nested lists
                    // are rebuilt with the new flags.
                    ShopCarAdapter.this.notifyDataSetChanged();
                    // 判断父 是否要被点击
                    listener.onSelectChanged(isAllParentSelected());
                }
            });
        }
    }

    /**
     * 加减号
     *
     * @param item
     * @param type
     */
    private void updateProductCount(ShopCarBean.DataBean.SuppProductParamsBean item, String type) {

    }

    /**
     * Receives, after each toggle, whether no parent flag is "0".
     */
    public interface OnSelectChangeListener {
        void onSelectChanged(boolean isAllParentSelected);
    }
}
