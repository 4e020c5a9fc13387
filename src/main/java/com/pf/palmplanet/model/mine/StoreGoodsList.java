/*
 * Models a page of store goods. Each record has a picture, name, price, stock, id and an int state
 * that can change through setState.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/store/goods.
 */
public class StoreGoodsList extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            /**
             * The only mutable field. It reads 0 when absent, and setState updates the record in
             * place without a new response.
             */
            private int state;
            private String mainPicture;
            private String name;
            /**
             * Spelled sealPrice, and with no annotation the field name is its key, so keep it as
             * is. Price and stock stay Strings, so parse them before comparing or summing.
             */
            private String sealPrice;
            private String stock;
            private String goodsId;

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getMainPicture() {
                return mainPicture;
            }

            public String getName() {
                return name;
            }

            public String getSealPrice() {
                return sealPrice;
            }

            public String getStock() {
                return stock;
            }

            public String getGoodsId() {
                return goodsId;
            }
        }
    }
}
