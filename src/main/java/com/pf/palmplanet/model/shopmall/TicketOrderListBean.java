/*
 * Response for a paged list of ticket orders. DataBean holds the paging numbers current, pages,
 * size and total, plus the records on the page. Each RecordsBean is one order with name, location,
 * picture, number, status name, prices as strings, a use date as a long and a list of
 * OrderButtonsBean entries. TicketOrderOneBean reuses RecordsBean for a single order.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * @description: 景点订单分页对象
 **/
public class TicketOrderListBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The four paging ints are stored as sent and are not derived from each other. For
         * example, total 45 with size 10 gives pages 5 only if that value is set, since nothing
         * here computes it. Unset values read 0.
         */
        private int current;
        private int pages;
        private int size;
        private int total;
        /**
         * records is kept apart from size, so its length is never checked against it. The getter
         * returns the stored list itself.
         */
        private List<RecordsBean> records;

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One ticket order; this class is also the data type of TicketOrderOneBean.
         */
        public static class RecordsBean {

            /**
             * allPrice and finalPrice are Strings here, unlike the double prices of
             * ShopOrderItemBean, so any arithmetic on them needs parsing by the caller.
             */
            private String allPrice;
            private String finalPrice;
            private String jumpUrl;
            private String locationName;
            private String mainPicture;
            private String name;
            private String number;
            private String statusName;
            private String ticketOrderId;
            private String type;
            /**
             * useDate is a plain long that reads 0 when never set.
             */
            private long useDate;
            private String uuuid;
            /**
             * buttons uses the same OrderButtonsBean element type as ShopOrderItemBean, so one
             * List<OrderButtonsBean> handling path fits both kinds of order.
             */
            private List<OrderButtonsBean> buttons;

            public String getAllPrice() {
                return allPrice;
            }

            public List<OrderButtonsBean> getButtons() {
                return buttons;
            }

            public String getFinalPrice() {
                return finalPrice;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getLocationName() {
                return locationName;
            }

            public String getMainPicture() {
                return mainPicture;
            }

            public String getName() {
                return name;
            }

            public String getNumber() {
                return number;
            }

            public String getStatusName() {
                return statusName;
            }

            public String getTicketOrderId() {
                return ticketOrderId;
            }

            public String getType() {
                return type;
            }

            public long getUseDate() {
                return useDate;
            }

            public String getUuuid() {
                return uuuid;
            }

            public void setAllPrice(String allPrice) {
                this.allPrice = allPrice;
            }

            public void setButtons(List<OrderButtonsBean> buttons) {
                this.buttons = buttons;
            }

            public void setFinalPrice(String finalPrice) {
                this.finalPrice = finalPrice;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setLocationName(String locationName) {
                this.locationName = locationName;
            }

            public void setMainPicture(String mainPicture) {
                this.mainPicture = mainPicture;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public void setTicketOrderId(String ticketOrderId) {
                this.ticketOrderId = ticketOrderId;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUseDate(long useDate) {
                this.useDate = useDate;
            }

            public void setUuuid(String uuuid) {
                this.uuuid = uuuid;
            }
        }
    }
}
