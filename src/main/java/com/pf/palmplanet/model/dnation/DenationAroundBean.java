/*
 * Wraps one nearby place of four kinds (scenic spot, hotel, food place or supermarket) as a single
 * row for a multi-type list. Each constructor stores the Type and fills one of the four bean
 * fields, leaving the other three null, so a reader must call the getter that matches getType.
 */
package com.pf.palmplanet.model.dnation;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DenationAroundBean implements MultiItemEntity {
    DnationNScenicBean.DataBean scenicBean;
    DnationNHotelBean.DataBean hotelBean;
    DnationNDeliciousBean.DataBean deliciousBean;
    DnationNSupermarketBean.DataBean marketBean;

    private Type type;

    public enum Type {
        SCENIC,
        HOTEL,
        DELICIOUS,
        MARKET
    }

    /**
     * Callers pass SCENIC here: the type is stored as given, and getItemType reads only the type,
     * not which bean is set.
     */
    public DenationAroundBean(Type type, DnationNScenicBean.DataBean scenicBean) {
        this.type = type;
        this.scenicBean = scenicBean;
    }

    public DnationNDeliciousBean.DataBean getDeliciousBean() {
        return deliciousBean;
    }

    public DnationNHotelBean.DataBean getHotelBean() {
        return hotelBean;
    }

    @Override
    public int getItemType() {
        // The item type is the enum ordinal, so SCENIC=0, HOTEL=1, DELICIOUS=2 and MARKET=3;
        // reordering the enum constants changes these codes.
        return type.ordinal();
    }

    public DnationNSupermarketBean.DataBean getMarketBean() {
        return marketBean;
    }

    public DnationNScenicBean.DataBean getScenicBean() {
        return scenicBean;
    }

    public Type getType() {
        return type;
    }

    public DenationAroundBean(Type type, DnationNHotelBean.DataBean hotelBean) {
        this.type = type;

        this.hotelBean = hotelBean;
    }

    public DenationAroundBean(Type type, DnationNDeliciousBean.DataBean deliciousBean) {
        this.type = type;
        this.deliciousBean = deliciousBean;
    }

    public DenationAroundBean(Type type, DnationNSupermarketBean.DataBean marketBean) {
        this.type = type;
        this.marketBean = marketBean;
    }
}
