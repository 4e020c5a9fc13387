/*
 * Lists privileges with icon, name and description, plus two fields, totalLines and expend, that
 * have setters and can change after the list is built.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/center/rank/allPrivilege (and 1 more endpoints).
 */
public class PPrivilegeBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Starts at 0 unless filled, and setTotalLines lets code store a value here after the item
         * is built.
         */
        private int totalLines;
        /**
         * Starts false unless filled, and setExpend changes it per item, so each row keeps its own
         * state.
         */
        private boolean expend;
        private String icon;
        private String name;
        private String desc;

        public int getTotalLines() {
            return totalLines;
        }

        public void setTotalLines(int totalLines) {
            this.totalLines = totalLines;
        }

        public boolean isExpend() {
            return expend;
        }

        public void setExpend(boolean expend) {
            this.expend = expend;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }
}
