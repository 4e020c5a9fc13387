/*
 * Response holding a single ticket order, reusing TicketOrderListBean.DataBean.RecordsBean as its
 * data rather than a separate type.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * @description: 景点单个订单对象
 **/
public class TicketOrderOneBean extends BaseResponse {

    private TicketOrderListBean.DataBean.RecordsBean data;

    public TicketOrderListBean.DataBean.RecordsBean getData() {
        return data;
    }

    public void setData(TicketOrderListBean.DataBean.RecordsBean data) {
        this.data = data;
    }
}
