/*
 * A BaseResponse carrying one trip record that adds start and end city names to the fields
 * inherited from MineTripBean's record type.
 */
package com.pf.palmplanet.model.customization;

import com.pf.palmplanet.base2.BaseResponse;

public class MadedTravelInfoBean extends BaseResponse {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Because it extends RecordsBean, this DataBean can be passed wherever a RecordsBean is
     * expected, with the two city names as extra fields.
     */
    public static class DataBean extends MineTripBean.DataBean.RecordsBean {
        /**
         * endCityName : 北京市
         * startCityName : 上海市
         */

        private String endCityName;
        private String startCityName;

        public String getEndCityName() {
            return endCityName;
        }

        public String getStartCityName() {
            return startCityName;
        }

        public void setEndCityName(String endCityName) {
            this.endCityName = endCityName;
        }

        public void setStartCityName(String startCityName) {
            this.startCityName = startCityName;
        }
    }
}
