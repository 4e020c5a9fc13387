/*
 * Holds a list of news items from the world news answer. Each item carries a jump target with its
 * type and uuuid, an image, a title, a category with its colour, a read count and an item id. Five
 * display fields have setters: image, title, category, colour and read count. Callers can
 * overwrite those on a parsed item, while the jump fields and item id stay as received.
 */
package com.pf.palmplanet.model.home;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/index/world/news (and 1 more endpoints).
 */
public class HomeOverseasNewsBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String jumpUrl;
        private String type;
        private String uuuid;
        private String image;
        private String itemTitle;
        private String category;
        /**
         * Kept as text, not a number, so it is shown as received and no arithmetic is done on it
         * here.
         */
        private String readCount;
        private String categoryColor;
        private String itemId;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getType() {
            return type;
        }

        public String getUuuid() {
            return uuuid;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getReadCount() {
            return readCount;
        }

        public void setReadCount(String readCount) {
            this.readCount = readCount;
        }

        public String getCategoryColor() {
            return categoryColor;
        }

        public void setCategoryColor(String categoryColor) {
            this.categoryColor = categoryColor;
        }

        public String getItemId() {
            return itemId;
        }
    }
}
