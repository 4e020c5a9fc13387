/*
 * Models a page of collage goods whose records reuse every field of ShopHomeGoodsBean's record and
 * add an old price and a collage count.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/mall/activity/collageSeckill/collagePage.
 */
public class ShopCollagePageBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean extends ShopHomeGoodsBean.DataBean.RecordsBean {

            /**
             * A String, while the inherited minPrice is a double, so comparing the two needs
             * parsing.
             */
            private String oldPrice;
            private String collageCount;

            public String getOldPrice() {
                return oldPrice;
            }

            public String getCollageCount() {
                return collageCount;
            }
        }
    }
}
