/*
 * Wraps one travel order in a BaseResponse, reusing the list's record type, so single and listed
 * orders share one shape.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

public class TravelOrderOneBean extends BaseResponse {
    private TravelOrderListBean.DataBean.RecordsBean data;

    public TravelOrderListBean.DataBean.RecordsBean getData() {
        return data;
    }

    public void setData(TravelOrderListBean.DataBean.RecordsBean data) {
        this.data = data;
    }
}
