/*
 * Holds the topic titles read from a server as a plain data array, and also defines the titles a
 * screen adds in code. Only the constructors set beanType, and it has no setter. select is changed
 * by the caller to mark the chosen title, and nothing here limits it to one title at a time.
 */
package com.pf.palmplanet.model.dnation;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/destination/topics/{cityId}.
 */
public class DnationTopicTitleBean extends BaseResponse {

    private List<DataBean> data;

    /**
     * Values of the "like" title: the type sent for "guess what you like" and for "all", and their labels.
     */
    public static final String guess = "guess";
    public static final String all = "all";
    public static final String guessTxt = "猜你喜欢";
    public static final String allTxt = "全部";

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Titles built in code: "like" (filters by type) and "find" (the button that opens topic search).
     */
    public enum BeanType {
        like, find
    }

    public static class DataBean {

        private String title;
        private boolean select;
        private BeanType beanType;
        /**
         * type has a setter because neither constructor takes one. For the like title it holds
         * guess or all from the constants above.
         */
        private String type;
        private String id;

        /**
         * Leaves title, type and id null and select false, so the caller must set a title before
         * the title is shown.
         */
        public DataBean(BeanType beanType) {
            this.beanType = beanType;
        }

        public DataBean(BeanType beanType, String title) {
            this.beanType = beanType;
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public BeanType getBeanType() {
            return beanType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }
    }
}
