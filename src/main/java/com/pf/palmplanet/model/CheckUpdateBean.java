/*
 * Carries one update record under data, with code and message coming from BaseResponse.
 */
package com.pf.palmplanet.model;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * Answer of GET api/version/checkUpdate/{versionCode}.
 */
public class CheckUpdateBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * It is kept as a String, not a boolean, so callers test its text rather than a flag.
         */
        private String isUpdate;
        private String url;
        private String content;
        /**
         * A missing online field reads as false.
         */
        private boolean online;

        public String getIsUpdate() {
            return isUpdate;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public boolean isOnline() {
            return online;
        }
    }
}
