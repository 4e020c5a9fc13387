/*
 * Response carrying one store's details in a DataBean. These are identifiers, name and type, star
 * scores as doubles, a followed flag, a customer service link, a BaseInfoBean of address and
 * picture text, and two separate banner lists. Each nested bean only stores and returns values,
 * and nothing computes or checks one score from the others. Callers reach everything through
 * getData, which returns null until set.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * @description: 获取商家信息模型对象
 **/
public class ShopStoreInfoBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * baseInfo is a separate object that may be null, so reading its address or mainPicture
         * needs a null check on it first.
         */
        private BaseInfoBean baseInfo;
        /**
         * comprehensiveStars, goodsStars, logisticsServiceStarts and storeStars are stored
         * independently. comprehensiveStars is not averaged from the others here, and any unset
         * score reads 0.0.
         */
        private double comprehensiveStars;
        private String customerServiceUrl;
        /**
         * Read through isFollowed; it is false when never set.
         */
        private boolean followed;
        /**
         * funsCount is a String, so callers either show it as text or parse it; it is not counted
         * here.
         */
        private String funsCount;
        private double goodsStars;
        private double logisticsServiceStarts;
        private String name;
        private String storeId;
        private String storeNo;
        private double storeStars;
        private String type;
        /**
         * banner holds plain strings and banners holds BannersBean objects. They are distinct
         * fields with separate accessors, so setting one leaves the other untouched.
         */
        private List<String> banner;
        private List<BannersBean> banners;

        /**
         * Returns the stored list itself, not a copy, so edits made through it change this object.
         */
        public List<String> getBanner() {
            return banner;
        }

        public List<BannersBean> getBanners() {
            return banners;
        }

        public BaseInfoBean getBaseInfo() {
            return baseInfo;
        }

        public double getComprehensiveStars() {
            return comprehensiveStars;
        }

        public String getCustomerServiceUrl() {
            return customerServiceUrl;
        }

        public String getFunsCount() {
            return funsCount;
        }

        public double getGoodsStars() {
            return goodsStars;
        }

        public double getLogisticsServiceStarts() {
            return logisticsServiceStarts;
        }

        public String getName() {
            return name;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreNo() {
            return storeNo;
        }

        public double getStoreStars() {
            return storeStars;
        }

        public String getType() {
            return type;
        }

        public boolean isFollowed() {
            return followed;
        }

        public void setBanner(List<String> banner) {
            this.banner = banner;
        }

        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        public void setBaseInfo(BaseInfoBean baseInfo) {
            this.baseInfo = baseInfo;
        }

        public void setComprehensiveStars(double comprehensiveStars) {
            this.comprehensiveStars = comprehensiveStars;
        }

        public void setCustomerServiceUrl(String customerServiceUrl) {
            this.customerServiceUrl = customerServiceUrl;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public void setFunsCount(String funsCount) {
            this.funsCount = funsCount;
        }

        public void setGoodsStars(double goodsStars) {
            this.goodsStars = goodsStars;
        }

        public void setLogisticsServiceStarts(double logisticsServiceStarts) {
            this.logisticsServiceStarts = logisticsServiceStarts;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setStoreNo(String storeNo) {
            this.storeNo = storeNo;
        }

        public void setStoreStars(double storeStars) {
            this.storeStars = storeStars;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Nested holder of four strings, reached through DataBean.getBaseInfo; each setter stores
         * its value unchanged.
         */
        public static class BaseInfoBean {

            private String address;//地址
            private String description;//描述
            private String location;
            private String mainPicture;//主图地址

            public String getAddress() {
                return address;
            }

            public String getDescription() {
                return description;
            }

            public String getLocation() {
                return location;
            }

            public String getMainPicture() {
                return mainPicture;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setMainPicture(String mainPicture) {
                this.mainPicture = mainPicture;
            }
        }

        /**
         * One banner entry of image, jumpUrl, target, type and uuuid strings, all stored as given,
         * with no check that a link is present.
         */
        public static class BannersBean {

            private String image;
            private String jumpUrl;
            private String target;
            private String type;
            private String uuuid;

            public String getImage() {
                return image;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getTarget() {
                return target;
            }

            public String getType() {
                return type;
            }

            public String getUuuid() {
                return uuuid;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setTarget(String target) {
                this.target = target;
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
