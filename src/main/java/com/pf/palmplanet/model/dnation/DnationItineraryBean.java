/*
 * Reads one city's itinerary as a plain data array. Each entry carries display text, a list of
 * pictures, and the strings type, jumpUrl and uuuid, all exactly as read.
 */
package com.pf.palmplanet.model.dnation;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/destination/itinerary/{cityId}.
 */
public class DnationItineraryBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        private String jumpUrl;
        private String uuuid;
        /**
         * getPictures returns this same list, which may be null or empty. A caller that shows the
         * first picture must check it first.
         */
        private List<String> pictures;
        private String name;
        private String theme;

        public String getType() {
            return type;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getUuuid() {
            return uuuid;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public String getName() {
            return name;
        }

        public String getTheme() {
            return theme;
        }
    }
}
