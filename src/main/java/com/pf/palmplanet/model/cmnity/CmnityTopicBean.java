/*
 * A list of topics under data, each with an id, pictures, a title, a view count and a follow
 * state; only the follow state has a setter.
 */
package com.pf.palmplanet.model.cmnity;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET api/blog/found/blogHotTopic/{limit} (and 1 more endpoints).
 */
public class CmnityTopicBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private List<String> pic;
        private String title;
        private String viewCount;
        /**
         * Gson matches the field name, so the JSON key must be isFollowed; the getter name
         * isIsFollowed is built from that field name.
         */
        private boolean isFollowed;

        public String getId() {
            return id;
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

        public boolean isIsFollowed() {
            return isFollowed;
        }

        public void setIsFollowed(boolean isFollowed) {
            this.isFollowed = isFollowed;
        }
    }
}
