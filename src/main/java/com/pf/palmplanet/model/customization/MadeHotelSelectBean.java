/*
 * Reads a page of selectable hotels. Its records reuse
 * MadeEditDetailBean.DataBean.DayLineHotelsBean.PointBeanX, so an entry can be passed wherever
 * that nested type is expected, without conversion.
 */
package com.pf.palmplanet.model.customization;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/custom/edit/hotelList.
 */
public class MadeHotelSelectBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<MadeEditDetailBean.DataBean.DayLineHotelsBean.PointBeanX> records;

        public List<MadeEditDetailBean.DataBean.DayLineHotelsBean.PointBeanX> getRecords() {
            return records;
        }
    }
}
