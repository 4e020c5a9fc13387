/*
 * Lists message entries, each with type, jumpUrl, uuuid, icon, count, title, date and info. Only
 * getters exist, so an entry cannot be changed once it is filled.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/message/index/allViews.
 */
public class InfoMsgViewsBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        private String jumpUrl;
        private String uuuid;
        private String icon;
        /**
         * An int that reads 0 when absent, unlike the String fields beside it, which stay null.
         */
        private int count;
        private String title;
        /**
         * Kept as the received String, since nothing here parses or formats it.
         */
        private String date;
        private String info;

        public String getType() {
            return type;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getUuuid() {
            return uuuid;
        }

        public String getIcon() {
            return icon;
        }

        public int getCount() {
            return count;
        }

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getInfo() {
            return info;
        }
    }
}
