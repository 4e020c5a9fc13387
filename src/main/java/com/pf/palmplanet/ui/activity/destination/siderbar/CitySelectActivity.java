/*
 * Shows the plain city picker: it loads every city into cityList through loadAllCities and, once
 * the data is in, builds the list adapter and links it to the side bar.
 */
package com.pf.palmplanet.ui.activity.destination.siderbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.ui.adapter.hotel.HotelCityLetterListAdapter;

public class CitySelectActivity extends BaseCityLetterListActivity {

    public HotelCityLetterListAdapter cityAdapter;

    /**
     * Starts the picker as a normal activity, with no result requested.
     */
    public static void selectCity(Activity activity) {
        activity.startActivity(new Intent(activity, CitySelectActivity.class));
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    private void setupAdapter() {
        cityAdapter = new HotelCityLetterListAdapter(this, cityList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf()));
        recyclerView.setAdapter(cityAdapter);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // cityList is the field showSidebar hands to the helper, so loading into it is what makes
        // the cities appear.
        loadAllCities(cityList);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void showSidebar(Context context) {
        // The adapter is created only once the data has arrived, and it must exist before
        // bindSideBarAdapter; calling this a second time would replace the adapter.
        setupAdapter();
        super.showSidebar(context);

        // Binding runs after the base showSidebar has initialised the side bar and made it
        // visible.
        sidebarHelper.bindSideBarAdapter(sidebarView, recyclerView, cityAdapter);
    }

    @Override
    public String getTitleText() {
        return "目的地";
    }
}
