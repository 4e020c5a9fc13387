/*
 * Models a page of order messages. data wraps a list of records, each holding type, jumpUrl,
 * uuuid, messageId, status, icon, title, content, detail and creationTime. status is the only
 * field with a setter, so it is the one value the client can change on a received record.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/message/index/orderMessagePage.
 */
public class OrderMessagePageBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null rather than an empty list when the response has no records.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private String type;
            private String jumpUrl;
            private String uuuid;
            private String messageId;
            /**
             * Compared as text. setStatus replaces it in place, and the new value lives only in
             * this object.
             */
            private String status;
            private String icon;
            private String title;
            private String content;
            private String detail;
            /**
             * Kept as the received text, since nothing here parses it into a time value.
             */
            private String creationTime;

            public String getType() {
                return type;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getUuuid() {
                return uuuid;
            }

            public String getMessageId() {
                return messageId;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getDetail() {
                return detail;
            }

            public String getCreationTime() {
                return creationTime;
            }
        }
    }
}
