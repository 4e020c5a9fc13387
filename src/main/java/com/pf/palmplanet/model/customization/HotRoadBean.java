/*
 * Unlike the paged answers, data here is a plain list of route entries, one DataBean each, with no
 * records wrapper in between.
 */
package com.pf.palmplanet.model.customization;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/custom/made/hotRoad/{limit}.
 */
public class HotRoadBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String desc;
        private String background;
        private String jumpUrl;
        /**
         * uuuid and jumpUrl are returned as read, and nothing checks that either is present.
         */
        private String uuuid;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getBackground() {
            return background;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getUuuid() {
            return uuuid;
        }
    }
}
