/*
 * Carries one seasonal activity of a month as parsed from the answer: the activity's name and
 * sketch, and the cities suited to it, each city with its id, name, image, best time, reason and
 * tags. Data moves one way only, from the answer into these fields, since nothing here sets or
 * changes a value.
 */
package com.pf.palmplanet.model.home;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/index/season/{month}/{activityId}.
 */
public class HomeMonthActionDetailBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String sketch;
        /**
         * One entry per city, in the order the answer lists them; the list is null if the key is
         * missing.
         */
        private List<CitiesBean> cities;

        public String getName() {
            return name;
        }

        public String getSketch() {
            return sketch;
        }

        public List<CitiesBean> getCities() {
            return cities;
        }

        public static class CitiesBean {

            private String cityId;
            private String name;
            private String image;
            private String bestTime;
            private String reason;
            private List<String> tags;

            public String getCityId() {
                return cityId;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getBestTime() {
                return bestTime;
            }

            public String getReason() {
                return reason;
            }

            public List<String> getTags() {
                return tags;
            }
        }
    }
}
