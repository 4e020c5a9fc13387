/*
 * Holds one page of user entries read from a server answer, as a records list inside data. Only
 * the follow state can change after reading: setFollowed is the one setter, and it rewrites that
 * row in place. Every other field stays as the answer gave it, or null when the answer left it
 * out.
 */
package com.pf.palmplanet.model.cmnity;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST api/blog/follow/followList/user (and 4 more endpoints).
 */
public class PageAllUserBean extends BaseResponse {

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
            private String avatarUrl;
            private String userName;
            private String individualResume;
            /**
             * followed is a string, not a boolean. setFollowed stores whatever text it is given,
             * and it changes only this record. Any list that holds the same object sees the new
             * value.
             */
            private String followed;
            private String userLevel;
            /**
             * cityCount and postCount are text, so a caller must parse them before comparing or
             * adding them.
             */
            private String cityCount;
            private String postCount;

            public String getId() {
                return id;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getUserName() {
                return userName;
            }

            public String getIndividualResume() {
                return individualResume;
            }

            public String getFollowed() {
                return followed;
            }

            public void setFollowed(String followed) {
                this.followed = followed;
            }

            public String getUserLevel() {
                return userLevel;
            }

            public String getCityCount() {
                return cityCount;
            }

            public String getPostCount() {
                return postCount;
            }
        }
    }
}
