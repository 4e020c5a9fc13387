/*
 * City picker that fetches every destination city from the server into the inherited rows. It
 * reports the chosen city either as a result to the home screen or as a LocationItem event.
 * jumpForResult starts it only for a logged-in user and sets the fromHome flag, which
 * onCitySelected reads to pick the delivery path. Taps on rows and in the search popup both end in
 * onCitySelected, and taps on letter header rows are ignored.
 */
package com.pf.palmplanet.ui.activity.destination.siderbar;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.rallera.cplibrary.util.ProgressDialog2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.event.LocationItem;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.dnation.DnationAllCitiesBean;
import com.pf.palmplanet.model.dnation.GirdSideBarWithPinYinBean;
import com.pf.palmplanet.model.home.SearchKeyWordBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.fragment.home.HomeRefactorFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 目的地 选择页，城市列表
 */
public class NewDAllLetterListActivity extends NewBaseCityLetterListActivity {

    /**
     * Does nothing when checkLogin is false. Starting through the fragment makes the result arrive
     * in that fragment's onActivityResult under REQUEST_CODE_APP_LOCATION.
     */
    public static void jumpForResult(BaseActivity activity, Fragment fragment) {
        if (!activity.checkLogin()) {
            return;
        }
        Intent intent = new Intent(activity, NewDAllLetterListActivity.class);
        intent.putExtra("fromHome", true);
        fragment.startActivityForResult(intent, HomeRefactorFragment.REQUEST_CODE_APP_LOCATION);
        activity.animateForwardTransition();
    }


    private void onCityItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // position indexes cities directly, because the adapter was built over that list. Header
        // rows hold only a letter, so they return early.
        GirdSideBarWithPinYinBean bean = cities.get(position);
        if (bean.isHeader) {
            return;
        }
        onCitySelected(bean.t);
    }

    @Override
    public void onSearchInput(String keyword) {
        // The popup is reset before the request. The server's keyword data replaces it only in
        // onSuccess.
        searchPopup.updateKeywords(null, true);
        PalmPlanetApi.getSearchKeyWord(keyword).subscribe(new BaseSubscriber<SearchKeyWordBean>(getSelf()) {
            @Override
            protected void onSuccess(SearchKeyWordBean bean) {
                searchPopup.updateKeywords(bean.getData(), true);
            }
        });
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // The listener is attached after super builds sideBarAdapter. Calling it before super
        // would hit a null adapter.
        sideBarAdapter.setOnItemClickListener((baseQuickAdapter, item, position) -> onCityItemClick(baseQuickAdapter, item, position));
    }

    @Override
    protected void initViews() {
        // Starts the city request. The callback uses sideBarAdapter, which only exists after
        // initData has run initRecyclerView.
        loadCities(cities);
    }

    @Override
    public String getTitleText() {
        return "目的地";
    }

    @Override
    public void initData() {
        // Set before super.initData, which binds the search listeners.
        setSearchHint("目的地", R.drawable.search_gray, 0);
        super.initData();
    }

    @Override
    public void onCitySelected(GirdSideBarWithPinYinBean.CitySelectBean bean) {
        AppLocationBean location = new AppLocationBean(AppLocationBean.BeanType.CITY, bean.getCityId(), bean.getCityName());
        // Only jumpForResult sets fromHome. Any other way of opening this screen posts a
        // LocationItem of kind OTHER on the default EventBus.
        if (getIntent().getBooleanExtra("fromHome", false)) {
            HomeRefactorFragment.setResultLocation(getSelf(), location);
        } else {
            LocationItem locationItem = new LocationItem(location);
            locationItem.setKind(LocationItem.LocationKind.OTHER);
            EventBus.getDefault().post(locationItem);
        }
    }

    /**
     * Clearing items and letters first matters: buildSideBarData only appends. Without the clear,
     * a second load would duplicate rows and sidebar letters.
     */
    public void loadCities(List<GirdSideBarWithPinYinBean> items) {
        ProgressDialog2.show(getSelf(), "");
        items.clear();
        letters.clear();
        PalmPlanetApi.getAllCities().subscribe(new BaseSubscriber<DnationAllCitiesBean>(getSelf()) {
            @Override
            protected void onSuccess(DnationAllCitiesBean bean) {
                items.addAll(buildSideBarData(bean.getData()));
                sidebarView.setVisibility(View.VISIBLE);
                // The item height is worked out from the letter count, so it must be read after
                // buildSideBarData has filled letters.
                sidebarView.setLetters(letters, sidebarView.getItemHeight(letters.size()));
                sideBarAdapter.notifyDataSetChanged();
            }
        });
    }

}
