/*
 * Carries a summary of figures in one DataBean: a balance and todayUp as doubles, a name, and
 * three counts. The outer class adds this payload to BaseResponse, and DataBean only stores and
 * returns each value.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

public class PStoreStaticsBean extends BaseResponse{

    /**
     * Null until set, so check it before reading any figure.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private double balanceAmount;
        /**
         * The three counts are Strings, not numbers. They can be shown unchanged, but they must be
         * parsed before any arithmetic, with a guard for null or non-numeric text.
         */
        private String goodsCount;
        private String imCount;
        private String orderCount;
        private String storeName;
        private double todayUp;

        public double getBalanceAmount() {
            return balanceAmount;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public String getImCount() {
            return imCount;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public String getStoreName() {
            return storeName;
        }

        public double getTodayUp() {
            return todayUp;
        }

        public void setBalanceAmount(double balanceAmount) {
            this.balanceAmount = balanceAmount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public void setImCount(String imCount) {
            this.imCount = imCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setTodayUp(double todayUp) {
            this.todayUp = todayUp;
        }
    }
}
