/*
 * Models another user's profile: avatar, resume, name, level, id, a followed flag and several
 * counters, in a DataBean exposed through getters only. The counters are Strings, so a missing one
 * is null and arithmetic needs parsing.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * Answer of GET /api/center/other/{userId}.
 */
public class OtherPageInfoBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String avatarUrl;
        private String individualResume;
        private String userName;
        private String level;
        private String id;
        /**
         * A primitive, so it reads false when absent. It has no setter, so a new state needs a new
         * response object.
         */
        private boolean followed;
        /**
         * Like the other counts here, a String. Parse it with Integer.parseInt before adding, and
         * note that this throws on null.
         */
        private String followedCount;
        private String fansCount;
        private String praiseCount;
        private String dynamicCount;
        private String photoCount;
        private String articleCount;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getIndividualResume() {
            return individualResume;
        }

        public String getUserName() {
            return userName;
        }

        public String getLevel() {
            return level;
        }

        public String getId() {
            return id;
        }

        public boolean isFollowed() {
            return followed;
        }

        public String getFollowedCount() {
            return followedCount;
        }

        public String getFansCount() {
            return fansCount;
        }

        public String getPraiseCount() {
            return praiseCount;
        }

        public String getDynamicCount() {
            return dynamicCount;
        }

        public String getPhotoCount() {
            return photoCount;
        }

        public String getArticleCount() {
            return articleCount;
        }
    }
}
