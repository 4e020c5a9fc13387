/*
 * Lists a store's goods page by page in two tabs, on shelf and off shelf, and lets the user select
 * goods and move them to the other state. Changing tabs sets onShelfTab and reloads the first
 * page, and requestData passes that tab together with the edit and select-all flags to the API
 * along with the page loader. The 管理 button toggles editMode, which shows the bottom bar and gives
 * every item a checkbox state, stored in each record as a SelectState ordinal. Submitting joins
 * the selected ids with commas, asks for confirmation, calls the shelf API and then reloads.
 */
package com.pf.palmplanet.ui.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.model.mine.StoreGoodsList;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.widget.MyCommonTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理
 */
public class StoreGoodsManageActivity extends BaseRecyclerListActivity {

    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.tabLayout)
    MyCommonTabLayout tabLayout;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.cb)
    CheckBox cb;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    private StoreGoodListAdapter adapter;
    /**
     * Created in initViews. getCurrentPage and requestData both read it, so they must not run
     * before initViews.
     */
    private PagedListLoader pageLoader;

    /**
     * This one list is shared by the adapter, the page loader and the selection helpers, which all
     * iterate it.
     */
    private List<StoreGoodsList.DataBean.RecordsBean> goodsList = new ArrayList<>();
    @Bind(R.id.ll_bottom)
    View llBottom;
    /**
     * Tab labels. Index 0 is the on-shelf tab, which matches onShelfTab being set from position ==
     * 0.
     */
    private String[] statusTexts = {"已上架", "已下架"};
    // 是否处于管理状态、是否全选
    private boolean editMode, allSelected;
    //  是否上架Tab
    private boolean onShelfTab = true;

    /**
     * The action is the submit button's label, which is set only to "下架" or "上架". Any other text
     * does nothing.
     */
    private void applyShelfAction(String action, String goodsIds) {
        if ("下架".equals(action)) {
            updateShelfStatus(goodsIds, false);
        } else if ("上架".equals(action)) {
            updateShelfStatus(goodsIds, true);
        }
    }

    private void updateShelfStatus(String goodsIds, boolean shelfUp) {
        // On success, the list reloads from page one.
        PalmPlanetApi.setGoodsUpState(goodsIds, shelfUp).subscribe(new BaseSubscriber<BaseResponse>(getSelf()) {
            @Override
            protected void onSuccess(BaseResponse t) {
                // 刷新列表
                loadFirstPage();
            }
        });
    }

    /**
     * 商品列表适配器
     */
    public class StoreGoodListAdapter extends BaseQuickAdapter<StoreGoodsList.DataBean.RecordsBean, BaseViewHolder> {

        private BaseActivity activity;

        public StoreGoodListAdapter(BaseActivity activity, List<StoreGoodsList.DataBean.RecordsBean> data) {
            super(R.layout.item_store_good_list, data);
            this.activity = activity;
            // In NONE state (not editing), a tap is ignored. Otherwise it toggles between UNSELECT
            // and SELECT, resyncs the select-all checkbox and redraws only that row.
            setOnItemClickListener((adapter, view, position) -> {
                StoreGoodsList.DataBean.RecordsBean myOrderControl = data.get(position);
                if (myOrderControl.getState() == SelectState.NONE.ordinal()) {
                    return;
                }

                if (myOrderControl.getState() == SelectState.UNSELECT.ordinal()) {
                    myOrderControl.setState(SelectState.SELECT.ordinal());
                } else if (myOrderControl.getState() == SelectState.SELECT.ordinal()) {
                    myOrderControl.setState(SelectState.UNSELECT.ordinal());
                }

                syncSelectAll();

                notifyItemChanged(position);
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreGoodsList.DataBean.RecordsBean item) {

            CheckBox cb = helper.getView(R.id.cb);

            ImageView iv = (ImageView) helper.getView(R.id.iv);
            ImageLoader.load2(activity, item.getMainPicture(), iv);

            helper.setText(R.id.tv_title, item.getName());
            helper.setText(R.id.tv_price, String.valueOf(item.getSealPrice()));
            helper.setText(R.id.tv_label, "库存 " + item.getStock());

            // The checkbox is hidden in NONE state. In the other states it is shown and checked
            // only for SELECT.
            if (item.getState() == SelectState.NONE.ordinal()) {
                cb.setVisibility(View.GONE);
            } else {
                cb.setVisibility(View.VISIBLE);
                cb.setChecked(item.getState() == SelectState.SELECT.ordinal());
            }
        }
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    public static void jumpToMe(BaseActivity activity) {
        // If checkLogin fails, no screen is started.
        if (!activity.checkLogin())
            return;

        Intent intent = new Intent();
        activity.startActivityWithAnimation(intent, StoreGoodsManageActivity.class);
    }

    @OnClick({R.id.tv_right, R.id.tv_submit, R.id.ll_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // refreshEditUi then resets every loaded item's state to match the new mode.
                editMode = !editMode;
                refreshEditUi();
                break;

            case R.id.tv_submit:
                // The label is read once and used both in the prompt and in the action applied
                // after confirmation.
                String action = tvSubmit.getText().toString();
                String goodsIds = getSelectedIds();
                // With nothing selected, only a toast appears and no dialog opens.
                if (StringUtils.isEmptyOrNullString(goodsIds)) {
                    showToast("请选择需要" + action + "的商品");
                    return;
                }
                PopupHelper.showConfirmWithButtons(getSelf(), "提示", "确认" + action + "所选择的商品吗？", null, null, null, () -> {
                    applyShelfAction(action, goodsIds);
                });
                break;
            case R.id.ll_select:
                // Sets every loaded item in goodsList to the new state and redraws the whole list.
                allSelected = !allSelected;
                cb.setChecked(allSelected);
                setAllSelectState(allSelected ? SelectState.SELECT : SelectState.UNSELECT);
                break;
        }
    }


    /**
     * Records store these ordinals (NONE 0, UNSELECT 1, SELECT 2), so reordering the constants
     * changes what the stored states mean.
     */
    public enum SelectState {NONE, UNSELECT, SELECT}

    /**
     * Builds the id string by appending each selected id plus a comma, then trims the last comma.
     * For example, ids 5 and 9 give "5,9,", then "5,9". With no selection the result is "".
     */
    private String getSelectedIds() {
        String goodsIds = "";
        for (int i = 0; i < goodsList.size(); i++) {
            StoreGoodsList.DataBean.RecordsBean itemBean = goodsList.get(i);
            if (itemBean.getState() == SelectState.SELECT.ordinal()) {
                goodsIds = goodsIds + itemBean.getGoodsId() + ",";
            }
        }
        if (!StringUtils.isEmptyOrNullString(goodsIds))
            goodsIds = goodsIds.substring(0, goodsIds.length() - 1);
        return goodsIds;
    }

    private void setAllSelectState(SelectState allSelectState) {
        for (int i = 0; i < goodsList.size(); i++) {
            StoreGoodsList.DataBean.RecordsBean itemBean = goodsList.get(i);
            itemBean.setState(allSelectState.ordinal());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 同步选中状态，并返回所有item是否都被选中
     */
    private boolean syncSelectAll() {
        // Stops at the first item that is not SELECT and clears the flag and checkbox. An empty
        // list falls through and sets both to selected.
        for (int i = 0; i < goodsList.size(); i++) {
            StoreGoodsList.DataBean.RecordsBean itemBean = goodsList.get(i);
            if (itemBean.getState() != SelectState.SELECT.ordinal()) {
                allSelected = false;
                cb.setChecked(false);
                return false;
            }
        }
        allSelected = true;
        cb.setChecked(true);
        return true;
    }

    private void refreshEditUi() {
        // Entering edit mode sets every item to UNSELECT so checkboxes appear, and leaving sets
        // them to NONE so they hide. The submit label follows the current tab.
        tvRight.setText(editMode ? "完成" : "管理");
        llBottom.setVisibility(editMode ? View.VISIBLE : View.GONE);
        setAllSelectState(editMode ? SelectState.UNSELECT : SelectState.NONE);
        tvSubmit.setText(onShelfTab ? "下架" : "上架");
        cb.setChecked(false);
    }

    @Override
    public String getTitleText() {
        return "商品管理";
    }

    @Override
    public String getRightText() {
        return "管理";
    }

    @Override
    protected int getCurrentPage() {
        return pageLoader.getPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_goods_manage;
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return adapter;
    }

    @Override
    protected void initViews() {
        // The adapter is passed in here, so initRecyclerView must already have created it.
        pageLoader = new PagedListLoader<>(getSelf(), swipeRefreshLayout, recyclerView,
                stateLayout, goodsList, adapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
                loadFirstPage();
            }
        });
        // initTabs triggers the first load, and refreshEditUi then applies the initial non-edit
        // state.
        initTabs();
        refreshEditUi();
    }

    /**
     * 初始化 Tabs
     */
    private void initTabs() {
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        for (int i = 0; i < statusTexts.length; i++) {
            tabList.add(new TabLayoutEntity(statusTexts[i], R.drawable.ic_launcher, R.drawable.ic_launcher));
        }

        tabLayout.setTabData(tabList);
        tabLayout.setCurrentTab(0);
        tabLayout.setTextUnselectsize(14);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Resets select-all and the submit label for the new tab, and shows the refresh
                // spinner before reloading from page one.
                onShelfTab = (position == 0);
                tvSubmit.setText(onShelfTab ? "下架" : "上架");
                allSelected = false;
                cb.setChecked(false);
                swipeRefreshLayout.setRefreshing(true);
                loadFirstPage();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Initial load for tab 0, the on-shelf goods.
        loadFirstPage();
    }

    @Override
    protected void requestData(int page, int limit) {
        // The tab, editMode and allSelected values at request time go to the API along with the
        // page loader.
        PalmPlanetApi.loadStoreGoodsByState(getSelf(), onShelfTab, editMode, allSelected, page, limit, pageLoader);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false));
        // The adapter is built over goodsList so that selection changes made through goodsList
        // show up in the rows.
        adapter = new StoreGoodListAdapter(getSelf(), goodsList);
    }
}
