/*
 * Holds one page of activity records inside data. Each record has a link, pictures, a title, an id
 * and a view count. The view count is the only field with a setter, so a row's count can be
 * replaced after reading while every other field stays as read.
 */
package com.pf.palmplanet.model.cmnity;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST api/blog/activity/getPageList.
 */
public class SquarePageListBean extends BaseResponse {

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

            private String url;
            private List<String> pic;
            private String title;
            /**
             * The view count is kept as a string both when read and when set, and setViewCount
             * neither parses nor checks it.
             */
            private String viewCount;
            private String id;

            public String getUrl() {
                return url;
            }

            public List<String> getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
            }

            public String getViewCount() {
                return viewCount;
            }

            public void setViewCount(String viewCount) {
                this.viewCount = viewCount;
            }

            public String getId() {
                return id;
            }
        }
    }
}
