/*
 * Lists the shop's customer-service sessions page by page and keeps the last opened session up to
 * date. initViews builds the PagedListLoader over the shared records and adapter and starts the
 * first refresh at once. requestData then asks the service API for each page, and the loader fills
 * records. Tapping a row remembers its position and opens the session's link. On every resume, the
 * adapter fetches that one session again and swaps it into the list, so its unread badge and last
 * message are redrawn.
 */
package com.pf.palmplanet.ui.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.widget.MsgView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.model.mine.StoreServiceItemBean;
import com.pf.palmplanet.model.mine.StoreServiceList;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.util.DateUtil;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.flyco.tablayout.utils.UnreadMsgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺客服列表页
 */
public class StoreServiceActivity extends BaseRecyclerListActivity {

    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * The adapter and the loader are both given this same list instance.
     */
    private List<StoreServiceList.DataBean.RecordsBean> records = new ArrayList<>();
    private InfoMsgAdapter adapter;
    private PagedListLoader pagingHelper;

    /**
     * 跳转
     */
    public static void jumpToMe(BaseActivity activity) {
        if (!activity.checkLogin()) {
            return;
        }
        activity.startActivityWithAnimation(new Intent(), StoreServiceActivity.class);
    }

    @Override protected void initViews() {
        pagingHelper = new PagedListLoader<>(
                getSelf(),
                swipeRefreshLayout,
                recyclerView,
                stateLayout,
                records,
                adapter,
                new PagedListLoader.LoadListener() {
                    @Override public void onEmpty() {
                        // An empty result shows the info-type empty view inside the state layout.
                        EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_INFO, null);
                    }

                    @Override public void onRetry() {
                        onRefresh();
                    }
                });

        // There are no tabs on this screen, so the first page is requested right away.
        onRefresh();
    }

    @Override protected void requestData(int page, int limit) {
        // No status filter is sent, only the page and the limit, and the loader receives the
        // result.
        PalmPlanetApi.loadStoreServices(getSelf(), page, limit, pagingHelper);
    }

    @Override protected int getCurrentPage() {
        return pagingHelper.getPage();
    }

    @Override protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false));
        adapter = new InfoMsgAdapter(getSelf(), records);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_rv_paging;
    }

    @Override protected BaseQuickAdapter getAdapter2() {
        return adapter;
    }

    @Override public String getTitleText() {
        return "客服中心";
    }

    @Override public String getRightText() {
        return null;
    }

    /**
     * onResume also runs on first start, while selectedPosition is still -1, so refreshItem
     * returns without making a request.
     */
    @Override public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.refreshItem();
        }
    }

    @Override protected BaseActivity getSelf() {
        return this;
    }

    public class InfoMsgAdapter extends BaseQuickAdapter<StoreServiceList.DataBean.RecordsBean, BaseViewHolder> {

        private BaseActivity activity;
        /**
         * Position of the row tapped last; -1 means no row has been tapped yet, and refreshItem
         * treats that as nothing to reload.
         */
        private int selectedPosition = -1;

        public InfoMsgAdapter(BaseActivity activity, List<StoreServiceList.DataBean.RecordsBean> data) {
            super(R.layout.item_info_msg, data);
            this.activity = activity;
            // The listener passes along the data list from the constructor, which is the
            // activity's records list.
            this.setOnItemClickListener((adapter, view, position) -> this.onItemClick(data, activity, adapter, view, position));
        }

        private void onItemClick(List<StoreServiceList.DataBean.RecordsBean> data, BaseActivity activity, BaseQuickAdapter adapter, View view, int position) {
            // The position is stored before the page opens, so that refreshItem knows which row to
            // reload when the activity resumes.
            this.selectedPosition = position;
            StoreServiceList.DataBean.RecordsBean item = data.get(position);
            jump(activity, "H5", item.getDisplayName(), item.getHref(), "");
        }

        // Reloads the last opened session so the list shows its current state
        private void refreshItem() {
            // Skips the reload when no row has been tapped or the list is now shorter than the
            // stored index; for example, position 5 is skipped after a refresh leaves only 3 rows.
            if (this.selectedPosition < 0 || this.getData() == null || this.getData().size() <= this.selectedPosition) {
                return;
            }
            PalmPlanetApi
                    .getStoreServiceItem(this.getData().get(selectedPosition).getSessionId())
                    .subscribe(new BaseSubscriber<StoreServiceItemBean>(activity) {
                        @Override protected void onSuccess(StoreServiceItemBean bean) {
                            // Replaces only the stored row with the fetched record and then
                            // redraws the whole list; selectedPosition is read when the response
                            // arrives, not when the request was sent.
                            getData().set(selectedPosition, bean.getData());
                            notifyDataSetChanged();
                        }
                    });
        }

        @Override protected void convert(BaseViewHolder helper, StoreServiceList.DataBean.RecordsBean item) {
            // Draws the avatar as a circle and sets the unread count on the badge view.
            ImageLoader.loadCircle(item.getAvatar(), (ImageView) helper.getView(R.id.iv));
            UnreadMsgUtils.show((MsgView) helper.getView(R.id.tv_info_count), item.getUnread());

            // getLastSendTime is parsed with Long.valueOf, so a value that is not numeric throws
            // NumberFormatException. The badge is hidden when the unread count is 0 or less, and
            // the divider is hidden only for the first row.
            helper
                    .setText(R.id.tv_title, item.getDisplayName())
                    .setText(R.id.tv_time, DateUtil.format(Long.valueOf(item.getLastSendTime())))
                    .setText(R.id.tv_content, item.getLastContent())
                    .setVisible(R.id.tv_info_count, item.getUnread() > 0)
                    .setVisible(R.id.line, helper.getLayoutPosition() != 0);
        }
    }
}
