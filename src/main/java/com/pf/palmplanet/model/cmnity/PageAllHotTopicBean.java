/*
 * Holds one page of hot topics read from a server answer: the answer wraps a DataBean, whose
 * records list holds one RecordsBean per topic. No code in these classes assigns a field, so every
 * value comes from reading the answer. Any value the answer leaves out stays null.
 */
package com.pf.palmplanet.model.cmnity;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST api/blog/found/pageHotTopic (and 2 more endpoints).
 */
public class PageAllHotTopicBean extends BaseResponse {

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
            /**
             * getPic returns this same list, not a copy, so a change a caller makes to it shows in
             * this record too.
             */
            private List<String> pic;
            private String title;
            private String content;
            /**
             * The counts are strings, so a caller must parse them before doing any arithmetic.
             */
            private String viewCount;
            private String postCount;
            private String followCount;

            public String getId() {
                return id;
            }

            public List<String> getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getViewCount() {
                return viewCount;
            }

            public String getPostCount() {
                return postCount;
            }

            public String getFollowCount() {
                return followCount;
            }
        }
    }
}
