/*
 * Holds a list of random entries from the answer, each with a main picture, name, viewer text and
 * the type, jump target and uuuid strings; nothing here sets a field.
 */
package com.pf.palmplanet.model.home;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/index/cn/random.
 */
public class HomeVpRandomBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String mainPicture;
        private String name;
        /**
         * Text, not a number, so it is shown as received.
         */
        private String viewer;
        private String type;
        private String jumpUrl;
        private String uuuid;

        public String getMainPicture() {
            return mainPicture;
        }

        public String getName() {
            return name;
        }

        public String getViewer() {
            return viewer;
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
    }
}
