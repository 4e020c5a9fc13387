/*
 * Paged list of city entries under data.records, each with an id, pictures, a title, namePy,
 * counts as Strings and a followed flag.
 */
package com.pf.palmplanet.model.cmnity;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST api/blog/found/pageHotCityParty (and 2 more endpoints).
 */
public class PageAllCityPieBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * It is null when the answer has no records.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private String id;
            private List<String> pic;
            private String title;
            /**
             * The same name as in CityPartyDetailBean.DataBean, where it is also a plain String.
             */
            private String namePy;
            /**
             * viewCount, postCount and followCount are Strings, so number formatting or arithmetic
             * on them needs parsing first.
             */
            private String viewCount;
            private String postCount;
            private String followCount;
            /**
             * A missing value reads as false, and setFollowed changes it in place after parsing.
             */
            private boolean followed;

            public String getId() {
                return id;
            }

            public List<String> getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
            }

            public String getNamePy() {
                return namePy;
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

            public void setFollowed(boolean followed) {
                this.followed = followed;
            }
        }
    }
}
