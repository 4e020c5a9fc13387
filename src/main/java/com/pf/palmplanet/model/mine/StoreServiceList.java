/*
 * Models a page of sessions for a store. Each record has a display name, an href, a session id, an
 * avatar, an unread count, and the last message's time and content.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/store/sessions/{id}.
 */
public class StoreServiceList extends BaseResponse {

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

            private String displayName;
            private String href;
            private String sessionId;
            private String avatar;
            /**
             * An int that reads 0 when absent, so a missing count and a count of zero look the
             * same.
             */
            private int unread;
            /**
             * Kept as the received text, since nothing here parses it into a time value.
             */
            private String lastSendTime;
            private String lastContent;

            public String getDisplayName() {
                return displayName;
            }

            public String getHref() {
                return href;
            }

            public String getSessionId() {
                return sessionId;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getUnread() {
                return unread;
            }

            public String getLastSendTime() {
                return lastSendTime;
            }

            public String getLastContent() {
                return lastContent;
            }
        }
    }
}
