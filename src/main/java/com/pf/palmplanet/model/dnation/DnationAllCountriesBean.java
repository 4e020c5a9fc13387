/*
 * Reads the country list as a plain data array of id and name pairs. Both are read-only strings
 * and may be null.
 */
package com.pf.palmplanet.model.dnation;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/cities/allCountries/{continentId} (and 1 more endpoints).
 */
public class DnationAllCountriesBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String countryId;
        private String name;

        public String getCountryId() {
            return countryId;
        }

        public String getName() {
            return name;
        }
    }
}
