/*
 * Reads a list of shops as a plain data array. Each DataBean is also the record type of
 * DnationPageSupermarketBean. The layout follows DnationNDeliciousBean: it has the same position,
 * distance and routing fields. In place of name, avgPrice and scoreCn it has shopName, category
 * and rate, and its id is gdId. The display fields and distance have setters, so a row can be
 * changed after reading.
 */
package com.pf.palmplanet.model.dnation;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/destination/recommendation/supermarket/{cityId} (and 1 more endpoints).
 */
public class DnationNSupermarketBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String mainPicture;
        private String shopName;
        private String address;
        /**
         * The position fields are primitive doubles without setters, so an absent value reads as
         * 0.0 and can only come from reading the answer.
         */
        private double latitude;
        private double longitude;
        private String type;
        private String jumpUrl;
        private String uuuid;
        /**
         * distance can be replaced through setDistance. Nothing here records its unit.
         */
        private double distance;
        private String category;
        /**
         * rate is text, not a number, and setRate stores it unchecked.
         */
        private String rate;
        private String gdId;

        public String getMainPicture() {
            return mainPicture;
        }

        public void setMainPicture(String mainPicture) {
            this.mainPicture = mainPicture;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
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

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getGdId() {
            return gdId;
        }
    }
}
