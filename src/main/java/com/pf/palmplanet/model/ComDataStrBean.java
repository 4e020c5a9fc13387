/*
 * Same shape as ComDataBean: one string in data beside the inherited code and message.
 */
package com.pf.palmplanet.model;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * Answer of GET /api/index/search/randomSearchText.
 */
public class ComDataStrBean extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
