/*
 * Carries a list of entries, each with an id, an integer version code and a url; the list is null
 * when the answer has no data field, and a missing mpVersionCode reads as 0.
 */
package com.pf.palmplanet.model;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET api/version/checkMpUpdate.
 */
public class CheckMpUpdateBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String uuuId;
        private int mpVersionCode;
        private String url;

        public String getUuuId() {
            return uuuId;
        }

        public int getMpVersionCode() {
            return mpVersionCode;
        }

        public String getUrl() {
            return url;
        }
    }
}
