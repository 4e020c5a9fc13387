/*
 * Holds one page of hotels, reached through data.records. Each record is a
 * DnationNHotelBean.DataBean, so this answer yields the same record type as that one.
 */
package com.pf.palmplanet.model.dnation;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/index/map/hotel.
 */
public class DnationPageHotelBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DnationNHotelBean.DataBean> records;

        public List<DnationNHotelBean.DataBean> getRecords() {
            return records;
        }
    }
}
