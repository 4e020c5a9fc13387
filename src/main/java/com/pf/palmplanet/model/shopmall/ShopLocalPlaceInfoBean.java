/*
 * Detail of one local pavilion: its name, the same name as localPavilionNamePy, a background
 * image, a description, a poiId and the city it belongs to. Every value is a string except
 * cityAble, which nests type, cityCode and cityName.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * Answer of GET /api/mall/local/detail/{id}.
 */
public class ShopLocalPlaceInfoBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CityAbleBean cityAble;
        private String background;
        private String localPavilionName;
        private String localPavilionNamePy;
        private String desc;
        private String poiId;

        public CityAbleBean getCityAble() {
            return cityAble;
        }

        public String getBackground() {
            return background;
        }

        public String getLocalPavilionName() {
            return localPavilionName;
        }

        public String getLocalPavilionNamePy() {
            return localPavilionNamePy;
        }

        public String getDesc() {
            return desc;
        }

        public String getPoiId() {
            return poiId;
        }

        /**
         * The pavilion's city; cityCode and type are kept as strings as received, so compare them
         * as text.
         */
        public static class CityAbleBean {

            private String type;
            private String cityCode;
            private String cityName;

            public String getType() {
                return type;
            }

            public String getCityCode() {
                return cityCode;
            }

            public String getCityName() {
                return cityName;
            }
        }
    }
}
