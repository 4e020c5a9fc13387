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

        public static class RecordsBean {

            private String jumpUrl;
            private String uuuid;
            private String mainPicture;
            private List<String> tags;
            private double minPrice;
            private String tagMain;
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

            public List<String> getTags() {
                return tags;
            }

            public double getMinPrice() {
                return minPrice;
            }

            public String getTagMain() {
                return tagMain;
            }

            public String getScore() {
                return score;
            }

            public String getSalesNumber() {
                return salesNumber;
            }

            public String getName() {
                return name;
            }

            public List<String> getSecondaryTags() {
                return secondaryTags;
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
