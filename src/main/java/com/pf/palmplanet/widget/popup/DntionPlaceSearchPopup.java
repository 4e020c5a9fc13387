package com.pf.palmplanet.widget.popup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.ui.activity.base.BaseSearchActivity;
import com.pf.palmplanet.ui.adapter.destination.DntionPlaceSearchAdapter;
import com.pf.palmplanet.widget.decoration.DividerDecoration;

/**
 * 目的地 地区搜索
 */
public class DntionPlaceSearchPopup extends AttachPopupView {

    /**
     * The host activity is used for the layout manager, keyboard handling and divider, so it must
     * be set before onCreate() runs or onCreate() fails on null.
     */
    private BaseSearchActivity activity;
    private RecyclerView recyclerView;
    private DntionPlaceSearchAdapter adapter;

    public DntionPlaceSearchPopup(BaseSearchActivity activity) {
        super(activity);
        this.activity = activity;
        adapter = new DntionPlaceSearchAdapter();
    }

    /**
     * onCreate() builds the list once the popup content is inflated; the adapter is attached as-is, so
     * whatever adapter is in the field at this point is the one shown.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        // 初始化recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        //事件拦截
        activity.closeKeyboardOnTouch(recyclerView);

        DividerDecoration divider1 = new DividerDecoration(activity);
        // The divider is also drawn under the last row, so the list has a bottom edge even when it
        // is short.
        divider1.setShowLastDivider(true);
        recyclerView.addItemDecoration(divider1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void doAttach() {
        super.doAttach();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_shop_mall_search;
    }

    public DntionPlaceSearchAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
