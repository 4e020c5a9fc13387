/*
 * Shows a paged, pull-to-refresh list of order messages. initRecyclerView builds the vertical
 * layout, the spacing and the adapter over the shared records list. initViews then wraps these
 * views, the list and the adapter in a PagedListLoader and loads the first page. The loader is
 * handed to loadOrderMessages as its result receiver, so each page flows back into records through
 * it. Tapping a row opens the row's target and fetches that message again to refresh its status
 * colour.
 */
package com.pf.palmplanet.ui.activity.person;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.model.mine.InfoMsgPagesItemBean;
import com.pf.palmplanet.model.mine.OrderMessagePageBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.util.DateUtil;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class InfoMsgOrderListActivity extends BaseRecyclerListActivity {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    /**
     * Created in initViews, and getCurrentPage dereferences it, so getCurrentPage must not run
     * before initViews.
     */
    private PagedListLoader pagingHelper;
    /**
     * Backing list shared by the adapter and the paging loader, which both work on this same
     * instance.
     */
    private List<OrderMessagePageBean.DataBean.RecordsBean> records = new ArrayList<>();
    private OrderInfoAdapter orderAdapter;
    /**
     * Returns without starting anything when checkLogin is false; otherwise starts this screen
     * with pageType put under the "title" extra.
     */
    public static void jumpToMe(BaseActivity activity, String pageType) {
        if (!activity.checkLogin())
            return;
        Intent intent = new Intent();
        intent.putExtra("title", pageType);
        activity.startActivityWithAnimation(intent, InfoMsgOrderListActivity.class);
    }


    @Override
    protected int getCurrentPage() {
        return pagingHelper.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return orderAdapter;
    }

    @Override
    protected void requestData(int pageIndex, int pageSize) {
        // The paging loader itself is passed as the receiver of the loaded page.
        PalmPlanetApi.loadOrderMessages(getSelf(), pageIndex, pageSize, pagingHelper);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false));
        // 15 dp converted to pixels, used for all three spacing values.
        int padding = ScreenUtils2.dip2px(getSelf(), 15);
        recyclerView.addItemDecoration(new SpaceItemDecoration(false, padding, padding, padding));
        orderAdapter = new OrderInfoAdapter(getSelf(), records);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rv_paging;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        // orderAdapter is passed in here, so initRecyclerView must already have created it.
        pagingHelper = new PagedListLoader(getSelf(), swipeRefreshLayout, recyclerView, stateLayout, records, orderAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                // An empty result shows the info-type empty view inside stateLayout.
                EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_INFO, null);
            }

            @Override
            public void onRetry() {
                // Retry restarts from the first page rather than from the page that failed.
                loadFirstPage();
            }
        });
        loadFirstPage();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public String getTitleText() {
        return "订单消息";
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    public class OrderInfoAdapter extends BaseQuickAdapter<OrderMessagePageBean.DataBean.RecordsBean, BaseViewHolder> {

        private BaseActivity activity;

        public OrderInfoAdapter(BaseActivity activity, List<OrderMessagePageBean.DataBean.RecordsBean> data) {
            super(R.layout.item_info_order, data);
            this.activity = activity;
            setOnItemClickListener((baseQuickAdapter, view, i) -> {
                // data is the activity's records list, indexed by the clicked position.
                OrderMessagePageBean.DataBean.RecordsBean recordsBean = data.get(i);
                jump(activity, recordsBean.getType(), recordsBean.getJumpUrl(), recordsBean.getUuuid());
                // Runs after jump, so the status request is sent while the next screen is opening.
                markAsRead(recordsBean, baseQuickAdapter);
            });
        }


        private void markAsRead(OrderMessagePageBean.DataBean.RecordsBean recordsBean, BaseQuickAdapter baseQuickAdapter) {
            // Fetches the message by its id; on success the status it returns is copied into the
            // row and the whole list is redrawn.
            PalmPlanetApi.getInfoMsgPage(recordsBean.getMessageId())
                    .subscribe(new BaseSubscriber<InfoMsgPagesItemBean>(activity) {
                        @Override
                        protected void onSuccess(InfoMsgPagesItemBean infoMsgPagesItemBean) {
                            recordsBean.setStatus(infoMsgPagesItemBean.getData().getStatus());
                            baseQuickAdapter.notifyDataSetChanged();
                        }
                    });

        }

        @Override
        protected void convert(BaseViewHolder helper, OrderMessagePageBean.DataBean.RecordsBean item) {

            ImageView ivPhoto = helper.getView(R.id.iv);
            ImageLoader.load2(activity, item.getIcon(), ivPhoto);
            // Only a status of exactly "1" picks font_6c; any other value, null included, picks
            // font_19 for the content text.
            int status = activity.getResources().getColor("1".equals(item.getStatus()) ? R.color.font_6c : R.color.font_19);
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_content, item.getContent())
                    .setText(R.id.tv_detail, item.getDetail())
                    .setText(R.id.tv_time, DateUtil.format(Long.valueOf(item.getCreationTime())))
                    .setTextColor(R.id.tv_content, status);
        }
    }

}
