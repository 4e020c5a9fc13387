/*
 * A BaseResponse whose data is a plain list of MineTripBean record entries, null until set.
 */
package com.pf.palmplanet.model.customization;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

public class MineTripPartBean extends BaseResponse {


    private List<MineTripBean.DataBean.RecordsBean> data;

    public List<MineTripBean.DataBean.RecordsBean> getData() {
        return data;
    }

    public void setData(List<MineTripBean.DataBean.RecordsBean> data) {
        this.data = data;
    }
}
