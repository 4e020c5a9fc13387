/*
 * Holds a response whose data is a list of scenic-spot entries. Each entry carries ids for the
 * spot, city and country, names, location text, coordinates, distance, prices, open time, level,
 * score and a selection flag. The numeric-looking values are mixed: distance, latitude and
 * longitude are doubles and scenicLevel is an int, while price, score, avgCost and avgTime are
 * Strings that callers convert themselves. Entries of this list are what DenationAroundBean wraps
 * for the SCENIC case.
 */
package com.pf.palmplanet.model.dnation;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

public class DnationNScenicBean extends BaseResponse {

    /**
     * Null until set, so callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String adcode;
        private String avgCost;
        private String avgTime;
        /**
         * Typed as Object, so its runtime class depends on whatever fills it; callers must check
         * that class before casting.
         */
        private Object category;
        private String cityId;
        private String countryId;
        /**
         * A double that reads 0.0 until set; no unit is fixed here.
         */
        private double distance;
        private String jumpUrl;
        /**
         * latitude and longitude are separate doubles here, while the hotel bean keeps its
         * coordinates in a geoInfoList of lat/lon pairs.
         */
        private double latitude;
        private String localSimple;
        private String location;
        private double longitude;
        private String mainPicture;
        private String openTime;
        /**
         * Text rather than a number, so any arithmetic or sorting on price needs a parse that can
         * fail on empty or non-numeric strings.
         */
        private String price;
        private String scenicId;
        /**
         * An int that reads 0 until set.
         */
        private int scenicLevel;
        private String scenicName;
        /**
         * Kept as text, so sorting by score needs a numeric parse that can fail on empty or
         * non-numeric values.
         */
        private String score;
        /**
         * Primitive flag, false until setSelect is called.
         */
        private boolean select;
        /**
         * A second identifier held apart from scenicId; the two are set independently of each
         * other.
         */
        private String travelPlanScenicId;
        private String type;
        private String uuuid;

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public String getAvgCost() {
            return avgCost;
        }

        public void setAvgCost(String avgCost) {
            this.avgCost = avgCost;
        }

        public String getAvgTime() {
            return avgTime;
        }

        public void setAvgTime(String avgTime) {
            this.avgTime = avgTime;
        }

        public Object getCategory() {
            return category;
        }

        public void setCategory(Object category) {
            this.category = category;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCountryId() {
            return countryId;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getLocalSimple() {
            return localSimple;
        }

        public void setLocalSimple(String localSimple) {
            this.localSimple = localSimple;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getMainPicture() {
            return mainPicture;
        }

        public void setMainPicture(String mainPicture) {
            this.mainPicture = mainPicture;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getScenicId() {
            return scenicId;
        }

        public void setScenicId(String scenicId) {
            this.scenicId = scenicId;
        }

        public int getScenicLevel() {
            return scenicLevel;
        }

        public void setScenicLevel(int scenicLevel) {
            this.scenicLevel = scenicLevel;
        }

        public String getScenicName() {
            return scenicName;
        }

        public void setScenicName(String scenicName) {
            this.scenicName = scenicName;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getTravelPlanScenicId() {
            return travelPlanScenicId;
        }

        public void setTravelPlanScenicId(String travelPlanScenicId) {
            this.travelPlanScenicId = travelPlanScenicId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUuuid() {
            return uuuid;
        }

        public void setUuuid(String uuuid) {
            this.uuuid = uuuid;
        }
    }
}
