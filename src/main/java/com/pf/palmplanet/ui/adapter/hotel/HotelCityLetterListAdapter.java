/*
 * Reuses the destination city letter list adapter for hotel city picking and changes only header
 * binding, so header rows get no data.
 */
package com.pf.palmplanet.ui.adapter.hotel;

import com.pf.palmplanet.model.hotel.CityWithPinYinBean;
import com.pf.palmplanet.ui.activity.destination.siderbar.BaseCityLetterListActivity;
import com.pf.palmplanet.ui.adapter.destination.DenationCityLetterListAdapter;

import java.util.List;

public class HotelCityLetterListAdapter extends DenationCityLetterListAdapter {

    /**
     * The activity and the city list with pinyin go straight to the parent, which binds all items.
     */
    public HotelCityLetterListAdapter(BaseCityLetterListActivity mContext, List<CityWithPinYinBean> list) {
        super(mContext, list);
    }

    // The hotel city list shows no header content.
    @Override
    public void bindHeaderViews(DenationCityLetterListAdapter.CityHeaderViewHolder holder, CityWithPinYinBean data) {
    }
}
