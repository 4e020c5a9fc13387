/*
 * Holds a response whose data is a list of hotel entries. Each entry has a name, address, picture,
 * jump URL, current and old price, star description, comment score, a select flag and three lists.
 * price and commentScore are doubles while priceOld is a String, so showing them side by side
 * needs different formatting for each. Lists are stored and returned as the same references, so
 * changes made through a getter's result show in the bean. Entries of this list are what
 * DenationAroundBean wraps for the HOTEL case.
 */
package com.pf.palmplanet.model.dnation;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

public class DnationNHotelBean extends BaseResponse {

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

        /**
         * A primitive double, so a score that was never set reads 0.0, the same as a real zero
         * score.
         */
        private double commentScore;
        private String hotelAddress;
        private String hotelHeadPicture;
        private String hotelId;
        private String hotelName;
        private String jumpUrl;
        /**
         * Numeric, unlike priceOld below, which is text; a price that was never set reads 0.0.
         */
        private double price;
        private String priceOld;
        private String starLevelDes;
        private String type;
        private String uuuid;
        /**
         * Primitive flag, false until setSelect is called.
         */
        private boolean select;
        /**
         * Each GeoInfoListBean gives one lat/lon pair plus a type string, so one hotel can carry
         * several points; the list is null until set.
         */
        private List<GeoInfoListBean> geoInfoList;
        private List<String> recallReason;
        private List<String> themeList;

        public double getCommentScore() {
            return commentScore;
        }

        public void setCommentScore(double commentScore) {
            this.commentScore = commentScore;
        }

        public String getHotelAddress() {
            return hotelAddress;
        }

        public void setHotelAddress(String hotelAddress) {
            this.hotelAddress = hotelAddress;
        }

        public String getHotelHeadPicture() {
            return hotelHeadPicture;
        }

        public void setHotelHeadPicture(String hotelHeadPicture) {
            this.hotelHeadPicture = hotelHeadPicture;
        }

        public String getHotelId() {
            return hotelId;
        }

        public void setHotelId(String hotelId) {
            this.hotelId = hotelId;
        }

        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getPriceOld() {
            return priceOld;
        }

        public void setPriceOld(String priceOld) {
            this.priceOld = priceOld;
        }

        public String getStarLevelDes() {
            return starLevelDes;
        }

        public void setStarLevelDes(String starLevelDes) {
            this.starLevelDes = starLevelDes;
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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<GeoInfoListBean> getGeoInfoList() {
            return geoInfoList;
        }

        public void setGeoInfoList(List<GeoInfoListBean> geoInfoList) {
            this.geoInfoList = geoInfoList;
        }

        public List<String> getRecallReason() {
            return recallReason;
        }

        public void setRecallReason(List<String> recallReason) {
            this.recallReason = recallReason;
        }

        public List<String> getThemeList() {
            return themeList;
        }

        public void setThemeList(List<String> themeList) {
            this.themeList = themeList;
        }

        /**
         * One point: lat and lon are doubles that default to 0.0, and type is a free string with
         * no fixed set of values here.
         */
        public static class GeoInfoListBean {

            private double lat;
            private double lon;
            private String type;

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLon() {
                return lon;
            }

            public void setLon(double lon) {
                this.lon = lon;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
