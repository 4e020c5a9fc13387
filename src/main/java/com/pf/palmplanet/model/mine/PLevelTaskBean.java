/*
 * Lists daily tasks, each with a task name, an exp value, a list of tags, and a type, jumpUrl and
 * uuuid.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/center/rank/daily/task.
 */
public class PLevelTaskBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String taskName;
        /**
         * Kept as a String, so parse it before adding exp values together.
         */
        private String exp;
        /**
         * Null rather than empty when absent, so check it before iterating.
         */
        private List<String> tags;
        private String type;
        private String jumpUrl;
        private String uuuid;

        public String getTaskName() {
            return taskName;
        }

        public String getExp() {
            return exp;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getType() {
            return type;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getUuuid() {
            return uuuid;
        }
    }
}
