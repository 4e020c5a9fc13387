/*
 * Reads banner entries as a plain data array. Each entry holds a picture address plus target, type
 * and uuuid, all passed on as read. Nothing here checks which of them are present or whether they
 * agree.
 */
package com.pf.palmplanet.model.home;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/index/travel/banner (and 4 more endpoints).
 */
public class HomeBannerTopBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String image;
        private String target;
        private String type;
        private String uuuid;

        public String getImage() {
            return image;
        }

        public String getTarget() {
            return target;
        }

        public String getType() {
            return type;
        }

        public String getUuuid() {
            return uuuid;
        }
    }
}
