package com.pf.palmplanet.ui.fragment.person;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.widget.MsgView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.model.mine.InfoMsgPagesInBean;
import com.pf.palmplanet.model.mine.InfoMsgPagesItemBean;
import com.pf.palmplanet.model.mine.InfoMsgViewsBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.util.DateUtil;
import com.pf.palmplanet.util.ImageLoader;
import com.flyco.tablayout.utils.UnreadMsgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明： 消息记录
 **/
public class InfoMsgFragment extends BaseRecyclerListFragment {

    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    private InfoMsgAdapter msgAdapter;
    private PagedListLoader pageHelper;
    private List<InfoMsgPagesInBean> messages = new ArrayList<>();
    private RecyclerView viewsRecycler;

    /**
     * Header entries are only replaced when the response is non-empty, so an empty response keeps
     * the old entries.
     */
    private void loadViews(boolean showProgress) {
        if (showProgress)
            ProgressDialog2.show(activity, "");
        PalmPlanetApi.getMsgViews()
                .subscribe(new BaseSubscriber<InfoMsgViewsBean>(activity) {
                    @Override
                    protected void onSuccess(InfoMsgViewsBean bean) {
                        if (bean.getData() != null && bean.getData().size() > 0){
                            viewsRecycler.setAdapter(new InfoViewsAdapter(activity, bean.getData()));
                        }
                    }
                });
    }


    @Override
    public void initData() {

        // The loader fills messages, which msgAdapter renders. On error it retries the first page.
        pageHelper = new PagedListLoader<>(activity, swipeRefreshLayout, recyclerView, stateLayout, messages, msgAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
            }

            @Override
            public void onRetry() {
                loadFirstPage();
            }
        });

        // The header summary is not loaded here, because onResume runs after initData and loads
        // it.
        loadFirstPage();
    }

    @Override
    protected void initViews() {
        super.initViews();
        View msgHeader = getLayoutInflater().inflate(R.layout.header_info_msg, (ViewGroup) recyclerView.getParent(), false);
        viewsRecycler = (RecyclerView) msgHeader.findViewById(R.id.rv_views);
        // The header list is vertical, and the outer list does the scrolling.
        viewsRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // 内嵌列表不单独滑动，交给外层列表处理
        viewsRecycler.setNestedScrollingEnabled(false);
        // Keeps the nested list from taking focus, which could scroll the outer list to it.
        viewsRecycler.setFocusableInTouchMode(false);
        msgAdapter.addHeaderView(msgHeader);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_rv_paging;
    }

    @Override
    protected int getCurrentPage() {
        return pageHelper.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return msgAdapter;
    }

    /**
     * Pull-to-refresh reloads the header summary as well as the paged list.
     */
    @Override
    public void onRefresh() {
        loadViews(false);
        super.onRefresh();
    }

    /**
     * On return from a message screen, the header counts and the last clicked row are refreshed
     * from the server. msgAdapter is null if the views were never created.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadViews(false);
        if (msgAdapter != null)
            msgAdapter.refreshItem();
    }

    @Override
    protected void requestData(int page, int pageSize) {
        PalmPlanetApi.loadMsgPages(activity, page, pageSize, pageHelper);
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        msgAdapter = new InfoMsgAdapter(activity, messages);
    }

    public void markAllRead(){
        // The subscriber's own loading UI is turned off below, so this dialog is the only
        // indicator.
        ProgressDialog2.show(activity, "全部已读");
        PalmPlanetApi.fetchDefaultStatus()
                .subscribe(new BaseSubscriber<BaseResponse>(activity) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // Passing true reopens the progress dialog while the header reloads.
                        loadViews(true);
                        loadFirstPage();
                    }

                    @Override
                    protected boolean shouldShowLoading() {
                        return false;
                    }
                });
    }

    public class InfoViewsAdapter extends BaseQuickAdapter<InfoMsgViewsBean.DataBean, BaseViewHolder>{
        public InfoViewsAdapter(BaseActivity activity, List<InfoMsgViewsBean.DataBean> beans) {
            super(R.layout.item_info_msg, beans);
            setOnItemClickListener((adapter1, view, position) -> {
                InfoMsgViewsBean.DataBean dataBean = beans.get(position);
                BaseActivity.jump(activity, dataBean.getType(), dataBean.getJumpUrl(), dataBean.getUuuid());
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, InfoMsgViewsBean.DataBean item) {
            ImageLoader.loadCached(item.getIcon(), (ImageView) helper.getView(R.id.iv));
            UnreadMsgUtils.show((MsgView) helper.getView(R.id.tv_info_count), item.getCount());
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_time, DateUtil.format(Long.valueOf(item.getDate())))
                    .setText(R.id.tv_content, item.getInfo())
                    .setVisible(R.id.tv_info_count, item.getCount() > 0)
                    .setVisible(R.id.line, false);
        }
    }

    public class InfoMsgAdapter extends BaseQuickAdapter<InfoMsgPagesInBean, BaseViewHolder>{

        private BaseActivity activity;
        /**
         * Records the data index of the last clicked row so refreshItem can reload it. A value of
         * -1 means nothing has been clicked.
         */
        private int clickedPosition = -1;

        public InfoMsgAdapter(BaseActivity activity, List<InfoMsgPagesInBean> beans) {
            super(R.layout.item_info_msg, beans);
            this.activity = activity;
            setOnItemClickListener((adapter1, view, position) -> {
                clickedPosition = position;
                InfoMsgPagesInBean itemBean = (InfoMsgPagesInBean) beans.get(position);
                BaseActivity.jump(activity, itemBean.getType(), itemBean.getUserName(), itemBean.getJumpUrl(), itemBean.getUuuid());
                // Clears the unread count locally right away. The server copy is fetched later in
                // refreshItem.
                markRead(itemBean, adapter1);
            });
        }

        private void markRead(InfoMsgPagesInBean itemBean, BaseQuickAdapter adapter) {
            itemBean.setCount(0);
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, InfoMsgPagesInBean item) {
            ImageLoader.loadCached(item.getAvatar(), (ImageView) helper.getView(R.id.iv));
            UnreadMsgUtils.show((MsgView) helper.getView(R.id.tv_info_count), item.getCount());
            helper.setText(R.id.tv_title, item.getUserName())
                    .setText(R.id.tv_time, DateUtil.format(Long.valueOf(item.getDate())))
                    .setText(R.id.tv_content, item.getContent())
                    .setVisible(R.id.tv_info_count, item.getCount() > 0)
                    .setVisible(R.id.line, helper.getLayoutPosition() != 1);
        }

        /**
         * Replaces the clicked row with a fresh copy from the server. It returns early when
         * nothing was clicked or the list has shrunk below that index.
         */
        private void refreshItem(){
            if (clickedPosition < 0 || getData() == null || getData().size() <= clickedPosition)
                return;
            InfoMsgPagesInBean itemBean = getData().get(clickedPosition);
            PalmPlanetApi.getInfoMsgItem(itemBean.getMessageId())
                    .subscribe(new BaseSubscriber<InfoMsgPagesItemBean>(activity) {
                        @Override
                        protected void onSuccess(InfoMsgPagesItemBean infoMsgPagesItemBean) {
                            // clickedPosition is read when the response arrives, so another click
                            // in the meantime changes which row is replaced.
                            getData().set(clickedPosition, infoMsgPagesItemBean.getData());
                            notifyDataSetChanged();
                        }
                    });
        }
    }
}
