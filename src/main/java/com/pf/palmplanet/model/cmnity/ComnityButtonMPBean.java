/*
 * data holds three buttons, dynamic, article and photo, each the same ButtonBean of jumpUrl and
 * uuuid; a button missing from the answer is null.
 */
package com.pf.palmplanet.model.cmnity;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * Answer of GET /api/blog/found/buttons.
 */
public class ComnityButtonMPBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ButtonBean dynamic;
        private ButtonBean article;
        private ButtonBean photo;

        public ButtonBean getDynamic() {
            return dynamic;
        }

        public ButtonBean getArticle() {
            return article;
        }

        public ButtonBean getPhoto() {
            return photo;
        }

        /**
         * It is shared by all three buttons, so a field added here appears on each of them.
         */
        public static class ButtonBean {

            private String jumpUrl;
            private String uuuid;

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getUuuid() {
                return uuuid;
            }
        }
    }
}
