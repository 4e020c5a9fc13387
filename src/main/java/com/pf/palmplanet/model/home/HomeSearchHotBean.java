/*
 * Holds the hot search entries as parsed from the answer, each with a title, an icon and the type,
 * jump target and uuuid strings; every field is read-only here.
 */
package com.pf.palmplanet.model.home;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/index/search/hot.
 */
public class HomeSearchHotBean extends BaseResponse {

    /**
     * Null unless filled, so callers check it before reading entries.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        private String jumpUrl;
        private String uuuid;
        private String title;
        private String icon;

        public String getType() {
            return type;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getUuuid() {
            return uuuid;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
