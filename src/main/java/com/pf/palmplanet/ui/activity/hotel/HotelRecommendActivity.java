/*
 * Builds a hotel recommendation screen with a header row for city, dates, brand and price, plus
 * two tab bars, each above its own list. ButterKnife fills the view fields and wires the header
 * clicks. initData then sets up the two tab bars and then the two RecyclerViews, in that order.
 * Clicks on the header views all go to onViewClicked, which chooses by view id between opening
 * another screen, the city picker or a price dialog. goodList and aroundList are the lists handed
 * to the two adapters.
 */
package com.pf.palmplanet.ui.activity.hotel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.recycler.ScrollEnabledGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.ui.activity.destination.siderbar.CitySelectActivity;
import com.pf.palmplanet.ui.adapter.hotel.HotelRecomdAroundAdapter;
import com.pf.palmplanet.ui.adapter.hotel.HotelRecomdGoodAdapter;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐酒店
 */
public class HotelRecommendActivity extends SwipeBackActivity {

    @Bind(R.id.tv_city_name)
    TextView tvCityName;
    @Bind(R.id.tv_city_cur)
    TextView tvCityCur;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.tv_date_s)
    TextView tvDateS;
    @Bind(R.id.tv_date_e)
    TextView tvDateE;
    @Bind(R.id.tv_date_des)
    TextView tvDateDes;
    @Bind(R.id.ll_date)
    LinearLayout llDate;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.tv_brand)
    TextView tvBrand;
    @Bind(R.id.line3)
    View line3;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.tabLayout_good)
    CommonTabLayout tabLayoutGood;
    @Bind(R.id.rv_good)
    RecyclerView rvGood;
    @Bind(R.id.tabLayout_around)
    CommonTabLayout tabLayoutAround;
    @Bind(R.id.rv_around)
    RecyclerView rvAround;


    /**
     * Each title becomes one tab in tabLayoutGood, so this array's length sets the tab count and
     * the positions passed to onTabSelect, here 0 and 1.
     */
    private String[] specialtyTabTitles = {"特价酒店", "精品酒店"};
    /**
     * Each title becomes one tab in tabLayoutAround: four titles give tab positions 0 to 3.
     */
    private String[] aroundTabTitles = {"景点", "酒店", "美食", "商城"};

    /**
     * Filled in initRecyclerViews before the adapters are built, and then passed to them.
     */
    protected List<String> goodList = new ArrayList<>();
    protected List<String> aroundList = new ArrayList<>();
    protected HotelRecomdAroundAdapter aroundAdapter;
    protected HotelRecomdGoodAdapter goodAdapter;

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_recommend;
    }

    @Override
    public String getTitleText() {
        return null;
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
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void initData() {
        // Both steps read the bound view fields, so initData must run after binding, or
        // tabLayoutGood and rvGood are still null.
        initTabs();
        initRecyclerViews();
    }

    /**
     * 初始化recyclerView
     */
    protected void initRecyclerViews() {
        // Each list gets ten empty strings, so each adapter starts with ten items.
        for (int i = 0; i < 10; i++) {
            goodList.add("");
            aroundList.add("");
        }

        // Two-column grid, so the ten items fill five rows.
        rvGood.setLayoutManager(new ScrollEnabledGridLayoutManager(getSelf(), 2));
        goodAdapter = new HotelRecomdGoodAdapter(getSelf(), goodList);
        rvGood.setAdapter(goodAdapter);
        goodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // A horizontal strip. The 4 dp spacing is converted to pixels for the screen density, e.g.
        // 8 px at a density of 2.
        rvAround.setLayoutManager(new LinearLayoutManager(getSelf(), RecyclerView.HORIZONTAL, false));
        aroundAdapter = new HotelRecomdAroundAdapter(getSelf(), aroundList);
        rvAround.setAdapter(aroundAdapter);
        int spacing = ScreenUtils2.dip2px(getSelf(), 4);
        rvAround.addItemDecoration(new SpaceItemDecoration(0, spacing));
        aroundAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    private void initTabs() {
        // A new list is created for the second bar rather than clearing this one, so the list
        // already passed to tabLayoutGood is never changed.
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < specialtyTabTitles.length; i++) {
            mTabEntities.add(new TabLayoutEntity(
                    specialtyTabTitles[i],
                    R.drawable.ic_launcher,
                    R.drawable.ic_launcher));
        }
        tabLayoutGood.setTabData(mTabEntities);
        tabLayoutGood.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Shows the tapped tab's index as text, e.g. "1" for the second tab.
                showToast(position + "");
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mTabEntities = new ArrayList<>();
        for (int i = 0; i < aroundTabTitles.length; i++) {
            mTabEntities.add(new TabLayoutEntity(
                    aroundTabTitles[i],
                    R.drawable.ic_launcher,
                    R.drawable.ic_launcher));
        }
        tabLayoutAround.setTabData(mTabEntities);
        tabLayoutAround.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showToast(position + "");
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    @OnClick({R.id.btn_sure, R.id.ll_date, R.id.tv_brand, R.id.tv_city_cur, R.id.tv_price})
    public void onViewClicked(View view) {
        // The cases match the five ids in @OnClick and the five views the binder wires; any other
        // id falls through and does nothing.
        switch (view.getId()) {
            case R.id.btn_sure:
                jumpToActivity(HotelListActivity.class);
                break;
            case R.id.ll_date:
                jumpToActivity(HotelOrderSubmitActivity.class);
                break;
            case R.id.tv_brand:
                jumpToActivity(HotelSearchActivity.class);
                break;
            case R.id.tv_city_cur:
                // The city picker opens through CitySelectActivity's own helper rather than
                // through jumpToActivity.
                CitySelectActivity.selectCity(getSelf());
                break;
            case R.id.tv_price:
                // A new price dialog is created and shown on each tap.
                PopupHelper.createPriceDialog(getSelf(), new PopupHelper.ActionCallback() {
                    @Override
                    public void onAction() {

                    }
                }).show();
                break;
        }
    }


}
