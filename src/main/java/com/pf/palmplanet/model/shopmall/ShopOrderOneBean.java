/*
 * Response type that adds a single ShopOrderItemBean, reached through getData and setData, to the
 * fields of BaseResponse.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * @description: 操作单个订单实体对象
 **/
public class ShopOrderOneBean extends BaseResponse {

    private ShopOrderItemBean data;

    public ShopOrderItemBean getData() {
        return data;
    }

    public void setData(ShopOrderItemBean data) {
        this.data = data;
    }
}
