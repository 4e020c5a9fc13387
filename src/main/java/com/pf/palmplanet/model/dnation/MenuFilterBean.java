/*
 * Holds a filter-menu response as one data object mapped by Gson. The data groups the filter
 * options for a list page: categories, distances, sort ways, screens, districts and a special
 * list. Most groups pair a display name string with a list of options, but district and speList
 * have no name field. distance, sortWay and speList reuse MenuFilterInBean, while categories,
 * districts and screens have their own nested types. MenuFilterSectionBean can wrap lists of
 * MenuFilterInBean under a DataType.
 */
package com.pf.palmplanet.model.dnation;

import com.google.gson.annotations.SerializedName;
import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

public class MenuFilterBean extends BaseResponse {


    /**
     * Null until set, so callers check it before reading any group.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String categoryName;
        /**
         * Each CategoryBean gives a code and a smallCn label; the list is null until set.
         */
        private List<CategoryBean> category;

        private String distanceName;
        private List<MenuFilterInBean> distance;

        private String sortWayName;
        private List<MenuFilterInBean> sortWay;


        private String screenName;
        private List<ScreenBean> screen;

        /**
         * Unlike the other groups, this one has no paired name field such as categoryName or
         * distanceName.
         */
        private List<DistrictBean> district;

        /**
         * Also has no paired name field.
         */
        private List<MenuFilterInBean> speList;


        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        public String getDistanceName() {
            return distanceName;
        }

        public void setDistanceName(String distanceName) {
            this.distanceName = distanceName;
        }

        public List<MenuFilterInBean> getDistance() {
            return distance;
        }

        public void setDistance(List<MenuFilterInBean> distance) {
            this.distance = distance;
        }

        public String getSortWayName() {
            return sortWayName;
        }

        public void setSortWayName(String sortWayName) {
            this.sortWayName = sortWayName;
        }

        public List<MenuFilterInBean> getSortWay() {
            return sortWay;
        }

        public void setSortWay(List<MenuFilterInBean> sortWay) {
            this.sortWay = sortWay;
        }

        public List<DistrictBean> getDistrict() {
            return district;
        }

        public void setDistrict(List<DistrictBean> district) {
            this.district = district;
        }

        public String getScreenName() {
            return screenName;
        }

        public void setScreenName(String screenName) {
            this.screenName = screenName;
        }

        public List<ScreenBean> getScreen() {
            return screen;
        }

        public void setScreen(List<ScreenBean> screen) {
            this.screen = screen;
        }

        public List<MenuFilterInBean> getSpeList() {
            return speList;
        }

        public void setSpeList(List<MenuFilterInBean> speList) {
            this.speList = speList;
        }

        /**
         * One district, with adcode, citycode and cnName all kept as strings.
         */
        public static class DistrictBean {

            private String adcode;
            private String citycode;
            private String cnName;

            public String getAdcode() {
                return adcode;
            }

            public void setAdcode(String adcode) {
                this.adcode = adcode;
            }

            public String getCitycode() {
                return citycode;
            }

            public void setCitycode(String citycode) {
                this.citycode = citycode;
            }

            public String getCnName() {
                return cnName;
            }

            public void setCnName(String cnName) {
                this.cnName = cnName;
            }
        }

        /**
         * A screen group nests its own key, name and item list, so screen options form two levels:
         * the list of screens, then the items within each screen. PopFilterSection also carries a
         * screenKey alongside a header or a MenuFilterInBean row.
         */
        public static class ScreenBean {

            private String screenKey;
            private String screenName;
            private List<MenuFilterInBean> items;

            public String getScreenKey() {
                return screenKey;
            }

            public void setScreenKey(String screenKey) {
                this.screenKey = screenKey;
            }

            public String getScreenName() {
                return screenName;
            }

            public void setScreenName(String screenName) {
                this.screenName = screenName;
            }

            public List<MenuFilterInBean> getItems() {
                return items;
            }

            public void setItems(List<MenuFilterInBean> items) {
                this.items = items;
            }
        }

        public static class CategoryBean {

            /**
             * Gson reads and writes this field under the JSON key code, so renaming codeX in Java
             * leaves the key unchanged; without the annotation, Gson would look for codeX instead.
             */
            @SerializedName("code")
            private String codeX;
            private String smallCn;

            public String getCodeX() {
                return codeX;
            }

            public void setCodeX(String codeX) {
                this.codeX = codeX;
            }

            public String getSmallCn() {
                return smallCn;
            }

            public void setSmallCn(String smallCn) {
                this.smallCn = smallCn;
            }
        }
    }
}
