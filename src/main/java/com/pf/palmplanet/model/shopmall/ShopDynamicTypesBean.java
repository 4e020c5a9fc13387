/*
 * Lists types as pairs of name and code.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of GET /api/mall/found/dynamicTypes.
 */
public class ShopDynamicTypesBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        /**
         * Gson reads the JSON key "code" into codeX. Without this annotation it would look for
         * "codeX" and leave the field null.
         */
        @SerializedName("code")
        private String codeX;

        public String getName() {
            return name;
        }

        public String getCodeX() {
            return codeX;
        }
    }
}
