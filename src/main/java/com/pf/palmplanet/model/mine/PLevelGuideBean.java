/*
 * Holds one String in data and nothing else, and its format is not checked here.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * Answer of GET /api/center/rank/guide/table.
 */
public class PLevelGuideBean extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
