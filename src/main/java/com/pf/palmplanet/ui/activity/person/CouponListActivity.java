/*
 * Lists the user's coupons in a paged, pull-to-refresh list split into tabs that the server
 * defines. Loading happens in two stages: loadTabs fetches the tabs, then bindTabs fills the tab
 * bar, puts the first tab's code into selectedTabCode and loads the first page. Each later request
 * in requestData sends that code through PalmPlanetApi along with listPager, which owns paging,
 * the empty view and retry. The adapter also reads selectedTabCode while binding rows to choose
 * the active or grey style, the use button and the flag icon. awaitingTabs keeps onResume from
 * reloading before a tab code exists.
 */
package com.pf.palmplanet.ui.activity.person;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.SpanUtils;
import com.pf.palmplanet.util.StringUtils;
import cn.rallera.cplibrary.util.TextFormatUtils;
import cn.rallera.cplibrary.util.date.DateFormatUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.model.mine.CouponTabsBean;
import com.pf.palmplanet.model.mine.CouponsListBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.widget.MyCommonTabLayout;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */

public class CouponListActivity extends BaseRecyclerListActivity {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.tabLayout)
    MyCommonTabLayout tabLayout;
    /**
     * The same list instance is given to both the adapter and PagedListLoader, so both see the
     * same rows.
     */
    private List<CouponsListBean.DataBean.RecordsBean> records = new ArrayList<>();
    private MyListAdapter adapter;
    private PagedListLoader listPager;
    private List<CouponTabsBean.DataBean> tabs;//头部对应类型

    /**
     * Starts empty. bindTabs sets it from the first tab, a tab tap replaces it, and requestData
     * sends it as the coupon filter.
     */
    private String selectedTabCode = "";//被选中tab的code码

    /**
     * Stays true until bindTabs runs with a non-empty tab list; if the tabs never load, onResume
     * never reloads.
     */
    private boolean awaitingTabs = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_order;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public String getTitleText() {
        return "优惠券";
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    public static void jumpToMe(BaseActivity activity) {
        activity.startActivityWithAnimation(new Intent(), CouponListActivity.class);
    }

    @Override
    protected void initViews() {
        listPager = new PagedListLoader(getSelf(), swipeRefreshLayout, recyclerView, stateLayout,
                records, adapter,
                new PagedListLoader.LoadListener() {
                    @Override
                    public void onEmpty() {
                        // An empty result shows the generic TYPE_OTHER empty view in stateLayout.
                        EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
                    }

                    @Override
                    public void onRetry() {
                        // Retry restarts from page one with whatever tab code is selected at that
                        // moment.
                        loadFirstPage();
                    }
                });
        // Tabs are requested last, because each coupon request filters by a tab code that only
        // bindTabs supplies.
        loadTabs();
    }

    @Override
    public void initData() {
        super.initData();
        llTop.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected int getCurrentPage() {
        return listPager.getPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page one reloads on every return to the screen, but only once tabs are bound, so no
        // request goes out with the empty initial code.
        if (!awaitingTabs)
            loadFirstPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return adapter;
    }

    @Override
    protected void requestData(int page, int pageSize) {
        PalmPlanetApi.loadCoupons(getSelf(), selectedTabCode, page, pageSize,
                listPager);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false));
        // The spacing values are converted from dp to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(false, ScreenUtils2.dip2px(getSelf(), 20f), ScreenUtils2.dip2px(getSelf(), 15f), ScreenUtils2.dip2px(getSelf(), 12f)));
        adapter = new MyListAdapter(getSelf(), records);
    }

    /**
     * 获取标签
     */
    private void loadTabs() {
        ProgressDialog2.show(getSelf(), "");
        // On an error or a failure response only the refresh spinner is stopped; no tabs are bound
        // and awaitingTabs stays true.
        PalmPlanetApi.getCouponTabs().subscribe(new BaseSubscriber<CouponTabsBean>(getSelf()) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void showFailure(CouponTabsBean couponTabsBean) {
                super.showFailure(couponTabsBean);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            protected void onSuccess(CouponTabsBean couponTabsBean) {
                tabs = couponTabsBean.getData();
                // A null or empty tab list leaves the bar empty and loads no coupons.
                if (tabs != null && tabs.size() > 0)
                    bindTabs();
            }
        });
    }

    /**
     * 设置标签到头部
     */
    private void bindTabs() {
        if (tabs != null && tabs.size() > 0) {
            ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
            for (CouponTabsBean.DataBean tab : tabs) {
                // Each tab shows the server's name, with the same drawable in both the selected
                // and unselected icon slots.
                mTabEntities.add(new TabLayoutEntity(tab.getName(), R.drawable.ic_launcher, R.drawable.ic_launcher));
            }
            tabLayout.setTabData(mTabEntities);
            tabLayout.setCurrentTab(0);
            // Keeps selectedTabCode in step with setCurrentTab(0), so the first request matches
            // the highlighted tab.
            selectedTabCode = tabs.get(0).getCodeX();
            tabLayout.setTextUnselectsize(14);
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // position indexes tabs directly because the bar was filled from tabs in the
                    // same order.
                    selectedTabCode = tabs.get(position).getCodeX();
                    swipeRefreshLayout.setRefreshing(true);
                    loadFirstPage();
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            // awaitingTabs is cleared after this first load, so onResume reloads from here on.
            loadFirstPage();
            awaitingTabs = false;
        }
    }

    /**
     * Binds one coupon per row. Styling follows the activity's selectedTabCode at bind time, so
     * rows restyle only when they are rebound after a tab switch reloads the list.
     */
    public class MyListAdapter extends BaseQuickAdapter<CouponsListBean.DataBean.RecordsBean, BaseViewHolder> {
        private BaseActivity activity;

        public MyListAdapter(BaseActivity activity, List<CouponsListBean.DataBean.RecordsBean> data) {
            super(R.layout.item_person_coupon, data);
            this.activity = activity;
        }


        @Override
        protected void convert(BaseViewHolder helper, CouponsListBean.DataBean.RecordsBean item) {
            SpannableStringBuilder priceSpan = new SpannableStringBuilder("");
            //折扣 0-类型
            if (item.getPreferentialType() == 0) {
                String denomination = StringUtils.formatAmount(item.getDenomination());
                SpanUtils sp = new SpanUtils(activity);
                sp.append(denomination);
                sp.setFontSize(34, true);
                sp.append("折");
                sp.setFontSize(12, true);
                priceSpan = sp.create();
            } else {
                String denomination = String.valueOf(item.getDenomination());
                SpanUtils sp = new SpanUtils(activity);
                sp.append("￥");
                sp.setFontSize(12, true);
                sp.append(denomination);
                sp.setFontSize(34, true);
                priceSpan = sp.create();
            }
            TextView tvDec = helper.getView(R.id.tv_dec);
            // Lines are unlimited while the full text is measured, so a recycled view collapsed by
            // an earlier bind does not clip the count.
            tvDec.setMaxLines(Integer.MAX_VALUE);
            tvDec.setText(item.getDesPre()+item.getDesEnd());
            // -1 marks a row that has not been measured yet. The count is computed once, against
            // the screen width minus 50dp, and cached on the item.
            if(item.getTotalLines()==-1){
                item.setTotalLines(HomeViewHelper.getVisibleLineCount(tvDec,ScreenUtils2.getScreenWidth(activity)-ScreenUtils2.dip2px(activity,50)));
            }
            // A collapsed row shows one line; tapping ll_dec flips isExpend.
            tvDec.setMaxLines(item.isExpend() ? Integer.MAX_VALUE : 1);

            // Code "0" gets the red and orange style plus the use button; any other code gets the
            // grey style. Code "-1" also shows iv_flag.
            if ("0".equals(selectedTabCode)) {
                bindActiveStyle(helper, item);
            } else {
                bindInactiveStyle(helper, item);

            }
            // A non-positive end time formats to an empty string, which is then shown as 不限.
            String endTime = formatEndTime(item.getEndTime());
            StringUtils.isEmptyOrNullString(endTime);
            if (StringUtils.isEmptyOrNullString(endTime)) {
                endTime = "不限";
            }

            String tip;
            // A minimum above zero reads 满, then the amount formatted by formatFloat, then 可用;
            // zero or below reads 无门槛.
            if (Double.valueOf(item.getMinimum()) > 0) {
                tip = "满" + TextFormatUtils.formatFloat(Float.valueOf(item.getMinimum())) + "可用";
            } else {
                tip = "无门槛";
            }
            helper.setText(R.id.tv_kind, item.getPreferentialTypeName())
                    .setText(R.id.tv_price, priceSpan)
                    .setText(R.id.tv_require, tip).setText(R.id.tv_storeName, item.getStoreName())
                    .setText(R.id.tv_vaildTime, "有效期至：" + endTime);

            TextView tvUse = helper.getView(R.id.tv_use);
            tvUse.setVisibility("0".equals(selectedTabCode) ? View.VISIBLE : View.GONE);
            helper.getView(R.id.iv_flag).setVisibility("-1".equals(selectedTabCode) ? View.VISIBLE : View.GONE);
            // The listener captures the item from this bind and is replaced on every rebind, so a
            // recycled view jumps with its current coupon.
            tvUse.setOnClickListener(view -> {
                int pos = helper.getLayoutPosition();
                BaseActivity.jump(activity, item.getType(), item.getJumpUrl(), item.getUuuid());
            });
            helper.getView(R.id.ll_dec).setOnClickListener(v->{
                // Expansion state lives on the item, so it survives recycling.
                // notifyDataSetChanged rebinds every row to apply the new line limit and arrow.
                item.setExpend(!item.isExpend());
                notifyDataSetChanged();
            });
        }

        /**
         * 设置样式-可用的
         */
        private void bindActiveStyle(BaseViewHolder helper, CouponsListBean.DataBean.RecordsBean item) {
            int color = activity.getResources().getColor(R.color.red);
            int orange = activity.getResources().getColor(R.color.orange);
            SpanUtils sp = new SpanUtils(activity);
            // tv_dec is replaced with a span of desPre in font_red and desEnd in orange; the text
            // matches the plain string measured earlier, so the cached line count still holds.
            sp.append(item.getDesPre());
            sp.setForegroundColor(activity.getResources().getColor(R.color.font_red));
            sp.append(item.getDesEnd());
            sp.setForegroundColor(activity.getResources().getColor(R.color.orange));
            SpannableStringBuilder sb = sp.create();
            helper.setTextColor(R.id.tv_price, color).setTextColor(R.id.tv_require, color)
                    .setTextColor(R.id.tv_storeName, color).setTextColor(R.id.tv_vaildTime, color)
                   .setText(R.id.tv_dec, sb);
            RelativeLayout root = helper.getView(R.id.rl_root);
            TextView tvKind = helper.getView(R.id.tv_kind);
            View line = helper.getView(R.id.line);
            root.setBackgroundResource(R.drawable.shape_bgf9_c8);
            tvKind.setBackgroundResource(R.drawable.shape_bgorange_gradient_l8r0);
            DrawableUtil.setTextDrawable(activity, activity.getResources().getDrawable(R.drawable.money_flag_red), tvKind, 3);
            line.setBackgroundResource(R.drawable.shape_bgred_dash);
            ((ImageView) helper.getView(R.id.iv_arrow)).setImageResource(item.isExpend()?R.drawable.arrow_top_orange:R.drawable.arrow_down_orange);
        }

        /**
         * 设置样式-不可用的
         */
        private void bindInactiveStyle(BaseViewHolder helper, CouponsListBean.DataBean.RecordsBean item) {
            int color = activity.getResources().getColor(R.color.font_a2);
            // tv_price gets font_6c while the other text views share font_a2, and tv_dec keeps the
            // plain unstyled text set in convert.
            helper.setTextColor(R.id.tv_price, activity.getResources().getColor(R.color.font_6c))
                    .setTextColor(R.id.tv_require, color).setTextColor(R.id.tv_storeName, color)
                    .setTextColor(R.id.tv_vaildTime, color).setTextColor(R.id.tv_dec, color);
            RelativeLayout root = helper.getView(R.id.rl_root);
            TextView tvKind = helper.getView(R.id.tv_kind);
            View line = helper.getView(R.id.line);
            root.setBackgroundResource(R.drawable.shape_p3bg6c_c8);
            tvKind.setBackgroundResource(R.drawable.shape_bggray_gradient_lt8_rb8);
            DrawableUtil.setTextDrawable(activity, activity.getResources().getDrawable(R.drawable.money_flag_gray), tvKind, 3);
            line.setBackgroundResource(R.drawable.shape_bggray_dash);
            ((ImageView) helper.getView(R.id.iv_arrow)).setImageResource(item.isExpend()?R.drawable.arrow_top_gray20:R.drawable.arrow_down_gray20);

        }

        /**
         * Returns an empty string for zero or negative times. Otherwise it returns year, month and
         * day separated by dots, with month and day not zero-padded.
         */
        public String formatEndTime(long time) {
            if (time > 0) {
                return DateFormatUtils.format("yyyy.M.d", time);
            }
            return "";
        }
    }
}
