/*
 * Holds one page of shops, reached through data.records. Each record reuses
 * DnationNSupermarketBean.DataBean, so paged and unpaged shop answers yield the same row type.
 */
package com.pf.palmplanet.model.dnation;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/index/list/supermarket (and 2 more endpoints).
 */
public class DnationPageSupermarketBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DnationNSupermarketBean.DataBean> records;

        public List<DnationNSupermarketBean.DataBean> getRecords() {
            return records;
        }
    }
}
