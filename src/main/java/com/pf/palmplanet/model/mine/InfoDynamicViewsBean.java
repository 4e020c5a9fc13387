/*
 * Holds a list of entries, each with a type, code, icon and dot flag, alongside the common fields
 * inherited from BaseResponse.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/message/dynamic/allViews.
 */
public class InfoDynamicViewsBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        private String code;
        private String icon;
        /**
         * A primitive, so it reads false when the entry carries no value, while the String fields
         * stay null.
         */
        private boolean dot;

        public String getType() {
            return type;
        }

        public String getCode() {
            return code;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isDot() {
            return dot;
        }
    }
}
