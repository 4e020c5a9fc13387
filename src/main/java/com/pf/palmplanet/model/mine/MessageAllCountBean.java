/*
 * Holds one total as a String in data, so it must be parsed before any arithmetic.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * Answer of GET /api/message/index/allCount.
 */
public class MessageAllCountBean extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
