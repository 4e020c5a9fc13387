/*
 * Lists recommended hotels for a customized trip under the shared header of
 * BaseRecmdJourneyListActivity. Up to three radio buttons narrow the list to one of the trip's
 * cities. jumpToMe passes the query map, display data, a start city and a city list as extras.
 * Choosing a city writes its id into mapParams under "selectDstnId" and reloads from page one, and
 * each page request sends the whole mapParams. An empty result shows emptyRoot and a non-empty
 * page hides it again.
 */
package com.pf.palmplanet.ui.activity.customization;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallera.cplibrary.util.ProgressDialog2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.callback.ResultCallback;
import com.pf.palmplanet.model.customization.MadeHotelBean;
import com.pf.palmplanet.model.customization.MadeSerializable;
import com.pf.palmplanet.model.dnation.GirdSideBarWithPinYinBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.custom.MadeHotelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecmdJourneyHotelListActivity extends BaseRecmdJourneyListActivity {


    /**
     * Unlike OtherJourneyActivity.jumpToMe, there is no login or empty check, and every argument
     * goes straight into the intent.
     */
    public static void jumpToMe(BaseActivity activity, HashMap<String, Object> mapParams,
                                MadeSerializable mapShow,
                                GirdSideBarWithPinYinBean.CitySelectBean beanS,
                                ArrayList<GirdSideBarWithPinYinBean.CitySelectBean> listE) {
        Intent intent = new Intent();
        intent.putExtra("mapParams", mapParams);
        intent.putExtra("mapShow", mapShow);
        intent.putExtra("beanS", beanS);
        intent.putExtra("listE", listE);
        activity.startActivityWithAnimation(intent, RecmdJourneyHotelListActivity.class);
    }

    private List<MadeHotelBean.DataBean.RecordsBean> hotelList = new ArrayList<>();
    private MadeHotelAdapter hotelAdapter;

    /**
     * Maps the checked id to the button holding that city. For example, checking rb_place_en2
     * reads placeRadio2's tag. If the id matches none of the three cases, the first button's city
     * is used.
     */
    private void onPlaceChecked(RadioGroup group, int checkedId) {
        GirdSideBarWithPinYinBean.CitySelectBean selectItem =
                (GirdSideBarWithPinYinBean.CitySelectBean) placeRadio1.getTag();
        switch (checkedId) {
            case R.id.rb_place_en1:
                selectItem = (GirdSideBarWithPinYinBean.CitySelectBean) placeRadio1.getTag();
                break;
            case R.id.rb_place_en2:
                selectItem = (GirdSideBarWithPinYinBean.CitySelectBean) placeRadio2.getTag();
                break;
            case R.id.rb_place_en3:
                selectItem = (GirdSideBarWithPinYinBean.CitySelectBean) placeRadio3.getTag();
                break;
        }
        // The key stays in mapParams, so later pages and refreshes keep filtering by this city
        // until another one is picked.
        mapParams.put("selectDstnId", selectItem.getCityId());
        loadFirstPage();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The paging loader is built only after the adapter exists, and its onEmpty shows the
        // empty view that requestData hides again when rows arrive.
        sectionAdapter = new PagedListLoader<>(getSelf(),
                swipeRefreshLayout, recyclerView, stateLayout,
                hotelList, hotelAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                emptyRoot.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRetry() {
                loadFirstPage();
            }
        });
        loadFirstPage();
    }

    @Override
    public void initData() {
        super.initData();
        // bindHeaderViews needs the views that createHeaderView sets up, so the header is created
        // first.
        hotelAdapter.addHeaderView(createHeaderView());
        bindHeaderViews();
    }

    @Override
    public void loadFirstPage() {
        // Every first-page load shows the dialog, including the initial load, a retry and a city
        // change.
        ProgressDialog2.show(getSelf(), "");
        super.loadFirstPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return hotelAdapter;
    }

    @Override
    protected void requestData(int page, int limit) {
        PalmPlanetApi.loadMadeHotels(getSelf(), mapParams, page, limit
                , sectionAdapter, new ResultCallback<List<MadeHotelBean.DataBean.RecordsBean>>() {
                    @Override
                    public void onResult(List<MadeHotelBean.DataBean.RecordsBean> result) {
                        // Only a non-null, non-empty page hides the empty view. An empty result
                        // leaves it as it is.
                        if (result != null && result.size() > 0) {
                            emptyRoot.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), RecyclerView.VERTICAL, false));
        // The adapter is created here because initData and initViews both use it.
        hotelAdapter = new MadeHotelAdapter(getSelf(), hotelList);
    }

    @Override
    protected View createHeaderView() {
        View headerView = super.createHeaderView();
        // The shared header gets this screen's heading after the base class builds it.
        recmdTitle.setText("推荐独家酒店");
        return headerView;
    }

    @Override
    protected void bindHeaderViews() {
        super.bindHeaderViews();
        // All three buttons start hidden and are shown in order, one for each available city. For
        // example, with two cities, buttons 1 and 2 show those cities and button 3 stays hidden.
        placeRadio1.setVisibility(View.GONE);
        placeRadio2.setVisibility(View.GONE);
        placeRadio3.setVisibility(View.GONE);
        if (cityList != null && cityList.size() > 0) {
            placeRadio1.setVisibility(View.VISIBLE);
            placeRadio1.setTag(cityList.get(0));
            placeRadio1.setText(cityList.get(0).getCityName());
        }
        if (cityList != null && cityList.size() > 1) {
            placeRadio2.setVisibility(View.VISIBLE);
            placeRadio2.setTag(cityList.get(1));
            placeRadio2.setText(cityList.get(1).getCityName());
        }
        if (cityList != null && cityList.size() > 2) {
            placeRadio3.setVisibility(View.VISIBLE);
            placeRadio3.setTag(cityList.get(2));
            placeRadio3.setText(cityList.get(2).getCityName());
        }
        // The listener is attached after the tags are set, so a selection always reads a city the
        // buttons already hold.
        placeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onPlaceChecked(group, checkedId));
    }
}
