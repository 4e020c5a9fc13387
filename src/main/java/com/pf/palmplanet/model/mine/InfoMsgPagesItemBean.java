/*
 * Carries a single InfoMsgPagesInBean as data, the same row type that the paged message list
 * holds.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * Answer of GET /api/message/index/read/{id} (and 1 more endpoints).
 */
public class InfoMsgPagesItemBean extends BaseResponse {

    private InfoMsgPagesInBean data;

    public InfoMsgPagesInBean getData() {
        return data;
    }
}
