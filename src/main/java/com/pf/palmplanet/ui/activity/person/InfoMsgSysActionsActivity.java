/*
 * Shows a paged, pull-to-refresh list of system messages, switching between two sources by the
 * page_type extra. initData reads that extra, and both the title and requestData branch on it: "0"
 * uses loadSysMessages, and any other value uses loadSysMessagesPage. initRecyclerView builds the
 * layout and the adapter over the shared records list. initViews wraps them in a PagedListLoader
 * and loads the first page, and that loader receives each page into records. Tapping a row opens
 * the row's target and fetches the message again to update its status colour.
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
import com.pf.palmplanet.model.mine.SysMessagePageBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.util.DateUtil;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class InfoMsgSysActionsActivity extends BaseRecyclerListActivity {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    private PagedListLoader pagingHelper;
    private List<SysMessagePageBean.DataBean.RecordsBean> records = new ArrayList<>();
    private SysInfoAdapter sysAdapter;
    /**
     * Set from the page_type extra in initData; it is null when the extra is absent, which takes
     * the non-"0" branches.
     */
    private String pageType;

    public static void jumpToMe(BaseActivity activity, String pageType) {
        if (!activity.checkLogin())
            return;
        Intent intent = new Intent();
        // Read back in initData under the same key.
        intent.putExtra("page_type", pageType);
        activity.startActivityWithAnimation(intent, InfoMsgSysActionsActivity.class);
    }


    @Override
    protected int getCurrentPage() {
        return pagingHelper.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return sysAdapter;
    }

    @Override
    protected void requestData(int pageIndex, int pageSize) {
        // "0".equals keeps a null pageType from throwing and sends it to loadSysMessagesPage.
        if ("0".equals(pageType)) {
            PalmPlanetApi.loadSysMessages(getSelf(), pageIndex, pageSize, pagingHelper);
        } else {
            PalmPlanetApi.loadSysMessagesPage(getSelf(), pageIndex, pageSize, pagingHelper);
        }
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false));
        // 15 dp converted to pixels, used for all three spacing values.
        int pading = ScreenUtils2.dip2px(getSelf(), 15);
        recyclerView.addItemDecoration(new SpaceItemDecoration(false, pading, pading, pading));
        sysAdapter = new SysInfoAdapter(getSelf(), records);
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
        // sysAdapter is passed in here, so initRecyclerView must already have created it.
        pagingHelper = new PagedListLoader(getSelf(), swipeRefreshLayout, recyclerView, stateLayout, records, sysAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_INFO, null);
            }

            @Override
            public void onRetry() {
                // Retry reloads from the first page.
                loadFirstPage();
            }
        });
        loadFirstPage();
    }

    @Override
    public void initData() {
        // Read before super.initData, so pageType is already set when the superclass
        // initialisation runs.
        pageType = getIntent().getStringExtra("page_type");
        super.initData();
    }

    @Override
    public String getTitleText() {
        // "0" gives the first title; any other value, null included, gives the second.
        return "0".equals(pageType) ? "系统通知" : "精选活动";
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    public class SysInfoAdapter extends BaseQuickAdapter<SysMessagePageBean.DataBean.RecordsBean, BaseViewHolder> {

        private BaseActivity activity;

        public SysInfoAdapter(BaseActivity activity, List<SysMessagePageBean.DataBean.RecordsBean> data) {
            super(R.layout.item_info_sys, data);
            this.activity = activity;
            setOnItemClickListener((baseQuickAdapter, view, i) -> {
                // data is the activity's records list, indexed by the clicked position.
                SysMessagePageBean.DataBean.RecordsBean recordsBean = data.get(i);
                jump(activity, recordsBean.getType(), recordsBean.getJumpUrl(), recordsBean.getUuuid());
                markAsRead(recordsBean, baseQuickAdapter);
            });
        }

        private void markAsRead(SysMessagePageBean.DataBean.RecordsBean recordsBean, BaseQuickAdapter baseQuickAdapter) {
            // Looks up the message by id; on success the returned status replaces the row's status
            // and the list is redrawn.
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
        protected void convert(BaseViewHolder helper, SysMessagePageBean.DataBean.RecordsBean item) {
            ImageView ivPhoto = (ImageView) helper.getView(R.id.iv);
            ImageLoader.load2(activity, item.getMainPicture(), ivPhoto);
            // Only status "1" chooses font_6c and anything else chooses font_19; here the colour
            // goes on tv_title, which shows the content.
            int status = activity.getResources().getColor("1".equals(item.getStatus()) ? R.color.font_6c : R.color.font_19);
            helper.setText(R.id.tv_time, DateUtil.format(Long.valueOf(item.getCreationTime()))).setText(R.id.tv_title, item.getContent())
                    .setTextColor(R.id.tv_title, status);
        }
    }

}
