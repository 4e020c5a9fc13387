/*
 * Holds a list of activity sections, each with its own display data and the goods shown in it. The
 * outer class adds the list to BaseResponse. Each DataBean carries a name, icon, tag, type, jump
 * target and a GoodsBean list. Each GoodsBean is a flat goods record with prices, counts, an end
 * time, and picture and tag lists. Only GoodsBean.getType does more than return a field: it
 * substitutes a default for a missing type.
 */
package com.pf.palmplanet.model.shopmall;

import cn.rallera.cplibrary.util.StringUtils;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

public class ShopActivitiesBean extends BaseResponse {

    /**
     * Null, not empty, when no list was set, so check it before iterating; each element is one
     * section.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One section; all its fields are null until set, and its goods sit in the nested GoodsBean
     * list.
     */
    public static class DataBean {

        private String icon;
        private String id;
        private String jumpUrl;
        private String name;
        private String subTag;
        /**
         * Returned unchanged by getType, unlike GoodsBean.getType, which replaces an empty value
         * with MP.
         */
        private String type;
        private String uuuid;

        /**
         * Null when never set, so check it before reading its size.
         */
        private List<GoodsBean> goods;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public String getIcon() {
            return icon;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getName() {
            return name;
        }

        public String getSubTag() {
            return subTag;
        }

        public String getType() {
            return type;
        }

        public String getUuuid() {
            return uuuid;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSubTag(String subTag) {
            this.subTag = subTag;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUuuid(String uuuid) {
            this.uuuid = uuuid;
        }

        /**
         * One goods entry in a section; apart from getType, every getter returns the stored field
         * as is.
         */
        public static class GoodsBean {
            private String activityTag;
            /**
             * buyCount, collageCount and leastCount are Strings, so any numeric comparison needs
             * parsing first. A plain string compare orders "10" before "9".
             */
            private String buyCount;
            private String collageCount;
            /**
             * A long whose unit is not fixed by this class. A countdown must use the same unit as
             * the clock it compares against.
             */
            private long endTime;
            private String goodsId;
            /**
             * Each goods entry has its own jumpUrl, separate from its section's jumpUrl in
             * DataBean.
             */
            private String jumpUrl;
            private String leastCount;
            private String mainPicture;
            /**
             * minPrice and oldPrice are doubles, so format them for display rather than printing
             * them directly. After arithmetic they can show extra digits, as 0.1 + 0.2 prints
             * 0.30000000000000004.
             */
            private double minPrice;
            private String name;
            private double oldPrice;
            /**
             * Stored with no range check; any value set reads back unchanged.
             */
            private double score;
            private String storeId;
            private String storeName;
            private String tagMain;
            private String type;
            private String uuuid;
            /**
             * pictures, secondaryTags and tags stay null when never set. Each getter returns the
             * stored reference, so changes made through it alter this bean's own list.
             */
            private List<String> pictures;
            private List<String> secondaryTags;
            private List<String> tags;

            public String getActivityTag() {
                return activityTag;
            }

            public String getBuyCount() {
                return buyCount;
            }

            public String getCollageCount() {
                return collageCount;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getLeastCount() {
                return leastCount;
            }

            public String getMainPicture() {
                return mainPicture;
            }

            public double getMinPrice() {
                return minPrice;
            }

            public String getName() {
                return name;
            }

            public double getOldPrice() {
                return oldPrice;
            }

            public double getScore() {
                return score;
            }

            public String getStoreId() {
                return storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getTagMain() {
                return tagMain;
            }

            // Falls back to "MP" when no type is set
            public String getType() {
                // Only this read path substitutes MP. The field keeps whatever setType stored, so
                // code that reads the field directly, rather than through this getter, sees the
                // raw value.
                if (StringUtils.isEmptyOrNullString(type)) {
                    return "MP";
                }
                else {
                    return type;
                }
            }

            public String getUuuid() {
                return uuuid;
            }

            public List<String> getPictures() {
                return pictures;
            }

            public List<String> getSecondaryTags() {
                return secondaryTags;
            }

            public List<String> getTags() {
                return tags;
            }

            public void setActivityTag(String activityTag) {
                this.activityTag = activityTag;
            }

            public void setBuyCount(String buyCount) {
                this.buyCount = buyCount;
            }

            public void setCollageCount(String collageCount) {
                this.collageCount = collageCount;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setLeastCount(String leastCount) {
                this.leastCount = leastCount;
            }

            public void setMainPicture(String mainPicture) {
                this.mainPicture = mainPicture;
            }

            public void setMinPrice(double minPrice) {
                this.minPrice = minPrice;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOldPrice(double oldPrice) {
                this.oldPrice = oldPrice;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public void setTagMain(String tagMain) {
                this.tagMain = tagMain;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUuuid(String uuuid) {
                this.uuuid = uuuid;
            }

            public void setPictures(List<String> pictures) {
                this.pictures = pictures;
            }

            public void setSecondaryTags(List<String> secondaryTags) {
                this.secondaryTags = secondaryTags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }
        }
    }
}
