/*
 * Paged response wrapper: the city items sit in data.records, not directly in data, and use the
 * ShopPavilionsBean.DataBean.ChildrenBean type.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/mall/local/pageCities (and 1 more endpoints).
 */
public class ShopLocalPlaceCitiesBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * records is null, not empty, when the page object lacks that key.
     */
    public static class DataBean {

        private List<ShopPavilionsBean.DataBean.ChildrenBean> records;

        public List<ShopPavilionsBean.DataBean.ChildrenBean> getRecords() {
            return records;
        }
    }
}
