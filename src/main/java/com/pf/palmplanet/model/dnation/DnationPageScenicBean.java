/*
 * Holds one page of scenic spots, reached through data.records. Each record is a
 * DnationNScenicBean.DataBean, so paged and unpaged answers share one row type.
 */
package com.pf.palmplanet.model.dnation;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/index/list/scenic (and 3 more endpoints).
 */
public class DnationPageScenicBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DnationNScenicBean.DataBean> records;

        public List<DnationNScenicBean.DataBean> getRecords() {
            return records;
        }
    }
}
