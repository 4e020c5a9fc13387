/*
 * Wraps one page of message rows as a list of InfoMsgPagesInBean records under data.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/message/index/pages.
 */
public class InfoMsgPagesBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null rather than an empty list when nothing fills it, so check it before iterating.
         */
        private List<InfoMsgPagesInBean> records;

        public List<InfoMsgPagesInBean> getRecords() {
            return records;
        }
    }
}
