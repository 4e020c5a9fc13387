/*
 * Each search hit under data carries an id, a type, a link pair, result text, an icon and a code;
 * setResult lets the result text be replaced after parsing.
 */
package com.pf.palmplanet.model.cmnity;

import com.pf.palmplanet.base2.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of GET api/blog/search/{keyWord}.
 */
public class CmnitySearchKeyWordBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String type;
        private String jumpUrl;
        private String uuuid;
        private String result;
        private String icon;
        /**
         * The JSON key is "code"; the annotation lets the Java field be named codeX, so renaming
         * the field keeps parsing working as long as the annotation stays.
         */
        @SerializedName("code")
        private String codeX;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getUuuid() {
            return uuuid;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getIcon() {
            return icon;
        }

        public String getCodeX() {
            return codeX;
        }
    }
}
