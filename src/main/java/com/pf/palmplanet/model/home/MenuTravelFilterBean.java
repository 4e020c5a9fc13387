/*
 * Holds the travel list's filter menu from the answer: two groups, days and sort way, each a title
 * string paired with a list of MenuFilterInBean options.
 */
package com.pf.palmplanet.model.home;

import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.model.dnation.MenuFilterInBean;

import java.util.List;

/**
 * Answer of GET /api/index/travel/types.
 */
public class MenuTravelFilterBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each name field titles the list that follows it: daysName goes with days, and
         * sortWayName with sortWay.
         */
        private String daysName;
        private List<MenuFilterInBean> days;
        private String sortWayName;
        private List<MenuFilterInBean> sortWay;

        public String getDaysName() {
            return daysName;
        }

        public List<MenuFilterInBean> getDays() {
            return days;
        }

        public String getSortWayName() {
            return sortWayName;
        }

        public List<MenuFilterInBean> getSortWay() {
            return sortWay;
        }
    }
}
