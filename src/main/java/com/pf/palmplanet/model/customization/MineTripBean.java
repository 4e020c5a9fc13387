/*
 * Holds one page of trip records, reached through data.records. Each record carries display text,
 * a ready status label, tags and a background. It also carries type, jumpUrl and uuuid, the same
 * three strings found on itinerary and banner entries. No field can be changed after reading.
 */
package com.pf.palmplanet.model.customization;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/custom/made/mineTrip.
 */
public class MineTripBean extends BaseResponse {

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

            /**
             * type, jumpUrl and uuuid are passed on exactly as read. Nothing here checks that they
             * agree with one another.
             */
            private String type;
            private String jumpUrl;
            private String uuuid;
            private String name;
            private String desc;
            /**
             * statusName is a finished label, so this class decodes no status code.
             */
            private String statusName;
            private String background;
            private List<String> tags;
            private String id;

            public String getType() {
                return type;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getUuuid() {
                return uuuid;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getStatusName() {
                return statusName;
            }

            public String getBackground() {
                return background;
            }

            public List<String> getTags() {
                return tags;
            }

            public String getId() {
                return id;
            }
        }
    }
}
