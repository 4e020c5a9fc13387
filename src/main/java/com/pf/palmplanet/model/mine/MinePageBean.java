/*
 * Models the data for the user's own page: profile, counters, order shortcuts, tool lists and
 * store fields, all in one nested DataBean. Every counter is a String rather than a number, so
 * arithmetic needs parsing, and a missing value is null, not zero. travelOrders and moreTools
 * reuse HomeModuleBean.DataBean, so a change to that class also changes what these lists hold.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.model.home.HomeModuleBean;

import java.util.List;

/**
 * Answer of GET /api/center/mine.
 */
public class MinePageBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * All the count fields below are Strings. For example, "12" must go through
         * Integer.parseInt before it can be added, and parseInt throws on null or non-numeric
         * text.
         */
        private String draftCount;
        private String waitCheckCount;
        private String avatarUrl;
        private String individualResume;
        private String userName;
        private String level;
        private String followedCount;
        private String fansCount;
        private String praiseCount;
        private String viewCount;
        private String attentionStoreCount;
        /**
         * A subtitle String rather than a count, even though it sits among the order counters.
         */
        private String orderSubTitle;
        private String waitPayCount;
        private String waitReceivedCount;
        private String waitEvaluatedCount;
        private String afterSalesCount;
        /**
         * Spelled bindWx here but bindWX in LoginBean.DataBean. With no SerializedName annotation,
         * the field name is the JSON key, so renaming either field changes which key fills it.
         */
        private boolean bindWx;
        /**
         * Its elements share their type with HomeModuleBean, so a change there also changes what
         * this list and moreTools hold.
         */
        private List<HomeModuleBean.DataBean> travelOrders;
        private List<HomeModuleBean.DataBean> moreTools;
        private String dynamicCount;
        private String photoCount;
        private String articleCount;
        /**
         * storeId and storeModel are plain Strings with no default, so both are null when the
         * response leaves them out.
         */
        private String storeId;
        private String storeModel;

        public String getDraftCount() {
            return draftCount;
        }

        public String getWaitCheckCount() {
            return waitCheckCount;
        }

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

        public String getFollowedCount() {
            return followedCount;
        }

        public String getFansCount() {
            return fansCount;
        }

        public String getPraiseCount() {
            return praiseCount;
        }

        public String getViewCount() {
            return viewCount;
        }

        public String getAttentionStoreCount() {
            return attentionStoreCount;
        }

        public String getOrderSubTitle() {
            return orderSubTitle;
        }

        public String getWaitPayCount() {
            return waitPayCount;
        }

        public String getWaitReceivedCount() {
            return waitReceivedCount;
        }

        public String getWaitEvaluatedCount() {
            return waitEvaluatedCount;
        }

        public String getAfterSalesCount() {
            return afterSalesCount;
        }

        public boolean isBindWx() {
            return bindWx;
        }

        public List<HomeModuleBean.DataBean> getTravelOrders() {
            return travelOrders;
        }

        public List<HomeModuleBean.DataBean> getMoreTools() {
            return moreTools;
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

        public String getStoreId() {
            return storeId;
        }

        public String getStoreModel() {
            return storeModel;
        }
    }
}
