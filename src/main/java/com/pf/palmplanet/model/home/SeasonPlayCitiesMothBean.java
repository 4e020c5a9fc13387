/*
 * Holds a month's seasonal groups from the answer. Each group has month, name and background text
 * and a list of cities, and each city here carries only a name. All fields are read-only.
 */
package com.pf.palmplanet.model.home;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/index/cn/seasonPlayCitiesMoth/{month}.
 */
public class SeasonPlayCitiesMothBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String month;
        private String name;
        private String background;
        /**
         * Null when the answer leaves out the key, so callers check it before iterating.
         */
        private List<CitiesBean> cities;

        public String getMonth() {
            return month;
        }

        public String getName() {
            return name;
        }

        public String getBackground() {
            return background;
        }

        public List<CitiesBean> getCities() {
            return cities;
        }

        public static class CitiesBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
