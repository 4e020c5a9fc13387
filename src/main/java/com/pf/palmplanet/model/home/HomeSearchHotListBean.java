/*
 * Holds the hot list entries parsed from the answer, each naming a city or scenic spot with its
 * ids and jump target. Only dataType can change after parsing, through its setter; every other
 * field is read-only here.
 */
package com.pf.palmplanet.model.home;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/index/search/hotList (and 1 more endpoints).
 */
public class HomeSearchHotListBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so it reads 0 when neither the answer nor a caller sets it; it is separate from
         * the string type field.
         */
        private int dataType;
        private String type;
        private String jumpUrl;
        private String uuuid;
        private String cityId;
        private String name;
        private String scenicName;

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public String getType() {
            return type;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getUuuid() {
            return uuuid;
        }

        public String getCityId() {
            return cityId;
        }

        public String getName() {
            return name;
        }

        public String getScenicName() {
            return scenicName;
        }
    }
}
