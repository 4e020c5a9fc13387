/*
 * Wraps a single cart entry, a jumpUrl, uuuid and count nested two levels down under
 * data.shopCart.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * Answer of GET /api/mall/index/shopCart.
 */
public class ShopCartUrlBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when absent, so getData().getShopCart() can return null even when data is set.
         */
        private ShopCartBean shopCart;

        public ShopCartBean getShopCart() {
            return shopCart;
        }

        public static class ShopCartBean {

            private String jumpUrl;
            private String uuuid;
            /**
             * A String, so parse it before numeric use and expect null when it is absent.
             */
            private String count;

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getUuuid() {
                return uuuid;
            }

            public String getCount() {
                return count;
            }
        }
    }
}
