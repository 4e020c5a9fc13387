/*
 * Wraps a single StoreServiceList RecordsBean as the data payload of a BaseResponse, reusing that
 * nested type rather than defining its own.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

public class StoreServiceItemBean extends BaseResponse {

    private StoreServiceList.DataBean.RecordsBean data;
    public StoreServiceList.DataBean.RecordsBean getData() {
        return data;
    }

    public void setData(StoreServiceList.DataBean.RecordsBean data) {
        this.data = data;
    }

}
