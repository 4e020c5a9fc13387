/*
 * Holds a paged list of travel orders read from a JSON response: the BaseResponse subclass wraps
 * one DataBean, which carries page counters and a list of RecordsBean, and each record may carry
 * an OriginBean. Gson fills the fields by their names, except OriginBean.codeX, which takes the
 * JSON key "code". The classes only store values and never compute, check or convert them, so a
 * key missing from the JSON leaves objects null and the int and long fields at 0.
 * TravelOrderOneBean reuses RecordsBean as its single-order payload.
 */
package com.pf.palmplanet.model.shopmall;

import com.google.gson.annotations.SerializedName;
import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

public class TravelOrderListBean extends BaseResponse {

    /**
     * Null until set or deserialized, so callers of getData() must handle a missing data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Page envelope: the four int counters sit beside records, and nothing here keeps them
     * consistent with records.size(), so use the list itself to decide what to draw.
     */
    public static class DataBean {

        private int size;
        private int total;
        private int current;
        private int pages;
        /**
         * Null, not empty, when the JSON has no records key, because Gson then leaves the field at
         * its default.
         */
        private List<RecordsBean> records;

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One order row; TravelOrderOneBean reuses this type for a single-order response, so a
         * field added here appears in both.
         */
        public static class RecordsBean {

            private OriginBean origin;
            private String jumpUrl;
            private String travelOrderId;
            private String statusName;
            private String mainPicture;
            /**
             * The only numeric scalar in a record; the prices and days below stay Strings, so they
             * are kept exactly as sent and never parsed here.
             */
            private long startDate;
            private String finalPrice;
            private String days;
            private String name;
            private String uuuid;
            private String allPrice;
            private String type;
            private String typeName;
            /**
             * Stays null when the key is absent, so check it before iterating.
             */
            private List<OrderButtonsBean> buttons;

            public OriginBean getOrigin() {
                return origin;
            }

            public void setOrigin(OriginBean origin) {
                this.origin = origin;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public String getTravelOrderId() {
                return travelOrderId;
            }

            public void setTravelOrderId(String travelOrderId) {
                this.travelOrderId = travelOrderId;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public String getMainPicture() {
                return mainPicture;
            }

            public void setMainPicture(String mainPicture) {
                this.mainPicture = mainPicture;
            }

            public long getStartDate() {
                return startDate;
            }

            public void setStartDate(long startDate) {
                this.startDate = startDate;
            }

            public String getFinalPrice() {
                return finalPrice;
            }

            public void setFinalPrice(String finalPrice) {
                this.finalPrice = finalPrice;
            }

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUuuid() {
                return uuuid;
            }

            public void setUuuid(String uuuid) {
                this.uuuid = uuuid;
            }

            public String getAllPrice() {
                return allPrice;
            }

            public void setAllPrice(String allPrice) {
                this.allPrice = allPrice;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public List<OrderButtonsBean> getButtons() {
                return buttons;
            }

            public void setButtons(List<OrderButtonsBean> buttons) {
                this.buttons = buttons;
            }

            public static class OriginBean {

                /**
                 * Through this annotation Gson reads the JSON key "code" into codeX; renaming the
                 * Java field is harmless, but changing the annotation value breaks the mapping.
                 */
                @SerializedName(value = "code")
                private String codeX;
                private String name;

                public String getCodeX() {
                    return codeX;
                }

                public void setCodeX(String codeX) {
                    this.codeX = codeX;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }


        }
    }
}
