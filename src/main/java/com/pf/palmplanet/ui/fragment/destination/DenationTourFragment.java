/*
 * Shows one country's month detail: a header with the country name and a collapsible description,
 * then a ranked list of recommended cities. initViews builds the header and the list adapter.
 * initData, pull-to-refresh and the retry callback then all go through loadMonthDetail, which
 * fills the header and replaces the adapter's list. The description's full line count is measured
 * once and kept in lineCount. That count decides whether the expand arrow appears and whether taps
 * on the description toggle expanded. Tapping a city opens the destination screen for that city.
 */
package com.pf.palmplanet.ui.fragment.destination;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.SpanUtils;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.home.HomeMonthActionDetailBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.activity.home.DntionActivity;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DenationTourFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private String id;
    private String month;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshL;

    private DenationTourAdapter cityAdapter;
    private List<HomeMonthActionDetailBean.DataBean.CitiesBean> cities = new ArrayList<>();

    TextView countryNameView;
    TextView countryDesView;
    LinearLayout countryLayout;
    /**
     * Full line count of the description at its available width; -1 means not yet measured. It is
     * measured only on the first successful load, so later refreshes reuse that first value.
     */
    private int lineCount = -1;
    /**
     * Whether the description shows all its lines; it starts false, so a long description first
     * appears collapsed to three lines.
     */
    boolean expanded;

    /**
     * Requests the month detail for this month and id; the retry lambda re-enters here through
     * retryLoad. It must run after setupRecyclerView, because onSuccess writes to the header views
     * and to cityAdapter.
     */
    private void loadMonthDetail(String month, String id) {
        PalmPlanetApi.getMonthActionDetail(month, id).subscribe(new BaseSubscriber<HomeMonthActionDetailBean>(activity, stateLayout, swipeRefreshL, () -> retryLoad(month)) {
            @Override
            protected void onSuccess(HomeMonthActionDetailBean bean) {
                HomeMonthActionDetailBean.DataBean data = bean.getData();
                // With no data, the header and the list keep whatever they showed before.
                if (data == null) {
                    return;
                }
                countryNameView.setText(data.getName());
                countryDesView.setText(data.getSketch());
                if (lineCount == -1) {
                    // Measured while the description still has no line limit (createHeaderView
                    // sets Integer.MAX_VALUE), so the count covers the whole text; the width used
                    // is the screen width minus 48dp.
                    lineCount = HomeViewHelper.getVisibleLineCount(countryDesView, ScreenUtils2.getScreenWidth(activity) - ScreenUtils2.dip2px(activity, 48f));
                }
                // Example: a five-line description gets the arrow and is cut to three lines, while
                // a three-line one gets neither and ignores taps.
                if (lineCount > 3) { //显示展开
                    HomeViewHelper.setBottomDrawable(activity, R.drawable.arrow_down_blue_light, countryDesView, 6);
                    updateDescription();//初始化不展开
                } else {
                    countryDesView.setCompoundDrawables(null, null, null, null);//取消展开按钮
                }

                // Passing true clears the old cities first, so a refresh replaces the list rather
                // than appending to it.
                cityAdapter.updateList(data.getCities(), true);
            }
        });
    }

    /**
     * Applies the expanded flag: either all lines with no arrow, or three lines with the down
     * arrow added below the text.
     */
    private void updateDescription() {
        if (expanded) {
            countryDesView.setMaxLines(Integer.MAX_VALUE);
            countryDesView.setCompoundDrawables(null, null, null, null);//取消展开按钮
        } else {
            countryDesView.setMaxLines(3);
            HomeViewHelper.setBottomDrawable(activity, R.drawable.arrow_down_blue_light, countryDesView, 6);
        }
    }

    /**
     * Inflates the country header, using the RecyclerView's parent only for layout params, and
     * keeps references to the name and description views for loadMonthDetail. The description is
     * clickable and starts with no line limit, so the first measurement sees the full text.
     */
    private View createHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.include_overseas_county_des, (ViewGroup) recyclerView.getParent(), false);
        countryNameView = view.findViewById(R.id.tv_country_name);
        countryDesView = view.findViewById(R.id.tv_country);
        countryLayout = view.findViewById(R.id.ll_country);
        countryLayout.setBackgroundResource(R.drawable.shape_bgwhite_c12);
        countryNameView.setTextSize(16f);
        // The 10dp bottom margin sets the gap between the header and the first city row.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, ScreenUtils2.dip2px(activity, 10f));
        view.setLayoutParams(params);
        countryDesView.setOnClickListener(this);
        DrawableUtil.setTextDrawable(activity, getResources().getDrawable(R.drawable.icon_subject_des), countryNameView, 7);
        countryDesView.setMaxLines(Integer.MAX_VALUE);
        return view;
    }

    /**
     * The argument keys "id" and "month" must match the ones read back in handleArguments.
     */
    public static DenationTourFragment newInstance(String id, String month) {
        DenationTourFragment fragment = new DenationTourFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("month", month);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_rv_paging;
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

    /**
     * Gives the list 15dp side margins and a 13dp top margin, then attaches the adapter with the
     * header as its first row. Because the header takes adapter position 0, city rows start at
     * layout position 1, which convert relies on.
     */
    private void setupRecyclerView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(ScreenUtils2.dip2px(activity, 15f), ScreenUtils2.dip2px(activity, 13f), ScreenUtils2.dip2px(activity, 15f), 0);
        recyclerView.setLayoutParams(params);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);

        cityAdapter = new DenationTourAdapter(activity, cities);
        cityAdapter.addHeaderView(createHeaderView());
        recyclerView.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Reads the tapped city from cities, the list the adapter was created with, and opens the
     * destination screen for it as a CITY location built from its city id and name.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeMonthActionDetailBean.DataBean.CitiesBean item = cities.get(position);
        AppLocationBean dntionBean = new AppLocationBean(AppLocationBean.BeanType.CITY, item.getCityId(), item.getName());
        DntionActivity.jumpToMe(activity, dntionBean);
    }

    /**
     * Retry callback for loadMonthDetail; it reloads with the passed month and the id field.
     */
    private void retryLoad(String month) {
        loadMonthDetail(month, id);
    }

    @Override
    public void initData() {
        loadMonthDetail(month, id);
    }

    @Override
    protected void initViews() {
        // Pull-to-refresh reloads through onRefresh, and the spinner starts hidden.
        swipeRefreshL.setOnRefreshListener(this);
        swipeRefreshL.setRefreshing(false);
        setupRecyclerView();
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        id = arguments.getString("id");
        month = arguments.getString("month");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_country: {
                // Each tap flips between the three-line and the full view through
                // updateDescription.
                if (lineCount > 3) { //过于短的不让点击
                    expanded = !expanded;
                    updateDescription();
                }
                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        loadMonthDetail(month, id);
    }

    /**
     * Binds each city row; the first and last rows get rounded top and bottom backgrounds, so the
     * list reads as one card under the header.
     */
    public class DenationTourAdapter extends BaseQuickAdapter<HomeMonthActionDetailBean.DataBean.CitiesBean, BaseViewHolder> {
        private BaseActivity activity;

        public DenationTourAdapter(BaseActivity activity, List<HomeMonthActionDetailBean.DataBean.CitiesBean> data) {
            super(R.layout.item_denation_tour, data);
            this.activity = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeMonthActionDetailBean.DataBean.CitiesBean item) {
            ImageLoader.load2(activity, item.getImage(), helper.getView(R.id.iv));
            // getLayoutPosition counts the header row, so the first city shows TOP 1, the second
            // TOP 2, and so on.
            helper.setText(R.id.tv_title, item.getName())
                    .setText(R.id.tv_time, "最佳时间：" + item.getBestTime())
                    .setText(R.id.tv_des, item.getReason())
                    .setText(R.id.tv_level, "TOP " + helper.getLayoutPosition());
            //标题加粗
            HomeViewHelper.setTextsBold(true, (TextView) helper.getView(R.id.tv_title));
            View layout = helper.getView(R.id.ll_root);
            // With three cities the layout positions are 1, 2 and 3. Row 1 gets the top-rounded
            // shape, row 3 equals getData().size() and gets the bottom-rounded shape, and row 2
            // stays plain white. A single city matches only the first branch.
            if (helper.getLayoutPosition() == 1) {
                layout.setBackgroundResource(R.drawable.shape_bgwhite_t12);
            } else if (helper.getLayoutPosition() == getData().size()) {
                layout.setBackgroundResource(R.drawable.shape_bgwhite_b12);
            } else {
                layout.setBackgroundColor(DenationTourFragment.this.getResources().getColor(R.color.white));
            }
            TextView tvTags = helper.getView(R.id.tv_flag);
            // Each tag is padded with spaces and drawn in orange 12dp text on a translucent orange
            // background with a 20dp line height. A white space separates consecutive tags, and
            // none follows the last one.
            if (item.getTags() != null && item.getTags().size() > 0) {
                SpanUtils spanUtils = new SpanUtils(activity);
                for (int j = 0; j < item.getTags().size(); j++) {
                    spanUtils.append(" " + item.getTags().get(j) + " ");
                    spanUtils.setLineHeight(ScreenUtils2.dip2px(activity, 20f));
                    spanUtils.setAlign(Layout.Alignment.ALIGN_CENTER);
                    spanUtils.setForegroundColor(Color.parseColor("#FF8E38"));
                    spanUtils.setBackgroundColor(Color.parseColor("#1AFF8E38"));
                    spanUtils.setFontSize(12, true);
                    if (j != item.getTags().size() - 1) {
                        spanUtils.append(" ");
                        spanUtils.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                }
                tvTags.setText(spanUtils.create());
            } else {
                // Clears text left over from a recycled row when this city has no tags.
                tvTags.setText("");
            }
        }

        /**
         * When isRefresh is true the current list is cleared first, so null or empty data then
         * leaves it empty. The whole list is redrawn either way.
         */
        public void updateList(List<HomeMonthActionDetailBean.DataBean.CitiesBean> data, boolean isRefresh) {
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
