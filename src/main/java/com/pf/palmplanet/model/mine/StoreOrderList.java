/*
 * Models a page of store orders. Each record holds the goods picture and name, the customer's
 * avatar and name, a status name, a final price, a spec name and a number, all as read-only text.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/store/orders.
 */
public class StoreOrderList extends BaseResponse {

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

            private String mainPicture;
            private String customerAvatar;
            private String customerName;
            /**
             * A text value returned as is, since no code-to-name mapping happens here.
             */
            private String statusName;
            private String name;
            /**
             * Kept as a String, so parse it, for example with new BigDecimal("19.90"), before any
             * arithmetic.
             */
            private String finalPrice;
            private String speName;
            /**
             * A String even when it holds digits, so compared as text "10" sorts before "9".
             */
            private String number;

            public String getMainPicture() {
                return mainPicture;
            }

            public String getCustomerAvatar() {
                return customerAvatar;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getStatusName() {
                return statusName;
            }

            public String getName() {
                return name;
            }

            public String getFinalPrice() {
                return finalPrice;
            }

            public String getSpeName() {
                return speName;
            }

            public String getNumber() {
                return number;
            }
        }
    }
}
