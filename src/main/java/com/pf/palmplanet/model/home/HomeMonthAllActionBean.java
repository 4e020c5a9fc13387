/*
 * Carries a month's header and every activity offered in it, as parsed from the answer. The month
 * part holds the month text and its theme, and each activity holds a name, an id and a background.
 * Every field is read-only here.
 */
package com.pf.palmplanet.model.home;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/index/season/{month}.
 */
public class HomeMonthAllActionBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Keeps the month header apart from the activity list, so either one may be null on its
         * own.
         */
        private MonthBean month;
        private List<AllActivitiesBean> allActivities;

        public MonthBean getMonth() {
            return month;
        }

        public List<AllActivitiesBean> getAllActivities() {
            return allActivities;
        }

        public static class AllActivitiesBean {

            private String name;
            private String id;
            private String background;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            public String getBackground() {
                return background;
            }
        }

        public static class MonthBean {

            private String month;
            private String theme;

            public String getMonth() {
                return month;
            }

            public String getTheme() {
                return theme;
            }
        }
    }
}
