/*
 * Holds the search type list from the answer, each type an id and name pair, both read-only
 * strings here.
 */
package com.pf.palmplanet.model.home;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/index/search/types.
 */
public class HomeSearchTypesBean extends BaseResponse {

    /**
     * Null unless the answer fills it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
