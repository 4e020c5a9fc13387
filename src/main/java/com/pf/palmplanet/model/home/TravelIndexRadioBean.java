/*
 * Holds the travel tab options from the answer, each a label, a value and a toListOption string,
 * all read-only here.
 */
package com.pf.palmplanet.model.home;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/index/travel/tabs (and 1 more endpoints).
 */
public class TravelIndexRadioBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each option keeps its three strings exactly as received; none is converted or checked here.
     */
    public static class DataBean {

        private String label;
        private String value;
        private String toListOption;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public String getToListOption() {
            return toListOption;
        }
    }
}
