/*
 * Holds one page of destination records, reached through data.records. Unlike most answer records
 * in this package, every field of RecordsBean has a setter, so a record can be filled or changed
 * one field at a time after reading. All values are strings, including scenicCount, which a caller
 * must parse before treating it as a number.
 */
package com.pf.palmplanet.model.home;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/index/hotDestinations (and 1 more endpoints).
 */
public class HomeHotDestinationsBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private String cityId;
            private String name;
            private String mainPicture;
            private String namePy;
            /**
             * setScenicCount stores whatever it is given without checking that it holds digits, so
             * a null or empty value passes through unchanged.
             */
            private String scenicCount;

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMainPicture() {
                return mainPicture;
            }

            public void setMainPicture(String mainPicture) {
                this.mainPicture = mainPicture;
            }

            public String getNamePy() {
                return namePy;
            }

            public void setNamePy(String namePy) {
                this.namePy = namePy;
            }

            public String getScenicCount() {
                return scenicCount;
            }

            public void setScenicCount(String scenicCount) {
                this.scenicCount = scenicCount;
            }
        }
    }
}
