/*
 * Response carrying a list of coupon entries for a store. Each entry has identity, name, store id,
 * amounts, int codes, a time range, counts and a received flag. Entries hold values only: no
 * method compares times, checks a minimum or derives a status, so callers apply any such rules
 * themselves.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * @description: 商家优惠券列表模型对象
 **/
public class ShopStoreCouponListBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * attribution, preferentialType and status are int codes whose meanings are not defined in
         * this class. An unset code reads 0, like any other int.
         */
        private int attribution;
        /**
         * denomination is a double and minimum is an int. Each is stored as given, with no check
         * that one relates to the other.
         */
        private double denomination;
        /**
         * startTime and endTime are plain longs with no ordering check, so a range whose endTime
         * is before its startTime is accepted as is.
         */
        private long endTime;
        private int minimum;
        private String name;
        private int preferentialType;
        /**
         * Read through isReceived, the boolean getter form; it is false when never set.
         */
        private boolean received;
        /**
         * releaseCount and totalCount are strings, so any numeric comparison between them needs
         * parsing by the caller.
         */
        private String releaseCount;
        private ScopeOfApplicationBean scopeOfApplication;
        private long startTime;
        private int status;
        private String storeId;
        private String totalCount;

        public int getAttribution() {
            return attribution;
        }

        public double getDenomination() {
            return denomination;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public int getMinimum() {
            return minimum;
        }

        public String getName() {
            return name;
        }

        public int getPreferentialType() {
            return preferentialType;
        }

        public String getReleaseCount() {
            return releaseCount;
        }

        public ScopeOfApplicationBean getScopeOfApplication() {
            return scopeOfApplication;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public boolean isReceived() {
            return received;
        }

        public void setAttribution(int attribution) {
            this.attribution = attribution;
        }

        public void setDenomination(double denomination) {
            this.denomination = denomination;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMinimum(int minimum) {
            this.minimum = minimum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPreferentialType(int preferentialType) {
            this.preferentialType = preferentialType;
        }

        public void setReceived(boolean received) {
            this.received = received;
        }

        public void setReleaseCount(String releaseCount) {
            this.releaseCount = releaseCount;
        }

        public void setScopeOfApplication(ScopeOfApplicationBean scopeOfApplication) {
            this.scopeOfApplication = scopeOfApplication;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Declares no fields or methods, so an instance carries no values of its own.
         */
        public static class ScopeOfApplicationBean {
        }
    }
}
