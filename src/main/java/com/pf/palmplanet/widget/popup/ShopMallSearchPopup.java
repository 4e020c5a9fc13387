/*
 * Attached drop-down that lists search keyword suggestions for a search activity. The adapter is
 * built over the given list in the constructor, so getAdapter() can be used to update the
 * suggestions before the popup is first shown. The recycler is found only in onCreate(), which
 * also adds the layout manager, the dividers and the keyboard handling.
 */
package com.pf.palmplanet.widget.popup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.model.shopmall.ShopSearchKeyWordBean;
import com.pf.palmplanet.ui.activity.base.BaseSearchActivity;
import com.pf.palmplanet.ui.adapter.shopmall.ShopSearchAdapter;
import com.pf.palmplanet.widget.decoration.DividerDecoration;

import java.util.ArrayList;

/**
 * 商城搜索下拉框
 */
public class ShopMallSearchPopup extends AttachPopupView {

    private BaseSearchActivity activity;
    private ShopSearchAdapter adapter;
    private RecyclerView recyclerView;

    public ShopMallSearchPopup(BaseSearchActivity activity, ArrayList<ShopSearchKeyWordBean.DataBean> list) {
        super(activity);
        this.activity = activity;
        adapter = new ShopSearchAdapter(activity, list);
    }

    public ShopSearchAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onCreate() {

        super.onCreate();

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Touching the suggestion list closes the soft keyboard through the activity.
        activity.closeKeyboardOnTouch(recyclerView);

        DividerDecoration dividerItemDecoration = new DividerDecoration(activity);
        // A divider is drawn after the last row as well.
        dividerItemDecoration.setShowLastDivider(true);
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setAdapter(adapter);

    }

    @Override
    public void doAttach() {
        super.doAttach();
    }

    /**
     * Returns null until the popup content has been built, because the view is found only in onCreate().
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_shop_mall_search;
    }
}
