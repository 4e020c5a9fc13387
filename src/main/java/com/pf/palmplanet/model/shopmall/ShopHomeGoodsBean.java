/*
 * Models a page of goods records whose RecordsBean is reused: ShopCollagePageBean's record extends
 * it, so any field added, renamed or retyped here also changes that page. Unlike most response
 * beans in the package, most fields here have setters, so code can fill or adjust a record after
 * it is read. storeName, storeId, goodsId, jumpUrl and uuuid stay read-only.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/center/collection/goodsPage (and 7 more endpoints).
 */
public class ShopHomeGoodsBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Not final, and it has the implicit public no-argument constructor, so subclasses such as
         * ShopCollagePageBean.DataBean.RecordsBean can extend it.
         */
        public static class RecordsBean {

            private String jumpUrl;
            private String uuuid;
            private String mainPicture;
            /**
             * tags and secondaryTags are separate lists, and both are null rather than empty when
             * absent.
             */
            private List<String> tags;
            /**
             * A double that reads 0.0 when absent, so a missing price and a price of zero look the
             * same.
             */
            private double minPrice;
            /**
             * A single String next to the tags list, replaceable through setTagMain.
             */
            private String tagMain;
            /**
             * score and salesNumber are Strings, so parse them, for example with
             * Double.parseDouble("4.8"), before sorting by value.
             */
            private String score;
            private String salesNumber;
            private String name;
            private List<String> secondaryTags;
            private String storeName;
            private String storeId;
            private String goodsId;

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getUuuid() {
                return uuuid;
            }

            public String getMainPicture() {
                return mainPicture;
            }

            public void setMainPicture(String mainPicture) {
                this.mainPicture = mainPicture;
            }

            public List<String> getTags() {
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }

            public double getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(double minPrice) {
                this.minPrice = minPrice;
            }

            public String getTagMain() {
                return tagMain;
            }

            public void setTagMain(String tagMain) {
                this.tagMain = tagMain;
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getSecondaryTags() {
                return secondaryTags;
            }

            public void setSecondaryTags(List<String> secondaryTags) {
                this.secondaryTags = secondaryTags;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getStoreId() {
                return storeId;
            }

            public String getGoodsId() {
                return goodsId;
            }
        }
    }
}
