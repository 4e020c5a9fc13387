/*
 * Holds one page of hotel records, reached through data.records. Price, score and level all arrive
 * as strings. A screen that sorts or compares them must parse each one and handle null or
 * non-numeric text itself.
 */
package com.pf.palmplanet.model.customization;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/custom/create/vacation.
 */
public class MadeHotelBean extends BaseResponse {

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

            private String image;
            /**
             * Because price is text, "100" and "100.00" count as different values here.
             */
            private String price;
            private String hotelName;
            private String score;
            private String level;
            private String address;

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }

            public String getHotelName() {
                return hotelName;
            }

            public String getScore() {
                return score;
            }

            public String getLevel() {
                return level;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
