/*
 * Paged list of posts: data holds records, and each record carries the post's text, pictures,
 * author, place, counts and optional goods and topic links. Setters exist only for the values that
 * can be changed on a record after parsing, such as praise state and count, picture height and
 * position.
 */
package com.pf.palmplanet.model.cmnity;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/destination/posts (and 12 more endpoints).
 */
public class BlogPlanetCommunityBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * It is null when the answer lacks records, so callers must handle both an empty page and
         * missing data.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            /**
             * jumpUrl and uuuid come as a pair here and again in GoodsShareBean, and the same pair
             * makes up each button in ComnityButtonMPBean.
             */
            private String jumpUrl;
            private String uuuid;
            private String mainPicture;
            private List<TopicListBean> topicList;
            private String avatarUrl;
            private String typeName;
            private String title;
            private String content;
            private String cityName;
            private String poiName;
            private String address;
            private String userName;
            /**
             * It is an int, so a missing value reads as 0; setPicHeight lets a height be stored on
             * the record after parsing.
             */
            private int picHeight;
            private String userId;
            /**
             * Counts in this record are Strings, so changing one means parsing it and writing back
             * text, for example turning "12" into "13".
             */
            private String praiseCount;
            /**
             * Paired with praiseCount; both have setters, so the record can be updated in place
             * when the praise state changes.
             */
            private boolean praiseStatus;
            private String id;
            /**
             * type and typeName are both Strings, and no mapping between them is done in this
             * class.
             */
            private String type;
            private String userLevel;
            /**
             * It is kept as raw text, and no date parsing happens in this class.
             */
            private String shootTime;
            private String commentCount;
            private String videoUrl;
            /**
             * A list of picture strings that is null when absent; mainPicture is a separate single
             * value.
             */
            private List<String> pic;
            private String goodsId;
            private String goodsName;
            /**
             * It is null when the answer omits goodsShare, so check it before reading the link
             * pair.
             */
            private GoodsShareBean goodsShare;
            private String viewCount;
            private int position;

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getUuuid() {
                return uuuid;
            }

            public String getMainPicture() {
                return mainPicture;
            }

            public void setMainPicture(String mainPicture) {
                this.mainPicture = mainPicture;
            }

            public List<TopicListBean> getTopicList() {
                return topicList;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCityName() {
                return cityName;
            }

            public String getPoiName() {
                return poiName;
            }

            public void setPoiName(String poiName) {
                this.poiName = poiName;
            }

            public String getAddress() {
                return address;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getPicHeight() {
                return picHeight;
            }

            public void setPicHeight(int picHeight) {
                this.picHeight = picHeight;
            }

            public String getUserId() {
                return userId;
            }

            public String getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(String praiseCount) {
                this.praiseCount = praiseCount;
            }

            public boolean isPraiseStatus() {
                return praiseStatus;
            }

            public void setPraiseStatus(boolean praiseStatus) {
                this.praiseStatus = praiseStatus;
            }

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getUserLevel() {
                return userLevel;
            }

            public String getShootTime() {
                return shootTime;
            }

            public String getCommentCount() {
                return commentCount;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public List<String> getPic() {
                return pic;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public GoodsShareBean getGoodsShare() {
                return goodsShare;
            }

            public String getViewCount() {
                return viewCount;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            /**
             * Holds the link pair for the goods attached to a post, read through getGoodsShare.
             */
            public static class GoodsShareBean {

                private String jumpUrl;
                private String uuuid;

                public String getJumpUrl() {
                    return jumpUrl;
                }

                public String getUuuid() {
                    return uuuid;
                }
            }

            /**
             * One topic attached to a post; topicList is null when the answer has none.
             */
            public static class TopicListBean {

                private String id;
                private String title;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
