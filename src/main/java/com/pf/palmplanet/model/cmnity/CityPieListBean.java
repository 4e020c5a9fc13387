/*
 * A bare list under data, where each entry has an id, a title, a follow count and pictures; the
 * list is null when data is absent.
 */
package com.pf.palmplanet.model.cmnity;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET api/blog/found/blogHotCityParty/{limit} (and 1 more endpoints).
 */
public class CityPieListBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        /**
         * The count is a String, so sorting or arithmetic on it needs parsing first.
         */
        private String followCount;
        private List<String> pic;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getFollowCount() {
            return followCount;
        }

        public List<String> getPic() {
            return pic;
        }
    }
}
