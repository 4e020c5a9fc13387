/*
 * One string in data, alongside the inherited code and message.
 */
package com.pf.palmplanet.model;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * Answer of POST api/file/upload (and 1 more endpoints).
 */
public class UploadImgBean extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
