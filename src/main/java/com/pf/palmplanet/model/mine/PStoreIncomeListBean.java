/*
 * Holds income figures: a balance, a total inflow, a total outflow and a list of single flow
 * entries, each describing one amount change with its order and goods. The outer class adds one
 * DataBean payload on top of BaseResponse. DataBean owns the three totals and the FlowingBean
 * list, and each FlowingBean is a flat record of one movement. No code here relates the totals to
 * the list entries, and every value reads back exactly as it was set.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

public class PStoreIncomeListBean extends BaseResponse {

    /**
     * Null until setData is called, and the getter returns it as is, so callers must check it
     * before reading any total or the list.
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
        private double inFlowing;
        private double outFlowing;
        /**
         * Stays null, not an empty list, when it is never set, so iterate only after a null check.
         */
        private List<FlowingBean> flowing;

        public double getBalanceAmount() {
            return balanceAmount;
        }

        public double getInFlowing() {
            return inFlowing;
        }

        public double getOutFlowing() {
            return outFlowing;
        }

        public List<FlowingBean> getFlowing() {
            return flowing;
        }

        public void setBalanceAmount(double balanceAmount) {
            this.balanceAmount = balanceAmount;
        }

        public void setInFlowing(double inFlowing) {
            this.inFlowing = inFlowing;
        }

        public void setOutFlowing(double outFlowing) {
            this.outFlowing = outFlowing;
        }

        public void setFlowing(List<FlowingBean> flowing) {
            this.flowing = flowing;
        }

        public static class FlowingBean {

            /**
             * A double, so adding several amounts can pick up binary rounding (0.1 + 0.2 gives
             * 0.30000000000000004); round or format before showing a sum.
             */
            private double amountChange;
            /**
             * A long whose unit is not fixed by this class; convert it with the same unit the
             * producer used.
             */
            private long creationTime;
            private String goodsName;
            private String number;
            private String orderNo;
            private String typeName;

            public double getAmountChange() {
                return amountChange;
            }

            public long getCreationTime() {
                return creationTime;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getNumber() {
                return number;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setAmountChange(double amountChange) {
                this.amountChange = amountChange;
            }

            public void setCreationTime(long creationTime) {
                this.creationTime = creationTime;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }
    }
}
