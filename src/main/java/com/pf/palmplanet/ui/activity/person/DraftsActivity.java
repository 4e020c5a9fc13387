package com.pf.palmplanet.ui.activity.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.date.DateFormatUtils;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.model.mine.DraftListBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱
 */

public class DraftsActivity extends BaseRecyclerListActivity {


    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    /**
     * Handles the paged API responses and reports the current page; it is created in initViews, so
     * getCurrentPage and requestData depend on initViews having run.
     */
    private PagedListLoader pagingHelper;
    /**
     * The same list instance is given to both the adapter and the loader, so both work on one
     * backing list.
     */
    private List<DraftListBean.DataBean.RecordsBean> records = new ArrayList<>();
    private DraftAdapter draftAdapter;

    @Override
    protected void initViews() {
        // The loader gets draftAdapter as it stands at this moment, so initRecyclerView must
        // already have created the adapter for the loader to receive a non-null one.
        pagingHelper = new PagedListLoader(this, swipeRefreshLayout, recyclerView, stateLayout,
                records, draftAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                // An empty result shows the generic TYPE_OTHER empty view inside stateLayout.
                EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
                // Retry repeats exactly the same first-page request that start-up makes.
                requestData(0, 1);
            }
        });
        // Starts the first load as soon as the loader exists.
        requestData(0, 1);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected int getCurrentPage() {
        return pagingHelper.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return draftAdapter;
    }

    @Override
    protected void requestData(int page, int PAGE_SIZE) {
        // The loader is passed as the response handler, so results come back through it rather
        // than through this activity.
        PalmPlanetApi.loadDraftList(getSelf(), page, PAGE_SIZE, pagingHelper);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false));
        // The adapter wraps the shared records list, so rows show whatever that list holds.
        draftAdapter = new DraftAdapter(records);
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
    public String getTitleText() {
        return "草稿箱";
    }

    private class DraftAdapter extends BaseQuickAdapter<DraftListBean.DataBean.RecordsBean, BaseViewHolder> {

        public DraftAdapter(List<DraftListBean.DataBean.RecordsBean> data) {
            super(R.layout.item_draft, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DraftListBean.DataBean.RecordsBean item) {
            ImageView iv = helper.getView(R.id.iv);
            TextView tvContent = helper.getView(R.id.tv_content);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvState = helper.getView(R.id.tv_state);
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvHint = helper.getView(R.id.tv_hint);
            TextView tvEdit = helper.getView(R.id.tv_edit);
            TextView tvReason = helper.getView(R.id.tv_reason);


            if (!StringUtils.isEmptyOrNullString(item.getMainPicture())) {
                ImageLoader.loadCached(item.getMainPicture(), iv);
                tvHint.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
            } else {
                tvHint.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the image slot's space in the row while the
                // hint is shown.
                iv.setVisibility(View.INVISIBLE);
            }
            helper.setText(R.id.tv_type, item.getTypeName());
            // Type "2" rows show the title in bold with the content below it. Any other type puts
            // its content in the bold title slot and blanks the second line, e.g. type "1" with
            // content "abc" renders "abc" and an empty line.
            tvTitle.setText("2".equals(item.getType()) ? item.getTitle() : item.getContent());
            HomeViewHelper.setTextBold(tvTitle, true);
            tvContent.setText("2".equals(item.getType()) ? item.getContent() : "");
            // The status badge appears only for statuses "1", "3" and "4". Status "4" also shows
            // the reject reason and hides the save time, so a status "2" row shows the time and
            // edit button but no badge or reason.
            if ("1".equals(item.getStatus()) || "3".equals(item.getStatus()) || "4".equals(item.getStatus())) {
                tvState.setText(item.getStatusName());
                tvState.setVisibility(View.VISIBLE);
            } else {
                tvState.setVisibility(View.GONE);
            }
            if ("4".equals(item.getStatus())) {
                tvReason.setText(item.getRejectReason());
                tvReason.setVisibility(View.VISIBLE);
            } else {
                tvReason.setVisibility(View.GONE);
            }
            if (!"4".equals(item.getStatus())) {
                tvTime.setText("保存时间：" + DateFormatUtils.format("yyyy.MM.dd", item.getSaveTime()));
                tvTime.setVisibility(View.VISIBLE);
            } else {
                tvTime.setVisibility(View.GONE);
            }
            // Edit is hidden for statuses "1" and "3" and shown for every other status, including
            // "4", the status that carries a reject reason. INVISIBLE keeps the button's space.
            if (!"1".equals(item.getStatus()) && !"3".equals(item.getStatus())) {
                tvEdit.setVisibility(View.VISIBLE);
            } else {
                tvEdit.setVisibility(View.INVISIBLE);
            }
            // The listener is set again on every bind, so a recycled row always opens the item it
            // currently shows.
            tvEdit.setOnClickListener(v -> openDraft(item, v));

        }

        private void openDraft(DraftListBean.DataBean.RecordsBean item, View v) {
            // Passes the draft's jump URL and id on to BaseActivity.jump.
            BaseActivity.jump(getSelf(), "MP", item.getJumpUrl(), item.getUuuid());
        }
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

}
