/*
 * Shows a single, non-paged list of the user's privileges with pull-to-refresh. initData hooks up
 * the refresh listener and builds the recycler and the adapter. initViews sends the first
 * getPPrivilege request, and every swipe or retry sends the same request again, whose result
 * replaces the adapter's list. Each row collapses its description to one line and expands it on
 * tap, with the measured line count cached on the bean.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.model.mine.PPrivilegeBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.widget.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyAllPrivilegeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshL;

    /**
     * Passed to the adapter as its data list, so the clear and addAll in updateData change this
     * same list.
     */
    private List<PPrivilegeBean.DataBean> privileges = new ArrayList<>();
    private MyAdapter adapter;


    private void initRecyclerView() {
        // 12 dp of top padding in pixels, placed above the first row.
        recyclerView.setPadding(0, ScreenUtils2.dip2px(getSelf(), 12), 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf()));
        DividerDecoration itemDecoration = new DividerDecoration(getSelf());
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new MyAdapter(getSelf(), privileges);
        recyclerView.setAdapter(adapter);
    }

    private void refresh() {
        requestPrivileges();
    }

    private void requestPrivileges() {
        // stateLayout, swipeRefreshL and a retry lambda go to BaseSubscriber; the lambda sends the
        // same request again through refresh.
        PalmPlanetApi.getPPrivilege().subscribe(new BaseSubscriber<PPrivilegeBean>(getSelf(), stateLayout, swipeRefreshL
                , () -> refresh()) {
            @Override
            protected void onSuccess(PPrivilegeBean bean) {
                List<PPrivilegeBean.DataBean> data = bean.getData();
                // true clears the old rows first, so each response replaces the list instead of
                // appending to it.
                adapter.updateData(data, true);
            }
        });
    }

    @Override
    public String getTitleText() {
        return "我的特权";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    public void initViews() {
        // onSuccess uses adapter, so initRecyclerView in initData must have run before a response
        // arrives.
        requestPrivileges();
    }

    @Override
    public void initData() {
        // onRefresh then requests the full list again.
        swipeRefreshL.setOnRefreshListener(this);
        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rv_paging;
    }

    @Override
    public void onRefresh() {
        requestPrivileges();
    }

    public class MyAdapter extends BaseQuickAdapter<PPrivilegeBean.DataBean, BaseViewHolder> {
        private BaseActivity activity;

        public MyAdapter(BaseActivity activity, List<PPrivilegeBean.DataBean> data) {
            super(R.layout.item_my_all_priviliege, data);
            this.activity = activity;
            setOnItemClickListener((baseQuickAdapter, view, i) -> {
                PPrivilegeBean.DataBean dataBean = data.get(i);
                // Only rows measured at more than one line toggle; unmeasured rows (-1) and
                // single-line rows ignore the tap.
                if (dataBean.getTotalLines() > 1) {
                    dataBean.setExpend(!dataBean.isExpend());
                    // The whole list is redrawn so convert applies the max lines and the arrow
                    // again.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder holder, PPrivilegeBean.DataBean dataBean) {
            ImageView iv = (ImageView) holder.getView(R.id.iv);
            ImageLoader.load2(activity, dataBean.getIcon(), iv);
            View viewTag = holder.getView(R.id.tv_tag);
            // The tag shows only on the row at layout position 0.
            viewTag.setVisibility(holder.getLayoutPosition() == 0 ? View.VISIBLE : View.GONE);
            holder.setText(R.id.tv_name, dataBean.getName());
            TextView desTv = holder.getView(R.id.tv_des);
            // Max lines are lifted before the text is set, so the measurement below counts every
            // line and not just the collapsed one.
            desTv.setMaxLines(Integer.MAX_VALUE);
            desTv.setText(dataBean.getDesc());
            // -1 means not yet measured, so each bean is measured once against the screen width
            // minus 112 dp; for example, a 1080 px screen at 3x density measures against 1080 −
            // 336 = 744 px.
            if (dataBean.getTotalLines() == -1)
                dataBean.setTotalLines(HomeViewHelper.getVisibleLineCount(desTv, ScreenUtils2.getScreenWidth(activity) - ScreenUtils2.dip2px(activity, 112)));
            // Collapses to one line unless the bean is marked expanded.
            desTv.setMaxLines(dataBean.isExpend() ? Integer.MAX_VALUE : 1);

            ImageView arrowIv = (ImageView) holder.getView(R.id.iv_arrow);
            // INVISIBLE rather than GONE keeps the arrow's space, so single-line rows keep the
            // same layout.
            arrowIv.setVisibility(dataBean.getTotalLines() > 1 ? View.VISIBLE : View.INVISIBLE);
            arrowIv.setImageResource(dataBean.isExpend() ? R.drawable.arrow_top_gray28 : R.drawable.arrow_down_gray28);
        }

        /**
         * With isRefresh false the new rows are appended. A null or empty list adds nothing but
         * still notifies, so a refresh that returns no data leaves the list empty.
         */
        public void updateData(List<PPrivilegeBean.DataBean> data, boolean isRefresh) {
            if (isRefresh) {
                getData().clear();
            }
            if (data != null && data.size() > 0) {
                getData().addAll(data);
            }
            notifyDataSetChanged();
        }

    }

}
