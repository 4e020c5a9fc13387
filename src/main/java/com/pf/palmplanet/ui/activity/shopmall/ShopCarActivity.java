/*
 * Shows the shopping cart as groups of items with a select-all control, a manage/done toggle and a
 * bottom action button. Selection lives in the data beans: each group has an isParentSelected flag
 * and each item an isSelected flag, both "1" or "0". A select-all tap pushes the chosen flag down
 * through every group and item. Adapter callbacks and loaded data only update the select-all icon;
 * fromSelectAll tells setAllSelected which of the two paths it is on. The action button collects
 * the ids of selected items, then takes the delete or checkout branch depending on edit mode.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.model.shopmall.ShopCarBean;
import com.pf.palmplanet.ui.adapter.shopmall.ShopCarAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class ShopCarActivity extends BaseRecyclerListActivity implements ShopCarAdapter.OnSelectChangeListener {
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.ll_money)
    LinearLayout llMoney;
    @Bind(R.id.tv_right)
    TextView tvRight;


    /**
     * Built in initRecyclerView over dataList; the loader and notifyDataSetChanged both rely on
     * this reference.
     */
    private ShopCarAdapter adapter;
    /**
     * Shared list: the adapter renders it, the loader is given it, and the selection methods
     * rewrite flags on its beans in place.
     */
    private List<ShopCarBean.DataBean> dataList = new ArrayList<>();
    /**
     * false is checkout mode, true is manage (delete) mode; toggled by tv_right.
     */
    private boolean editMode;
    /**
     * "1" when the select-all control is checked, "0" otherwise.
     */
    public String allSelectedFlag = "0";
    /**
     * true only while handling a tap on tv_all, which tells setAllSelected to copy the flag into
     * every group and item.
     */
    public boolean fromSelectAll = false;

    private PagedListLoader presenter;


    /**
     * Paging loader tied to this screen's refresh layout, list, state layout, dataList and
     * adapter.
     */
    public class ShopCarLoader<MyContentAdapter> extends PagedListLoader {
        public ShopCarLoader() {
            super(ShopCarActivity.this, swipeRefreshLayout, recyclerView, stateLayout, dataList, adapter, new LoadListener() {
                @Override
                public void onEmpty() {
                    EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
                }

                @Override
                public void onRetry() {

                    // Retry repeats the same request initViews makes: pageFrom 0, page 1.
                    requestData(0,1);
                }
            });
        }

        @Override
        public void onLoadFailed(int type, Throwable e) {
            super.onLoadFailed(type, e);

            // Stops the pull-to-refresh spinner after the base failure handling.
            swipeRefreshLayout.setRefreshing(false);
        }


        @Override
        public void onDataLoaded(int page, List list) {
            super.onDataLoaded(page, list);
            // Clearing the flag means loaded data only updates the select-all icon and keeps each
            // item's own selection.
            fromSelectAll = false;
            boolean allParentSelected = isAllParentSelected();
            setAllSelected(allParentSelected);
        }

    }

    private void styleRightText() {
        tvRight.setTextSize(12);
        tvRight.setTextColor(getResources().getColor(R.color.font_19));

    }


    @Override
    public void initViews() {
        // The loader receives the adapter field's value at construction, so initRecyclerView must
        // already have built the adapter.
        presenter = new ShopCarLoader();
        requestData(0,1);
    }

    @Override
    public void initData() {
        super.initData();
        styleRightText();
    }


    private boolean isAllParentSelected() {
        //全部父节点都要选中,才选中
        if (dataList.size() <= 0) {
            return false;
        }

        for (int i = 0; i < dataList.size(); i++) {
            ShopCarBean.DataBean dataBean = dataList.get(i);
            // Only the exact string "0" counts as unselected; a null or any other value counts as
            // selected. For example, groups flagged "1" and "0" give false.
            if ("0".equals(dataBean.getIsParentSelected())) {//有一个没选中,外层就是非选中
                return false;
            }
        }
        return true;
    }

    public void onSelectionUpdated() {

    }

    /**
     * Receives the adapter's verdict through OnSelectChangeListener; clearing fromSelectAll keeps
     * this path from overwriting other items' flags.
     */
    @Override
    public void onSelectChanged(boolean isAllParentSelected) {
        //子项里面选择,影响全选按钮
        fromSelectAll = false;
        setAllSelected(isAllParentSelected);
    }

    private void setAllSelected(boolean isAllParentSelected) {
        // The flag and the tvAll drawable are updated on every path: red for "1", gray for "0".
        allSelectedFlag = isAllParentSelected ? "1" : "0";
        //选择以后修改样式
        DrawableUtil.setTextDrawable(getSelf(), getResources().getDrawable("1".equals(allSelectedFlag) ? R.drawable.select_red_bg : R.drawable.select_gray_bg), tvAll, 8);
        // Example: with two groups holding one and two items, a select-all tap to "1" sets both
        // groups and all three items to "1", then redraws the whole list.
        if (fromSelectAll) {
            if (dataList.size() > 0) {
                //修改父节点选项
                for (int i = 0; i < dataList.size(); i++) {
                    ShopCarBean.DataBean dataBean = dataList.get(i);
                    dataBean.setIsParentSelected(allSelectedFlag);
                    List<ShopCarBean.DataBean.SuppProductParamsBean> suppProductParams = dataBean.getSuppProductParams();
                    //修改子选项选中状态
                    if (suppProductParams != null && suppProductParams.size() > 0) {
                        for (int i1 = 0; i1 < suppProductParams.size(); i1++) {
                            suppProductParams.get(i1).setIsSelected(allSelectedFlag);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
            //父子选项都改变以后刷新总金额
            onSelectionUpdated();
        } else {
            onSelectionUpdated();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_car;
    }

    @Override
    public String getRightText() {
        return "管理";
    }

    @Override
    public String getTitleText() {
        return "购物车";
    }


    @OnClick({R.id.iv_title_left, R.id.tv_right, R.id.tv_all, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // The money row is hidden with INVISIBLE rather than GONE, so it keeps its space
                // and the buttons don't shift.
                editMode = !editMode;
                tvRight.setText(editMode ? "完成" : "管理");
                if (editMode) {
                    llMoney.setVisibility(View.INVISIBLE);
                } else {
                    llMoney.setVisibility(View.VISIBLE);
                }

                if (editMode) {
                    btnRight.setBackground(getResources().getDrawable(R.drawable.shape_gradient_red_c20));
                    btnRight.setTextColor(getResources().getColor(R.color.white));
                    btnRight.setText("删除");
                } else {
                    btnRight.setBackground(getResources().getDrawable(R.drawable.shape_gradient_orange_c20));
                    btnRight.setTextColor(getResources().getColor(R.color.white));
                    btnRight.setText("结算");
                }
                break;
            case R.id.tv_all:
                fromSelectAll = true;
                // The toggled value is computed here and passed to setAllSelected. fromSelectAll
                // must be set first so the new flag reaches every item.
                allSelectedFlag = "1".equals(allSelectedFlag) ? "0" : "1";
                setAllSelected("1".equals(allSelectedFlag));
                break;
            case R.id.btn_right:
                //结算
                if (StringUtils.isEmptyOrNullString(getSelectedParamIds())) {
                    showToast("请先选择商品");
                    return;
                }

                if (editMode) {
                    showToast("删除呀");
                } else {
                    showToast("结算呀");
                }
                break;
        }
    }

    /**
     * Joins the supplierProductParamsId of each item flagged "1" with commas, in list order; e.g.
     * selected ids 12 and 30 give "12,30". Returns an empty string when nothing is selected.
     */
    private String getSelectedParamIds() {
        if (dataList.size() <= 0) {
            showToast("暂无商品");
            return new String();
        }

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < dataList.size(); i++) {
            List<ShopCarBean.DataBean.SuppProductParamsBean> suppProductParams = dataList.get(i).getSuppProductParams();
            if (suppProductParams != null && suppProductParams.size() > 0) {
                for (int i1 = 0; i1 < suppProductParams.size(); i1++) {
                    ShopCarBean.DataBean.SuppProductParamsBean params = suppProductParams.get(i1);
                    if ("1".equals(params.getIsSelected())) {
                        // Only the first id is appended without a leading comma.
                        if (sb.length() <= 0) {
                            sb.append(params.getSupplierProductParamsId());
                        } else {
                            sb.append("," + params.getSupplierProductParamsId());
                        }
                    }
                }
            }

        }
        return sb.toString();
    }


    @Override
    protected int getCurrentPage() {
        // Paging state is held by the loader, not the activity.
        return presenter.getPage();
    }

    @Override
    protected void requestData(int pageFrom, int requestPage) {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false));
        // Seeds dataList with two groups holding one and two items before the adapter is built
        // over it.
        ShopCarBean.DataBean dataBean1 = new ShopCarBean.DataBean();

        List<ShopCarBean.DataBean.SuppProductParamsBean> list1 = new ArrayList<>();
        ShopCarBean.DataBean.SuppProductParamsBean listBean1 = new ShopCarBean.DataBean.SuppProductParamsBean();
        list1.add(listBean1);
        dataBean1.setSuppProductParams(list1);

        dataList.add(dataBean1);

        ShopCarBean.DataBean dataBean2 = new ShopCarBean.DataBean();
        List<ShopCarBean.DataBean.SuppProductParamsBean> list2 = new ArrayList<>();
        ShopCarBean.DataBean.SuppProductParamsBean listBean2 = new ShopCarBean.DataBean.SuppProductParamsBean();
        ShopCarBean.DataBean.SuppProductParamsBean listBean21 = new ShopCarBean.DataBean.SuppProductParamsBean();
        list2.add(listBean2);
        list2.add(listBean21);
        dataBean2.setSuppProductParams(list2);
        dataList.add(dataBean2);


        // The adapter receives this activity both as its context and as its
        // OnSelectChangeListener.
        adapter = new ShopCarAdapter(this,dataList, this);

    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return adapter;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

}
