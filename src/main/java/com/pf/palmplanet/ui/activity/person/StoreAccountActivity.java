/*
 * Shows a store's balance and its income and outflow records for a chosen month or a single day.
 * initData builds the list and a header that holds the totals, the date label and an empty
 * placeholder. initViews seeds year and month from the calendar and calls refreshDate, which
 * writes the period into the header and requests the records for the store. The response fills the
 * totals, hands the records to the adapter and then shows or hides the placeholder. Tapping the
 * date opens a picker whose choice overwrites year, month and day and reloads, while scrolling the
 * list fades a white title bar in.
 */
package com.pf.palmplanet.ui.activity.person;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.SpanUtils;
import cn.rallera.cplibrary.util.StringUtils;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.model.mine.PStoreIncomeListBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.adapter.person.StoreAccountAdapter;
import com.pf.palmplanet.util.DateTimePicker;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.widget.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class StoreAccountActivity extends SwipeBackActivity implements View.OnClickListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.root)
    LinearLayout root;

    private StoreAccountAdapter adapter;
    private List<PStoreIncomeListBean.DataBean.FlowingBean> flowingList = new ArrayList<>();
    TextView tvMoneyAll, tvTime, tvMoneyIn, tvMoneyOut;
    View headerView;
    /**
     * The period being shown. month is 1-based, and day stays -1 until the picker sets it; any day
     * of zero or less means the whole month, both in formatDate and in the picker call.
     */
    private int year, month;
    private int day = -1;
    View rootEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_account;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    /**
     * A day of zero or less drops the day part, and fields are zero-padded to four and two digits:
     * (7, 3, -1) gives "0007年03月", and (7, 3, 5) gives "0007年03月05日".
     */
    static String formatDate(int year, int month, int day) {
        String s;
        if (day <= 0)
            s = String.format(Locale.CHINA, "%04d年%02d月", year, month);
        else
            s = String.format(Locale.CHINA, "%04d年%02d月%02d日", year, month, day);
        return s;
    }

    private void initHeader() {
        // The RecyclerView's parent is passed only so the layout params resolve; attachToRoot is
        // false because the adapter adds this view as a header.
        headerView = getLayoutInflater().inflate(R.layout.header_store_account, (ViewGroup) recyclerView.getParent(), false);
        tvMoneyAll = headerView.findViewById(R.id.tv_money_all);
        tvTime = headerView.findViewById(R.id.tv_time);
        tvMoneyIn = headerView.findViewById(R.id.tv_money_in);
        tvMoneyOut = headerView.findViewById(R.id.tv_money_out);
        rootEmpty = headerView.findViewById(R.id.root_empty);
        // The placeholder stays hidden until a load returns no records. Its height is half the
        // screen plus 100 px, so a 1920 px screen gives 1060 px.
        rootEmpty.setBackgroundColor(getResources().getColor(R.color.transparent));
        rootEmpty.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.getScreenHeight(getSelf()) / 2 + 100);
        rootEmpty.setLayoutParams(layoutParams);
        // Date taps go to onClick, which opens the picker.
        tvTime.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        Calendar instance = Calendar.getInstance();
        year = instance.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives the 1 to 12 range that formatDate and
        // the request use.
        month = instance.get(Calendar.MONTH) + 1;
        // refreshDate writes to tvTime, so initHeader must already have run by this point.
        refreshDate();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf()));
        DividerDecoration decoration = new DividerDecoration(getSelf());
        decoration.setDividerSize(1, 0);
        decoration.setShowLastDivider(true);
        decoration.setMargins(ScreenUtils2.dip2px(getSelf(), 15), ScreenUtils2.dip2px(getSelf(), 15));
        recyclerView.addItemDecoration(decoration);
        initHeader();
        adapter = new StoreAccountAdapter(getSelf(), flowingList);
        // The header holds the totals, the date and the empty placeholder, and it scrolls with the
        // records.
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    private void loadIncome(String year, String month, String day) {
        // Without a store id, the method returns before the dialog or the request, and the header
        // keeps its previous values.
        if (StringUtils.isEmptyOrNullString(application.getStoreId())) return;
        ProgressDialog2.show(getSelf(), "");
        PalmPlanetApi.getStoreIncome(application.getStoreId(), year, month, day).subscribe(new BaseSubscriber<PStoreIncomeListBean>(getSelf()) {
            @Override
            protected void onSuccess(PStoreIncomeListBean t) {
                // A null response or null data is only logged, and the totals and list on screen
                // stay as they were.
                if (StringUtils.isAnyObjectEmpty(t, t.getData())) {
                    LogUtils.info("", "otherInfo,dada is null...");
                    return;
                }
                PStoreIncomeListBean.DataBean dataBean = t.getData();
                tvMoneyAll.setText(String.valueOf(dataBean.getBalanceAmount()));
                // Each setFontSize call applies to the segment appended just before it, so the
                // amount is drawn at 16 and "元" at 12.
                SpanUtils spanUtils = new SpanUtils(getSelf());
                spanUtils.append(String.valueOf(dataBean.getInFlowing()));
                spanUtils.setFontSize(16, true);
                spanUtils.append("   元");
                spanUtils.setFontSize(12, true);
                SpannableStringBuilder spannableStringBuilder = spanUtils.create();
                tvMoneyIn.setText(spannableStringBuilder);
                spanUtils = new SpanUtils(getSelf());
                spanUtils.append(String.valueOf(dataBean.getOutFlowing()));
                spanUtils.setFontSize(16, true);
                spanUtils.append("   元");
                spanUtils.setFontSize(12, true);
                spannableStringBuilder = spanUtils.create();
                tvMoneyOut.setText(spannableStringBuilder);

                // The empty check reads flowingList after the refresh, which relies on the adapter
                // having been built on this same list.
                adapter.refreshItems(t.getData().getFlowing(), true);
                if (flowingList.size() <= 0) {
                    rootEmpty.setVisibility(View.VISIBLE);
                } else {
                    rootEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    private void refreshDate() {
        tvTime.setText(formatDate(year, month, day));
        // A whole-month selection sends day as the string "-1".
        loadIncome(String.valueOf(year), String.valueOf(month), String.valueOf(day));
    }

    @Override
    public void initData() {
        // 100 is the scroll distance, in dp, over which the title bar fades to full opacity.
        setupSwipeBack(getSelf(), 100);
        initRecyclerView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                DateTimePicker.Builder builder = DateTimePicker.Builder.newBuilder(getSelf());
                builder.setThemeColor(getResources().getColor(R.color.white));
                builder.setTextColor(getResources().getColor(R.color.font_14));
                builder.setVisibleItems(7);
                // On confirm, all three fields are overwritten and the data reloads. Cancel leaves
                // the period unchanged.
                builder.build().showPicker(day <= 0, new DateTimePicker.OnDateTimeSelectListener() {
                    @Override
                    public void sure(int year, int month, int day) {
                        StoreAccountActivity.this.year = year;
                        StoreAccountActivity.this.month = month;
                        StoreAccountActivity.this.day = day;
                        refreshDate();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
        }
    }

    @Override
    public String getTitleText() {
        return "余额";
    }

    @Override
    public String getRightText() {
        return null;
    }

    private void setupSwipeBack(Activity activity, float distance) {
        // Starts with the transparent style until the list is scrolled.
        setTitleStyle(activity, false);
        HomeViewHelper.setRecyclerScrollListener(recyclerView, 60, new HomeViewHelper.ScrollListener() {
            @Override
            public void onScrollTop() {
                setTitleStyle(activity, false);
            }

            @Override
            public void onScrollChanged(int totalDy) {
                setTitleStyle(activity, true);
                // 标题栏随滚动距离渐显
                root.setAlpha((float) totalDy * 1.0f / ScreenUtils2.dip2px(activity, distance));
            }
        });
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    /**
     * The scrolled style gives a white bar with dark title and back arrow. The top style gives a
     * transparent bar with alpha reset to 1, so the white title and arrow show fully.
     */
    protected void setTitleStyle(Activity activity, boolean isScroll) {
        if (isScroll) {
            root.setBackgroundColor(activity.getResources().getColor(R.color.white));
            tvTitle.setTextColor(getResources().getColor(R.color.font_19));
            ivTitleLeft.setBackgroundResource(R.drawable.arrow_left_black);
        } else {
            root.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            root.setAlpha(1);
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            ivTitleLeft.setBackgroundResource(R.drawable.cp_arrow_left_white);
        }
    }
}
