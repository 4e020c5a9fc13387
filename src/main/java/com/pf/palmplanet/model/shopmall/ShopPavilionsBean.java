/*
 * Models a response listing pavilion entries as a two-level tree on top of BaseResponse. The outer
 * list holds DataBean entries with names, text, background and poi fields, and each DataBean
 * carries its own list of ChildrenBean entries. ChildrenBean repeats those fields and adds
 * jumpUrl, type and uuuid. Its own children field is an untyped Object, so any deeper level is not
 * modelled as beans. All accessors store and return values unchanged.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

public class ShopPavilionsBean extends BaseResponse {

    /**
     * Null until set. A missing list and an empty list are distinct states, and code walking the
     * tree must check data, each children list and each entry before use.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One top-level entry. Its children list is the only typed link to the next level, and the
     * getter returns the same list instance that was set.
     */
    public static class DataBean {

        private String background;
        private String content;
        private String desc;
        private String localPavilionId;
        private String localPavilionName;
        /**
         * localPavilionNamePy is a separate string kept beside localPavilionName; nothing here
         * derives one from the other.
         */
        private String localPavilionNamePy;
        private String poiId;
        private String poiType;
        private List<ChildrenBean> children;

        public String getBackground() {
            return background;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public String getContent() {
            return content;
        }

        public String getDesc() {
            return desc;
        }

        public String getLocalPavilionId() {
            return localPavilionId;
        }

        public String getLocalPavilionName() {
            return localPavilionName;
        }

        public String getLocalPavilionNamePy() {
            return localPavilionNamePy;
        }

        public String getPoiId() {
            return poiId;
        }

        public String getPoiType() {
            return poiType;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setLocalPavilionId(String localPavilionId) {
            this.localPavilionId = localPavilionId;
        }

        public void setLocalPavilionName(String localPavilionName) {
            this.localPavilionName = localPavilionName;
        }

        public void setLocalPavilionNamePy(String localPavilionNamePy) {
            this.localPavilionNamePy = localPavilionNamePy;
        }

        public void setPoiId(String poiId) {
            this.poiId = poiId;
        }

        public void setPoiType(String poiType) {
            this.poiType = poiType;
        }

        /**
         * Second-level entry with the same identifying and display fields as DataBean, plus
         * jumpUrl, type and uuuid.
         */
        public static class ChildrenBean {

            private String background;
            /**
             * Typed as Object, so whatever value is set here is held without a known shape.
             * Reading it needs an instanceof check and a cast by the caller.
             */
            private Object children;
            private String content;
            private String desc;
            private String jumpUrl;
            private String localPavilionId;
            private String localPavilionName;
            private String localPavilionNamePy;
            private String poiId;
            private String poiType;
            private String type;
            private String uuuid;

            public String getBackground() {
                return background;
            }

            public Object getChildren() {
                return children;
            }

            public String getContent() {
                return content;
            }

            public String getDesc() {
                return desc;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getLocalPavilionId() {
                return localPavilionId;
            }

            public String getLocalPavilionName() {
                return localPavilionName;
            }

            public String getLocalPavilionNamePy() {
                return localPavilionNamePy;
            }

            public String getPoiId() {
                return poiId;
            }

            public String getPoiType() {
                return poiType;
            }

            public String getType() {
                return type;
            }

            public String getUuuid() {
                return uuuid;
            }

            public void setBackground(String background) {
                this.background = background;
            }

            /**
             * Accepts any object, so no check ties the stored value to ChildrenBean or to a list.
             */
            public void setChildren(Object children) {
                this.children = children;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setLocalPavilionId(String localPavilionId) {
                this.localPavilionId = localPavilionId;
            }

            public void setLocalPavilionName(String localPavilionName) {
                this.localPavilionName = localPavilionName;
            }

            public void setLocalPavilionNamePy(String localPavilionNamePy) {
                this.localPavilionNamePy = localPavilionNamePy;
            }

            public void setPoiId(String poiId) {
                this.poiId = poiId;
            }

            public void setPoiType(String poiType) {
                this.poiType = poiType;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUuuid(String uuuid) {
                this.uuuid = uuuid;
            }
        }
    }
}
