/*
 * Store list response with data as a flat list, not paged; each entry has a storeId, a main
 * picture, a name, funsCount and comprehensiveStars.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/mall/found/visit (and 3 more endpoints).
 */
public class ShopStoresBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String storeId;
        private String mainPicture;
        private String name;
        /**
         * funsCount is kept as text; comprehensiveStars is the only numeric field and stays 0 when
         * its key is missing.
         */
        private String funsCount;
        private float comprehensiveStars;

        public String getStoreId() {
            return storeId;
        }

        public String getMainPicture() {
            return mainPicture;
        }

        public String getName() {
            return name;
        }

        public String getFunsCount() {
            return funsCount;
        }

        public float getComprehensiveStars() {
            return comprehensiveStars;
        }
    }
}
