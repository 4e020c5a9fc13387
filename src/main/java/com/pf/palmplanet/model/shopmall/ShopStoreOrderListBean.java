/*
 * Paged order list: the orders sit in data.records as ShopOrderItemBean items; data or records
 * stay null when absent.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/mall/goods/order/page.
 */
public class ShopStoreOrderListBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ShopOrderItemBean> records;

        public List<ShopOrderItemBean> getRecords() {
            return records;
        }
    }
}
