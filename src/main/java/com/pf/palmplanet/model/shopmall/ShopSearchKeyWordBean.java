/*
 * Search suggestions: data is a list of entries, each with a type, the shown result text, an icon,
 * a jumpUrl to open and a uuuid.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/mall/search/{keyWord} (and 1 more endpoints).
 */
public class ShopSearchKeyWordBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * All five fields are strings, type included, so compare type as text; missing keys stay null.
     */
    public static class DataBean {

        private String type;
        private String jumpUrl;
        private String uuuid;
        private String result;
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

        public String getResult() {
            return result;
        }

        public String getIcon() {
            return icon;
        }
    }
}
