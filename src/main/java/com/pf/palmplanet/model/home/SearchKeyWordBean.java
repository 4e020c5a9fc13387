/*
 * Holds keyword search entries from the answer, each with an id, title, icon and the type, jump
 * target and uuuid strings.
 */
package com.pf.palmplanet.model.home;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/index/search/{keyWord} (and 2 more endpoints).
 */
public class SearchKeyWordBean extends BaseResponse {

    /**
     * Null unless filled, so callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        private String id;
        private String title;
        private String jumpUrl;
        private String uuuid;
        private String icon;

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The only setter here: a caller can replace a parsed title while every other field stays
         * as received.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getUuuid() {
            return uuuid;
        }

        public String getIcon() {
            return icon;
        }
    }
}
