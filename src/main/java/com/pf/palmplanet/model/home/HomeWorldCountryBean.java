/*
 * Holds one country's full name and introduction from the answer, under a single data object
 * rather than a list.
 */
package com.pf.palmplanet.model.home;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * Answer of GET /api/index/world/{countryId}.
 */
public class HomeWorldCountryBean extends BaseResponse {

    /**
     * Null unless the answer fills it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String nameFull;
        private String introduction;

        public String getNameFull() {
            return nameFull;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
