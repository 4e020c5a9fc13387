/*
 * data is a plain list of strings, null when the answer has none, and kept in the order received.
 */
package com.pf.palmplanet.model.cmnity;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/index/search/history (and 3 more endpoints).
 */
public class CmnitySearchHistoryBean extends BaseResponse {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
