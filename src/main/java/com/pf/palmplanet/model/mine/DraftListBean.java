/*
 * Holds one page of the user's drafts from the answer. The page wraps a records list, and each
 * record gives a draft's main picture, type with its name, title, content, status with its name,
 * reject reason, save time and the jump target fields. Every field is a read-only string here, so
 * a record cannot change after parsing.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/center/mine/drafts.
 */
public class DraftListBean extends BaseResponse {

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

            private String mainPicture;
            private String typeName;
            private String type;
            private String title;
            private String content;
            /**
             * The status and its display name both come from the answer; nothing here derives
             * statusName from status.
             */
            private String status;
            private String statusName;
            private String rejectReason;
            /**
             * Kept as text, so no date parsing or formatting is done here.
             */
            private String saveTime;
            private String jumpUrl;
            private String uuuid;

            public String getMainPicture() {
                return mainPicture;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getStatus() {
                return status;
            }

            public String getStatusName() {
                return statusName;
            }

            public String getRejectReason() {
                return rejectReason;
            }

            public String getSaveTime() {
                return saveTime;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getUuuid() {
                return uuuid;
            }
        }
    }
}
