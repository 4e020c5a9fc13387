/*
 * Detail answer whose data reuses TopicDetailBean.DataBean and adds namePy.
 */
package com.pf.palmplanet.model.cmnity;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * Answer of GET api/blog/cityParty/{cityPartyId}.
 */
public class CityPartyDetailBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Because of the subclassing, Gson fills inherited and added fields from one JSON object, and
     * code that expects TopicDetailBean.DataBean can take this data too.
     */
    public static class DataBean extends TopicDetailBean.DataBean {

        private String namePy;

        public String getNamePy() {
            return namePy;
        }
    }
}
