/*
 * Holds one page of news records, reached through data.records. Each record reuses
 * HomeOverseasNewsBean.DataBean, so this answer and that one yield the same record type.
 */
package com.pf.palmplanet.model.dnation;

import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.model.home.HomeOverseasNewsBean;

import java.util.List;

/**
 * Answer of POST /api/news/info/newsPage (and 1 more endpoints).
 */
public class DnationAllNewsBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<HomeOverseasNewsBean.DataBean> records;

        public List<HomeOverseasNewsBean.DataBean> getRecords() {
            return records;
        }
    }
}
