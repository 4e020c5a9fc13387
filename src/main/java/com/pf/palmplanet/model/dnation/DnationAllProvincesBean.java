/*
 * Reads the province list as a plain data array. Its fields are provinceId and provinceName, not
 * the name fields used by the city and country lists, so code that handles all three must read
 * each through its own getter.
 */
package com.pf.palmplanet.model.dnation;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/cities/allProvinces.
 */
public class DnationAllProvincesBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String provinceId;
        private String provinceName;

        public String getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }
    }
}
