/*
 * Holds the month list for seasonal cities from the answer, each entry with month and theme text
 * and a select flag.
 */
package com.pf.palmplanet.model.home;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/index/cn/seasonPlayCitiesList.
 */
public class SeasonPlayCitiesList extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Not read-only: setSelect lets a caller mark entries as chosen after parsing. It starts
         * false unless the answer sets it, and nothing here stops more than one entry being
         * chosen.
         */
        private boolean select;
        private String month;
        private String theme;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getMonth() {
            return month;
        }

        public String getTheme() {
            return theme;
        }
    }
}
