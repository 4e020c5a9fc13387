/*
 * Holds one page of dynamic messages from the answer. The page wraps a records list, and each
 * record carries a dynamic id, status, avatar, main picture, content, date and the jump target
 * fields. Only status has a setter, so a caller can overwrite a record's status after parsing
 * while the rest stays as received.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/message/dynamic/pages.
 */
public class InfoDynamicPagesBean extends BaseResponse {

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

            private String type;
            private String jumpUrl;
            private String uuuid;
            private String dynamicId;
            private String status;
            private String avatar;
            private String mainPicture;
            private String content;
            /**
             * Kept as text, so it is shown as received with no date parsing.
             */
            private String date;

            public String getType() {
                return type;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getUuuid() {
                return uuuid;
            }

            public String getDynamicId() {
                return dynamicId;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Replaces the stored status outright; nothing checks the new value.
             */
            public void setStatus(String status) {
                this.status = status;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getMainPicture() {
                return mainPicture;
            }

            public String getContent() {
                return content;
            }

            public String getDate() {
                return date;
            }
        }
    }
}
