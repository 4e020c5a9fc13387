/*
 * Paged store search result: each record in data.records gives a storeId, a main picture, a name,
 * a fan count and a score.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/mall/search/store.
 */
public class ShopStorePageBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * fans is a string as received, while score is a float. The JSON keys here differ from
         * ShopStoresBean's funsCount and comprehensiveStars, so the two record types can't be
         * swapped.
         */
        public static class RecordsBean {

            private String storeId;
            private String mainPicture;
            private String name;
            private String fans;
            private float score;

            public String getStoreId() {
                return storeId;
            }

            public String getMainPicture() {
                return mainPicture;
            }

            public String getName() {
                return name;
            }

            public String getFans() {
                return fans;
            }

            public float getScore() {
                return score;
            }
        }
    }
}
