/*
 * Carries one city's details as the single data object of a response: identifiers, names, weather
 * and temperature text, a main picture, a centre point and a collected flag. Every value is a
 * plain String except the boolean flag and the nested CenterBean, so callers parse temperature or
 * ids themselves. Getters return the stored references directly and setters replace them without
 * validation.
 */
package com.pf.palmplanet.model.dnation;

import com.pf.palmplanet.base2.BaseResponse;

public class DnationCityInfoBean extends BaseResponse {

    /**
     * Null until set, so callers check it before reading any city field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String cityId;
        private String cityPartyId;
        private String name;
        private String namePy;
        private String provinceId;
        private String weather;
        private String temperature;
        /**
         * Nested object that is null until set, so a chain such as getCenter().getLat() needs a
         * null check first.
         */
        private CenterBean center;
        private String mainPicture;
        /**
         * A primitive, so it reads false until set, while the String fields read null.
         */
        private boolean collected;

        public boolean isCollected() {
            return collected;
        }

        public void setCollected(boolean collected) {
            this.collected = collected;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityPartyId() {
            return cityPartyId;
        }

        public void setCityPartyId(String cityPartyId) {
            this.cityPartyId = cityPartyId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNamePy() {
            return namePy;
        }

        public void setNamePy(String namePy) {
            this.namePy = namePy;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public CenterBean getCenter() {
            return center;
        }

        public void setCenter(CenterBean center) {
            this.center = center;
        }

        public String getMainPicture() {
            return mainPicture;
        }

        public void setMainPicture(String mainPicture) {
            this.mainPicture = mainPicture;
        }

        /**
         * The city centre as two doubles, lat and lnt.
         */
        public static class CenterBean {

            /**
             * Both coordinates default to 0.0 when never set, which reads the same as a real zero
             * coordinate.
             */
            private double lat;
            private double lnt;

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLnt() {
                return lnt;
            }

            public void setLnt(double lnt) {
                this.lnt = lnt;
            }
        }
    }
}
