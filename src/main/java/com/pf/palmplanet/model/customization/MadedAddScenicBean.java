/*
 * A BaseResponse whose data is a list of the same LineBean stops used in itinerary-detail day
 * lines.
 */
package com.pf.palmplanet.model.customization;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

public class MadedAddScenicBean extends BaseResponse {

    private List<MadeEditDetailBean.DataBean.DayLineBean.LineBean> data;

    public List<MadeEditDetailBean.DataBean.DayLineBean.LineBean> getData() {
        return data;
    }

    public void setData(List<MadeEditDetailBean.DataBean.DayLineBean.LineBean> data) {
        this.data = data;
    }
}
