/*
 * Response holding a list of goods entries that extend ShopHomeGoodsBean.DataBean.RecordsBean with
 * extra fields. These are an activity tag, buy and least counts kept as strings, an end time as a
 * long and an old price as a double.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * @description: 秒杀商品实体模型类
 **/
public class ShopSeckillBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Inherits every field and accessor of ShopHomeGoodsBean.DataBean.RecordsBean, so an entry
     * here can be passed wherever that type is expected.
     */
    public static class DataBean extends ShopHomeGoodsBean.DataBean.RecordsBean {

        private String activityTag;
        private String buyCount;
        /**
         * A plain long that reads 0 when never set; nothing here checks it against any other time.
         */
        private long endTime;
        private String leastCount;
        private double oldPrice;

        public String getActivityTag() {
            return activityTag;
        }

        public String getBuyCount() {
            return buyCount;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getLeastCount() {
            return leastCount;
        }

        public double getOldPrice() {
            return oldPrice;
        }

        public void setActivityTag(String activityTag) {
            this.activityTag = activityTag;
        }

        public void setBuyCount(String buyCount) {
            this.buyCount = buyCount;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setLeastCount(String leastCount) {
            this.leastCount = leastCount;
        }

        public void setOldPrice(double oldPrice) {
            this.oldPrice = oldPrice;
        }
    }
}
