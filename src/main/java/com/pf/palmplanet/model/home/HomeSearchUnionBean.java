/*
 * Holds one page of combined search results parsed from the answer. The page wraps a records list,
 * and each record carries an id, title and icon plus the type, jump target and uuuid strings.
 * These are the same fields as SearchKeyWordBean's entries, though the two classes are not linked.
 */
package com.pf.palmplanet.model.home;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/index/search/unionSearch.
 */
public class HomeSearchUnionBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The records sit one level down inside data, so callers unwrap data before reaching the
         * list.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private String type;
            private String jumpUrl;
            private String uuuid;
            private String id;
            private String title;
            private String icon;

            public String getType() {
                return type;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getUuuid() {
                return uuuid;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
