/*
 * Plain holder for one goods type entry: an id, an icon string and a display name, all Strings
 * that stay null when absent from the input.
 */
package com.pf.palmplanet.model.shopmall;

public class TypesBean {

    private String goodsTypeId;
    private String icon;
    private String typeName;

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
