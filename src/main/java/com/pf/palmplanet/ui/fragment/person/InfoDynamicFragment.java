/*
 * Shows the user's message records as a paged, refreshable vertical list. Above the list sits a
 * header with a horizontal strip of category entries, each with an icon, a title and an unread
 * dot. The adapter is created in initRecyclerView, initViews then attaches the header to it, and
 * initData builds the PagedListLoader around that same adapter and the shared records list, loads
 * the strip and requests the first page. Pages are requested through requestData with pageHelper
 * handed along. markAllRead reports the notices as read, then reloads both the strip and the first
 * page.
 */
package com.pf.palmplanet.ui.fragment.person;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.model.mine.InfoDynamicPagesBean;
import com.pf.palmplanet.model.mine.InfoDynamicViewsBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.activity.person.InfoDynamicDetailListActivity;
import com.pf.palmplanet.ui.activity.person.InfoDynamicFansListActivity;
import com.pf.palmplanet.ui.adapter.person.InfoDynamicAdapter;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.widget.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明： 消息记录
 **/
public class InfoDynamicFragment extends BaseRecyclerListFragment {

    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    private InfoDynamicAdapter infoAdapter;
    /**
     * Stays null until initData runs, so getCurrentPage must not be called before then.
     */
    private PagedListLoader pageHelper;
    /**
     * The same list instance is given to both the adapter and the loader, so records the loader
     * writes are what the adapter shows.
     */
    private List<InfoDynamicPagesBean.DataBean.RecordsBean> records = new ArrayList<>();
    private RecyclerView viewsRecycler;

    /**
     * Fetches the header strip entries. A response that is null or has no entries leaves the
     * current strip adapter in place. Any other response replaces the strip with a new adapter.
     */
    private void loadViews(boolean showProgress) {
        if (showProgress)
            ProgressDialog2.show(activity, "");
        PalmPlanetApi.getDynamicViews()
                .subscribe(new BaseSubscriber<InfoDynamicViewsBean>(activity) {
                    @Override
                    protected void onSuccess(InfoDynamicViewsBean bean) {
                        if (bean.getData() != null && bean.getData().size() > 0){
                            viewsRecycler.setAdapter(new InfoDynamicViewsAdapter(activity, bean.getData()));
                        }
                    }
                });
    }


    @Override
    public void initData() {

        // Needs stateLayout bound and infoAdapter already created. On retry the first page is
        // requested again, and an empty result has no extra handling here.
        pageHelper = new PagedListLoader<>(activity, swipeRefreshLayout, recyclerView, stateLayout, records, infoAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
            }

            @Override
            public void onRetry() {
                loadFirstPage();
            }
        });

        // Neither call shows a progress dialog at this point.
        loadViews(false);
        loadFirstPage();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Inflating against the list's parent without attaching it gives the header proper layout
        // params before it becomes an adapter header.
        View msgHeader = getLayoutInflater().inflate(R.layout.header_info_msg, (ViewGroup) recyclerView.getParent(), false);
        // Forces the header's separator to full width and a 1dp height.
        msgHeader.findViewById(R.id.line).setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dip2px(activity, 1)));
        viewsRecycler = (RecyclerView) msgHeader.findViewById(R.id.rv_views);
        viewsRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // infoAdapter must already exist here, which means initRecyclerView has to run before this
        // line.
        infoAdapter.addHeaderView(msgHeader);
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
        return infoAdapter;
    }

    @Override
    protected void requestData(int page, int pageSize) {
        // The empty string and pageHelper are passed to the API call along with the page number
        // and page size.
        PalmPlanetApi.loadDynamicPages(activity, "", page, pageSize, pageHelper);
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
        DividerDecoration mDivider = new DividerDecoration(activity);
        // Dividers are inset by 75dp and 15dp, and none is drawn under the last row.
        mDivider.setMargins(ScreenUtils2.dip2px(activity, 75), ScreenUtils2.dip2px(activity, 15));
        mDivider.setShowLastDivider(false);
        recyclerView.addItemDecoration(mDivider);
        // The adapter is built here around records and is used by both initViews and initData.
        infoAdapter = new InfoDynamicAdapter(activity, records);
    }

    /**
     * Shows its own progress dialog, then tells the server the notices were read. On success it
     * reloads the strip and the first page, so the unread dots and the list match the new state.
     */
    public void markAllRead(){
        ProgressDialog2.show(activity, "");
        PalmPlanetApi.fetchNoticeStatus()
                .subscribe(new BaseSubscriber<BaseResponse>(activity) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        loadViews(false);
                        loadFirstPage();
                    }

                    @Override
                    protected boolean shouldShowLoading() {
                        // Returns false so the subscriber does not show a second loading indicator
                        // on top of the dialog already shown.
                        return false;
                    }
                });
    }

    /**
     * Adapter for the horizontal header strip. Its own activity field hides the fragment's
     * activity inside this class.
     */
    public class InfoDynamicViewsAdapter extends BaseQuickAdapter<InfoDynamicViewsBean.DataBean, BaseViewHolder>{

        private BaseActivity activity;

        public InfoDynamicViewsAdapter(BaseActivity activity, List<InfoDynamicViewsBean.DataBean> beans) {
            super(R.layout.item_info_dynamic_view, beans);
            this.activity = activity;
            // An entry whose type contains 粉丝 opens the fans list with that type. Every other
            // entry opens the detail list, titled with the type plus 详情.
            setOnItemClickListener((adapter1, view, position) -> {
                InfoDynamicViewsBean.DataBean dataBean = beans.get(position);
                if (dataBean.getType() != null && dataBean.getType().contains("粉丝")){
                    InfoDynamicFansListActivity.jumpToMe(activity, dataBean.getType(), dataBean.getCode());
                }else{
                    InfoDynamicDetailListActivity.jumpToMe(activity, dataBean.getType() + "详情", dataBean.getCode());
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, InfoDynamicViewsBean.DataBean item) {
            ImageLoader.loadCached(item.getIcon(), (ImageView) helper.getView(R.id.iv));
            // Each entry takes a quarter of the screen width, so four entries fill one screen; on
            // a 1080px-wide screen each is 270px.
            helper.getView(R.id.ll).setLayoutParams(new LinearLayout.LayoutParams(
                    ScreenUtils2.getScreenWidth(activity) / 4,
                    LinearLayout.LayoutParams.MATCH_PARENT
            ));
            helper.setText(R.id.tv_title, item.getType())
                    .setVisible(R.id.v_dot, item.isDot());
        }
    }
}
