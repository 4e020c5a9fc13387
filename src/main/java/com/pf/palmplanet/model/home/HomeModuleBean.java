/*
 * Holds the parsed destination icon entries, each with a name, an icon, a jump target and its type
 * and uuuid strings; no field can be set from here.
 */
package com.pf.palmplanet.model.home;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/destination/icons (and 2 more endpoints).
 */
public class HomeModuleBean extends BaseResponse {

    /**
     * Stays null unless the answer fills it, so callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        private String jumpUrl;
        private String name;
        private String icon;
        private String uuuid;

        public String getType() {
            return type;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUuuid() {
            return uuuid;
        }
    }
}
