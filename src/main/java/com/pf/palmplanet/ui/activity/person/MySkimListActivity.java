/*
 * Shows the logged-in user's browsing history as a paged list and lets the user clear it. The base
 * list activity supplies swipeRefreshLayout and recyclerView. initRecyclerView creates the adapter
 * over skimList, and initViews passes that same adapter and list into a PagedListLoader. The
 * adapter must therefore already exist when initViews runs, or the loader receives null. Each page
 * request goes through requestData, which hands pagingLoader to the API call. Clearing runs from
 * the title icon to a confirm dialog and then a server call, and empties the shared list only when
 * that call succeeds.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.model.mine.MySkimMultiItemBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.person.SkimMultiAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 我的浏览记录列表
 */
public class MySkimListActivity extends BaseRecyclerListActivity {

    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;

    /**
     * The adapter and pagingLoader hold this same list instance, so it is changed in place (see
     * clearAll) and never reassigned.
     */
    private List<MySkimMultiItemBean> skimList = new ArrayList<>();
    /**
     * Sent with every page request next to the page number and size.
     */
    private List<String> idList = new ArrayList<>();
    private SkimMultiAdapter adapter;

    /**
     * Created in initViews; getCurrentPage and requestData dereference it, so calling either
     * before initViews throws a NullPointerException.
     */
    private PagedListLoader pagingLoader;

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    public static void jumpToMe(BaseActivity activity) {
        // When checkLogin reports no login, no navigation happens.
        if (!activity.checkLogin()) {
            return;
        }
        activity.jumpToActivity(MySkimListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rv_paging;
    }

    @Override
    public String getTitleText() {
        return "我的浏览记录";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.icon_clear_skim;
    }

    @Override
    public void initViews() {
        // The listener shows the info-type empty view when a load returns nothing, and restarts
        // from the first page on retry.
        pagingLoader = new PagedListLoader(getSelf(), swipeRefreshLayout, recyclerView, stateLayout, skimList, adapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_INFO, null);
            }

            @Override
            public void onRetry() {
                loadFirstPage();
            }
        });
        loadFirstPage();
    }

    @Override
    public void initData() {
        super.initData();

        // Forces the right title icon to 16dp by 16dp, converted to pixels for the screen's
        // density.
        ivTitleRight.setLayoutParams(new LinearLayout.LayoutParams(
                ScreenUtils2.dip2px(getSelf(), 16.0F),
                ScreenUtils2.dip2px(getSelf(), 16.0F)));
    }

    @Override
    protected int getCurrentPage() {
        return pagingLoader.getPage();
    }

    @OnClick({R.id.ll_title_right})
    public void onViewClicked(View view) {
        // Guards on the id because the same handler could be bound to more views than
        // ll_title_right.
        if (view.getId() == R.id.ll_title_right) {
            showClearDialog(getSelf());
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return adapter;
    }

    @Override
    protected void requestData(int page, int pageSize) {
        PalmPlanetApi.loadMySkims(getSelf(), page, pageSize, idList, pagingLoader);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false));
        // Adds 12dp of spacing between items, in both values given to the decoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils2.dip2px(getSelf(), 12.0F),
                ScreenUtils2.dip2px(getSelf(), 12.0F)));
        adapter = new SkimMultiAdapter(getSelf(), skimList);
    }

    public void showClearDialog(BaseActivity activity) {
        // The cancel button gets no action; only the "清空" button runs confirmClear.
        PopupHelper.showConfirmWithButtons(activity, "温馨提示", "您要清空所有浏览记录吗？",
                "取消", "清空", null, () -> confirmClear(activity));
    }

    private void confirmClear(BaseActivity activity) {
        clearAll(activity);
    }

    public void clearAll(BaseActivity activity) {
        ProgressDialog2.show(activity, "清除中...");

        // The local list is cleared only inside onSuccess, so a failed request leaves the shown
        // history untouched.
        PalmPlanetApi.fetchBaseStatus().subscribe(new BaseSubscriber<BaseResponse>(activity) {
            @Override
            protected void onSuccess(BaseResponse response) {
                skimList.clear();
                adapter.notifyDataSetChanged();
                // Uses TYPE_OTHER here, while an empty page load shows TYPE_INFO.
                EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
            }
        });
    }
}
