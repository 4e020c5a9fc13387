/*
 * Destination city picker that has no location entry. selectCity opens it with a plain
 * startActivity, so nothing comes back to the caller. initViews asks the inherited loadCities to
 * fill the shared cityList. When the sidebar is shown, this class builds the list adapter over
 * that same list and then hands the adapter to the sidebar helper.
 */
package com.pf.palmplanet.ui.activity.destination.siderbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.hotel.CityWithPinYinBean;
import com.pf.palmplanet.ui.adapter.destination.DenationCityLetterListAdapter;

import java.util.List;

/**
 * 不自带定位的 城市选择
 */
public class DenationLetterListActivity extends BaseCityLetterListActivity {

    private DenationCityLetterListAdapter cityAdapter;

    public static void selectCity(Activity self) {
        Intent intent = new Intent(self, DenationLetterListActivity.class);
        self.startActivity(intent);
    }

    /**
     * Builds the adapter over cityList rather than a copy of the rows. The list that loadCities
     * fills is therefore the one the adapter receives.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf()));
        cityAdapter = new DenationCityLetterListAdapter(this, cityList);
        recyclerView.setAdapter(cityAdapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        loadCities(cityList);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void showSidebar(Context context) {
        // Must come first. cityAdapter is still null until this runs, and bindSideBarAdapter below
        // would otherwise receive null.
        initRecyclerView();
        super.showSidebar(context);
        sidebarHelper.bindSideBarAdapter(sidebarView, recyclerView, cityAdapter);
    }

    @Override
    public String getTitleText() {
        return "目的地";
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

}
