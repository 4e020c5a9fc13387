/*
 * Represents one row of a sectioned city list. A row is either a header built from a header
 * string, or a city row holding a CitySelectBean. The pys string sits beside both kinds of row and
 * is set separately. CitySelectBean implements Serializable with a fixed serialVersionUID, so its
 * serialized form stays readable only while that value and its fields stay compatible.
 */
package com.pf.palmplanet.model.dnation;

import cn.rallera.cplibrary.util.StringUtils;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class GirdSideBarWithPinYinBean extends SectionEntity<GirdSideBarWithPinYinBean.CitySelectBean> {
    public String pys;

    public String getPys() {
        return pys;
    }

    public void setPys(String pys) {
        this.pys = pys;
    }

    /**
     * Header row: SectionEntity marks it as a header and keeps the text, and no CitySelectBean is
     * attached.
     */
    public GirdSideBarWithPinYinBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * City row carrying bean as its payload; pys is not set here and stays null until setPys is
     * called.
     */
    public GirdSideBarWithPinYinBean(CitySelectBean bean) {
        super(bean);
    }

    public static class CitySelectBean implements Serializable {
        private static final long serialVersionUID = -4217326945267620083L;

        private String cityId;
        private String cityName;
        private String imgUrl;
        private boolean isLoc;

        public CitySelectBean() {
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * True when StringUtils.isEmptyOrNullString judges cityId empty. The name-only constructor
         * leaves cityId null, while the two- and three-argument constructors set whatever id they
         * are given.
         */
        public boolean isHistory() {
            return StringUtils.isEmptyOrNullString(cityId);
        }

        public boolean isLoc() {
            return isLoc;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLoc(boolean loc) {
            isLoc = loc;
        }

        /**
         * Leaves cityId and imgUrl null and isLoc false.
         */
        public CitySelectBean(String cityName) {
            this.cityName = cityName;
        }

        public CitySelectBean(String cityId, String cityName) {
            this.cityId = cityId;
            this.cityName = cityName;
        }

        public CitySelectBean(String cityId, String cityName, String imgUrl) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.imgUrl = imgUrl;
        }


    }
}
