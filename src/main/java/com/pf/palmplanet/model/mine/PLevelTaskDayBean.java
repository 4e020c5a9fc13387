/*
 * Lists pairs of title and description, one DataBean each, exposed through getters only.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/center/rank/daily/task/remark.
 */
public class PLevelTaskDayBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        /**
         * Keep the field name desc as it is, since with no annotation it is also the key the value
         * is read from.
         */
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
