/*
 * Paged flash-sale list: the items sit in data.records and use ShopSeckillBean.DataBean as their
 * type.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/mall/activity/collageSeckill/seckillPage.
 */
public class ShopSeckillPageBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ShopSeckillBean.DataBean> records;

        public List<ShopSeckillBean.DataBean> getRecords() {
            return records;
        }
    }
}
