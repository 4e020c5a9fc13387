/*
 * Wraps a topic payload in a BaseResponse. The outer class holds one DataBean under data, and
 * DataBean keeps the topic's text, pictures, flags and counters. The counters are stored as
 * strings. Four of them (follow, post, praise, view) read back as "0" when unset or empty, so
 * display code can show them without a null check. commentCount has no such fallback and can
 * return null.
 */
package com.pf.palmplanet.model.cmnity;

import cn.rallera.cplibrary.util.StringUtils;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

public class TopicDetailBean extends BaseResponse {

    /**
     * The only payload. Nothing here creates a default, so getData returns null until setData
     * runs, and callers must check it before reading any counter.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the topic fields. Every field starts null or false until a setter fills it.
     */
    public static class DataBean {
        private String commentCount;
        private String content;
        private String followCount;
        private boolean followed;
        /**
         * Typed as Object, so callers must check the runtime type before using it as a string or
         * any other value.
         */
        private Object icon;
        private String id;
        private List<String> pic;
        private String postCount;
        private String praiseCount;
        private String showType;
        private String status;
        private String title;
        private String viewCount;

        /**
         * Returns the raw value, unlike the other counter getters, so null or an empty string
         * passes straight through.
         */
        public String getCommentCount() {
            return commentCount;
        }

        public String getContent() {
            return content;
        }

        public String getFollowCount() {
            // The library check covers both null and "". A value such as "12" is returned
            // unchanged, while null or "" becomes "0"; the same pattern repeats in the post,
            // praise and view getters.
            if (StringUtils.isEmptyOrNullString(followCount)) {
                return "0";
            }
            return followCount;
        }

        public Object getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public List<String> getPic() {
            return pic;
        }

        public String getPostCount() {
            if (StringUtils.isEmptyOrNullString(postCount)) {
                return "0";
            }
            return postCount;
        }

        public String getPraiseCount() {
            if (StringUtils.isEmptyOrNullString(praiseCount)) {
                return "0";
            }
            return praiseCount;
        }

        public String getShowType() {
            return showType;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getViewCount() {
            if (StringUtils.isEmptyOrNullString(viewCount)) {
                return "0";
            }
            return viewCount;
        }

        public boolean isFollowed() {
            return followed;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFollowCount(String followCount) {
            this.followCount = followCount;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }

        public void setPostCount(String postCount) {
            this.postCount = postCount;
        }

        public void setPraiseCount(String praiseCount) {
            this.praiseCount = praiseCount;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setViewCount(String viewCount) {
            this.viewCount = viewCount;
        }
    }
}
