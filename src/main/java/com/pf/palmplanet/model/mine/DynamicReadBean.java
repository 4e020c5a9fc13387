/*
 * Holds the answer to marking one dynamic as read: a data object with a single status string, null
 * unless filled.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * Answer of GET /api/message/dynamic/read/{id}.
 */
public class DynamicReadBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }
}
