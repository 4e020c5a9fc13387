/*
 * Holds one page of food places, reached through data.records. Each record reuses
 * DnationNDeliciousBean.DataBean, so paged and unpaged food answers yield the same row type.
 */
package com.pf.palmplanet.model.dnation;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/index/list/delicious (and 2 more endpoints).
 */
public class DnationPageDeliciousBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DnationNDeliciousBean.DataBean> records;

        public List<DnationNDeliciousBean.DataBean> getRecords() {
            return records;
        }
    }
}
