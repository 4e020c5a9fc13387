/*
 * Reads the detail answer for one activity and keeps only its view count, as a string inside data.
 * data stays null when it is absent.
 */
package com.pf.palmplanet.model.cmnity;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * Answer of GET api/blog/activity/seeActivity/{activityId}.
 */
public class SquarePageDetailBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String viewCount;

        public String getViewCount() {
            return viewCount;
        }
    }
}
