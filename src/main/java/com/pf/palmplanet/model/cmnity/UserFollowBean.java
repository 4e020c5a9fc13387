/*
 * Carries the result of a follow request as a single unparsed string in data, which is null if
 * absent.
 */
package com.pf.palmplanet.model.cmnity;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * Answer of GET api/blog/user/follow/{userId} (and 1 more endpoints).
 */
public class UserFollowBean extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
