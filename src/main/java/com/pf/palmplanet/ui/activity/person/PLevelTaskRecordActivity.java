/*
 * Lists a user's experience-point records, one row per entry with reason, time and score, under a
 * header with points gained and deducted and their labels. initRecyclerView builds the adapter
 * over the shared records list. initViews wraps records, adapter and refresh views in a
 * PagedListLoader and requests the first page. Each requestData call passes the loader to
 * loadExpHistory. ScoreCallback receives the whole response and refreshes the four header texts.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.date.DateFormatUtils;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.model.mine.PLevelExpHistoryBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class PLevelTaskRecordActivity extends BaseRecyclerListActivity {

    private PagedListLoader pageLoader;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    private MylAdapter adapter;
    private List<PLevelExpHistoryBean.DataBean.RecordsBean> records = new ArrayList<>();

    @Override
    protected void initViews() {
        pageLoader = new PagedListLoader(getSelf(),
                swipeRefreshLayout,
                recyclerView,
                stateLayout,
                records,
                adapter,
                new PagedListLoader.LoadListener() {
                    @Override
                    public void onRetry() {
                        loadFirstPage();
                    }

                    @Override
                    public void onEmpty() {
                        // An empty history shows the shared empty view inside the state layout.
                        EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
                    }
                });
        loadFirstPage();
    }

    @Override
    protected int getCurrentPage() {
        // The base list class reads the page number from the loader, which owns paging position.
        return pageLoader.getPage();
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_p_level_task_record;
    }

    @Override
    public String getTitleText() {
        return "获取记录";
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return adapter;
    }

    @Override
    protected void requestData(int type, int page) {
        // The callback fires for every page loaded, so the header totals are refreshed on later
        // pages too.
        PalmPlanetApi.loadExpHistory(getSelf(), type, page, pageLoader,
                new ScoreCallback() {
                    @Override
                    public void onScoreLoaded(PLevelExpHistoryBean bean) {
                        // The labels come from the response as well as the values, so their
                        // wording is set by the server.
                        tvGet.setText(bean.getData().getTotalScore());
                        tvTitleGet.setText(bean.getData().getTotalScoreName());
                        tvRemove.setText(bean.getData().getTotalTakeOff());
                        tvTitleRemove.setText(bean.getData().getTotalTakeOffName());
                    }
                });
    }

    /**
     * Lets loadExpHistory hand the whole response bean back to this activity.
     */
    public interface ScoreCallback {
        void onScoreLoaded(PLevelExpHistoryBean bean);
    }

    @Bind(R.id.tv_get)
    TextView tvGet;
    @Bind(R.id.tv_remove)
    TextView tvRemove;
    @Bind(R.id.tv_title_get)
    TextView tvTitleGet;
    @Bind(R.id.tv_title_remove)
    TextView tvTitleRemove;

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf()));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        DividerDecoration dividerDecoration = new DividerDecoration(getSelf());
        // The divider is inset by 15dp on both sides, converted to pixels for the screen density.
        dividerDecoration.setMargins(ScreenUtils2.dip2px(getSelf(), 15f), ScreenUtils2.dip2px(getSelf(), 15f));
        recyclerView.addItemDecoration(dividerDecoration);

        adapter = new MylAdapter(getSelf(), records);
    }

    /**
     * Binds each record to an item_task_record row.
     */
    public class MylAdapter extends BaseQuickAdapter<PLevelExpHistoryBean.DataBean.RecordsBean, BaseViewHolder> {

        public MylAdapter(BaseActivity activity, List<PLevelExpHistoryBean.DataBean.RecordsBean> list) {
            super(R.layout.item_task_record, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, PLevelExpHistoryBean.DataBean.RecordsBean bean) {
            // The score is always shown with a leading "+".
            helper.setText(R.id.tv_title, bean.getReason())
                    .setText(R.id.tv_time, DateFormatUtils.format("", bean.getCreationTime()))
                    .setText(R.id.tv_num, "+" + bean.getScore());
            // The first row gets 15dp of top padding and later rows 10dp, while the sides and
            // bottom stay at 15dp. For example, position 0 gets 15dp on top and position 3 gets
            // 10dp.
            int pading = helper.getLayoutPosition() == 0 ? 15 : 10;
            View llRoot = helper.getView(R.id.ll_root);
            llRoot.setPadding(ScreenUtils2.dip2px(getSelf(), 15f), ScreenUtils2.dip2px(getSelf(), pading),
                    ScreenUtils2.dip2px(getSelf(), 15f), ScreenUtils2.dip2px(getSelf(), 15f));
        }
    }
}
