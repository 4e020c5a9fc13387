/*
 * Holds a paged list of route records, reached through data.records. Each record carries display
 * text, a background picture and a list of tag strings. Nothing here sets or checks a field, so
 * empty or missing values reach the caller as null.
 */
package com.pf.palmplanet.model.customization;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/custom/create (and 1 more endpoints).
 */
public class HotPopularRouteBean extends BaseResponse {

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

            private String id;
            private String name;
            private String desc;
            private String cityName;
            private String background;
            /**
             * getTags returns this same list, so changes a caller makes to it show in this record
             * too.
             */
            private List<String> tags;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getCityName() {
                return cityName;
            }

            public String getBackground() {
                return background;
            }

            public List<String> getTags() {
                return tags;
            }
        }
    }
}
