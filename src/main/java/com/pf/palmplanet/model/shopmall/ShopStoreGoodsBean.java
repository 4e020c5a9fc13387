/*
 * Response whose data is a list of ShopHomeGoodsBean.DataBean.RecordsBean goods entries, reusing
 * that type rather than declaring its own.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * @description: 获取商家商品列表模型对象
 **/
public class ShopStoreGoodsBean extends BaseResponse {

    private List<ShopHomeGoodsBean.DataBean.RecordsBean> data;

    public List<ShopHomeGoodsBean.DataBean.RecordsBean> getData() {
        return data;
    }

    public void setData(List<ShopHomeGoodsBean.DataBean.RecordsBean> data) {
        this.data = data;
    }
}
