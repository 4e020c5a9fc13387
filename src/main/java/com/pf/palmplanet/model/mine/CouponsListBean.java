/*
 * Holds one page of the user's coupons from the answer. The page wraps a records list, and each
 * record gives the coupon's preferential type as a number and a name, its denomination, minimum,
 * end time, store name, two description parts and the jump target fields. Only totalLines and
 * expend have setters, so callers can store extra state on a parsed record; they start at 0 and
 * false unless set.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/center/mine/coupons.
 */
public class CouponsListBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private int preferentialType;
            /**
             * A double, so fractional amounts such as 5.5 keep their fraction; a value of 0 means
             * the answer left it out or sent 0.
             */
            private double denomination;
            private String desPre;
            private String desEnd;
            private int totalLines;
            private boolean expend;
            /**
             * A long number that reads 0 if the answer leaves it out; no unit or conversion is
             * applied here.
             */
            private long endTime;
            /**
             * The minimum is text while the denomination is a double, so comparing the two needs
             * parsing first.
             */
            private String minimum;
            private String preferentialTypeName;
            private String storeName;
            private String type;
            private String jumpUrl;
            private String uuuid;

            public int getPreferentialType() {
                return preferentialType;
            }

            public double getDenomination() {
                return denomination;
            }

            public String getDesPre() {
                return desPre;
            }

            public String getDesEnd() {
                return desEnd;
            }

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

            public long getEndTime() {
                return endTime;
            }

            public String getMinimum() {
                return minimum;
            }

            public String getPreferentialTypeName() {
                return preferentialTypeName;
            }

            public String getStoreName() {
                return storeName;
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
}
