/*
 * Wraps one GirdSideBarWithPinYinBean.CitySelectBean so it can be passed around as a single
 * object; it has no setter.
 */
package com.pf.palmplanet.event;

import com.pf.palmplanet.model.dnation.GirdSideBarWithPinYinBean;

public class CitySelectItem {
    private GirdSideBarWithPinYinBean.CitySelectBean citySelect;

    public CitySelectItem(GirdSideBarWithPinYinBean.CitySelectBean citySelect) {
        this.citySelect = citySelect;
    }

    public GirdSideBarWithPinYinBean.CitySelectBean getCitySelect() {
        return citySelect;
    }
}
