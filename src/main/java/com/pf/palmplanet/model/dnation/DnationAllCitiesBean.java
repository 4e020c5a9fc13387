/*
 * Reads the full city list as a plain data array. Each city holds namePyInitials alongside its
 * name and cityId. All three are read-only strings and are null when the answer leaves them out.
 */
package com.pf.palmplanet.model.dnation;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/cities/allCities.
 */
public class DnationAllCitiesBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String namePyInitials;
        private String cityId;

        public String getName() {
            return name;
        }

        public String getNamePyInitials() {
            return namePyInitials;
        }

        public String getCityId() {
            return cityId;
        }
    }
}
