/*
 * Order list tabs, each a status label and a code.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of GET /api/mall/goods/order/tabs (and 3 more endpoints).
 */
public class ShopOrderTabsBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String status;
        /**
         * The JSON key is code, while the field and getter are named codeX, so Gson still maps
         * code into it.
         */
        @SerializedName("code")
        private String codeX;

        public String getStatus() {
            return status;
        }

        public String getCodeX() {
            return codeX;
        }
    }
}
