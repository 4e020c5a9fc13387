/*
 * The answer's data is a single string; code and message come from BaseResponse.
 */
package com.pf.palmplanet.model;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * Answer of POST /api/custom/edit/deleteTravelScenic (and 4 more endpoints).
 */
public class ComDataBean extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
