/*
 * Reads a list of food places as a plain data array. Each DataBean is also the record type of
 * DnationPageDeliciousBean, so the paged and unpaged answers yield the same rows. Coordinates and
 * distance are doubles that read as 0 when never set. Several display fields have setters, so a
 * row can be rewritten in place after reading.
 */
package com.pf.palmplanet.model.dnation;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/destination/recommendation/delicious/{cityId} (and 1 more endpoints).
 */
public class DnationNDeliciousBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String mainPicture;
        private String name;
        private String address;
        /**
         * latitude and longitude are primitives with no setters, so a missing position reads as
         * 0.0, not null. A caller cannot tell a missing point from one that really sits at 0, 0.
         */
        private double latitude;
        private double longitude;
        private String type;
        private String jumpUrl;
        private String uuuid;
        /**
         * distance is the only numeric field with a setter, so it can be replaced after reading.
         * Nothing here states which unit it holds.
         */
        private double distance;
        /**
         * avgPrice and scoreCn are text, and their setters store any string without checking it.
         */
        private String avgPrice;
        private String scoreCn;
        private String id;

        public String getMainPicture() {
            return mainPicture;
        }

        public void setMainPicture(String mainPicture) {
            this.mainPicture = mainPicture;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getAvgPrice() {
            return avgPrice;
        }

        public void setAvgPrice(String avgPrice) {
            this.avgPrice = avgPrice;
        }

        public String getScoreCn() {
            return scoreCn;
        }

        public void setScoreCn(String scoreCn) {
            this.scoreCn = scoreCn;
        }

        public String getId() {
            return id;
        }
    }
}
