/*
 * Detail response of a welfare shop, reduced to two values in data: the main picture and the
 * title. data is null when the response carries none.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * Answer of GET /api/mall/activity/publicWelfareShop/detail (and 1 more endpoints).
 */
public class ShopPublicShopInfoBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String mainPicture;
        private String title;

        public String getMainPicture() {
            return mainPicture;
        }

        public String getTitle() {
            return title;
        }
    }
}
