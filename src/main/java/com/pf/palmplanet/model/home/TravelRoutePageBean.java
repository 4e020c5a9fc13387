/*
 * Holds one page of travel routes from the answer. The page wraps a records list, and each record
 * describes a route with pictures, minimum price, type name, origin, name, score, sales number,
 * store name, tags, a travel id and the jump target fields. Most record fields have setters, so
 * callers can rewrite a parsed record in place; only jumpUrl, uuuid and travelId stay as received.
 * The origin is a nested object rather than a plain string, so its name is read through
 * getOrigin().getName().
 */
package com.pf.palmplanet.model.home;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/index/travel/recommend (and 2 more endpoints).
 */
public class TravelRoutePageBean extends BaseResponse {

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

            private String jumpUrl;
            private String uuuid;
            /**
             * The list reference itself is stored, so setPictures keeps the caller's list, and
             * later changes to that list show through this record.
             */
            private List<String> pictures;
            /**
             * Price, score and sales number are strings, so they are shown as received and no
             * number parsing or rounding is done here.
             */
            private String minPrice;
            private String typeName;
            /**
             * May be null when the answer has no origin, so a call to getOrigin().getName() must
             * be guarded.
             */
            private OriginBean origin;
            private String name;
            private String score;
            private String salesNumber;
            private String storeName;
            private List<String> tag;
            private String travelId;

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getUuuid() {
                return uuuid;
            }

            public List<String> getPictures() {
                return pictures;
            }

            public void setPictures(List<String> pictures) {
                this.pictures = pictures;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(String minPrice) {
                this.minPrice = minPrice;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public OriginBean getOrigin() {
                return origin;
            }

            public void setOrigin(OriginBean origin) {
                this.origin = origin;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getSalesNumber() {
                return salesNumber;
            }

            public void setSalesNumber(String salesNumber) {
                this.salesNumber = salesNumber;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public List<String> getTag() {
                return tag;
            }

            public void setTag(List<String> tag) {
                this.tag = tag;
            }

            public String getTravelId() {
                return travelId;
            }

            /**
             * Holds only a name, and that name can be rewritten through setName.
             */
            public static class OriginBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
