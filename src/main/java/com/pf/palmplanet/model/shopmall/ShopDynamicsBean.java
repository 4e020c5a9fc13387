/*
 * Models a page of store entries. Each record has a store id, name and picture, a type and tag,
 * content, creation time, a list of pictures and a praise state. praised and praiseCount both have
 * setters, so a praise change can be shown at once by updating the record in place. This class
 * never changes the two together, so callers must keep them consistent.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/mall/found/dynamic/{type} (and 1 more endpoints).
 */
public class ShopDynamicsBean extends BaseResponse {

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

            private String storeId;
            /**
             * A primitive, so it reads false when absent.
             */
            private boolean praised;
            /**
             * A String, so changing it by one needs parsing: "12" parses to 12, adding 1 gives 13,
             * and String.valueOf(13) is stored back through setPraiseCount.
             */
            private String praiseCount;
            private String type;
            private String tagName;
            private String content;
            private String creationTime;
            private String storeMainPicture;
            /**
             * Null rather than empty when the record has no pictures, so check it before reading
             * its size.
             */
            private List<String> pictures;
            private String storeName;

            public String getStoreId() {
                return storeId;
            }

            public boolean isPraised() {
                return praised;
            }

            public void setPraised(boolean praised) {
                this.praised = praised;
            }

            public String getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(String praiseCount) {
                this.praiseCount = praiseCount;
            }

            public String getType() {
                return type;
            }

            public String getTagName() {
                return tagName;
            }

            public String getContent() {
                return content;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public String getStoreMainPicture() {
                return storeMainPicture;
            }

            public List<String> getPictures() {
                return pictures;
            }

            public String getStoreName() {
                return storeName;
            }
        }
    }
}
