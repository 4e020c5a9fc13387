/*
 * Holds one line of a shop order as fields with plain getters and setters: the goods, store,
 * customer and order identifiers, five price figures, status values, display links, a list of
 * OrderButtonsBean entries and an untyped tags list. Every accessor except getStatus hands back
 * the stored value unchanged, so reference fields and lists may be null and unset doubles read
 * 0.0. getStatus alone rewrites its value, turning a status flagged as empty or null into an empty
 * string. ShopOrderOneBean uses this same class as its data.
 */
package com.pf.palmplanet.model.shopmall;

import cn.rallera.cplibrary.util.StringUtils;

import java.util.List;

/**
 * @description: 商店订单 - 单个订单商品对象
 **/
public class ShopOrderItemBean {

    private String activityName;
    /**
     * The five price figures (allPrice, discounts, finalPrice, oldPrice, unitPrice) are stored
     * independently. Nothing here derives finalPrice from allPrice and discounts, so each one must
     * be set on its own.
     */
    private double allPrice;
    private String customerId;
    private double discounts;
    private double finalPrice;
    private String goodsId;
    private String goodsName;
    private String goodsOrderId;
    private String goodsOrderNo;
    private String goodsSpeId;
    private String jumpUrl;
    private String mainPicture;
    /**
     * number is kept as a String rather than a numeric type, so any arithmetic on it needs a parse
     * by the caller.
     */
    private String number;
    private double oldPrice;
    private String speName;
    private String status;
    private String statusName;
    private String storeId;
    private String storeName;
    private String type;
    private double unitPrice;
    private String uuuid;
    /**
     * buttons and tags are held by reference, and the getters return the very list that was set,
     * so changes made through a returned list show in this object. tags has no element type, so
     * readers must cast its elements.
     */
    private List<OrderButtonsBean> buttons;
    private List<?> tags;

    public String getActivityName() {
        return activityName;
    }

    public double getAllPrice() {
        return allPrice;
    }

    public List<OrderButtonsBean> getButtons() {
        return buttons;
    }

    public String getCustomerId() {
        return customerId;
    }

    public double getDiscounts() {
        return discounts;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsOrderId() {
        return goodsOrderId;
    }

    public String getGoodsOrderNo() {
        return goodsOrderNo;
    }

    public String getGoodsSpeId() {
        return goodsSpeId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMainPicture() {
        return mainPicture;
    }

    public String getNumber() {
        return number;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public String getSpeName() {
        return speName;
    }

    /**
     * Returns an empty string whenever StringUtils.isEmptyOrNullString flags the stored status,
     * and the stored text otherwise. setStatus stores the raw value, so the field and this getter
     * can differ.
     */
    public String getStatus() {
        return StringUtils.isEmptyOrNullString(status) ? "" : status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public List<?> getTags() {
        return tags;
    }

    public String getType() {
        return type;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public String getUuuid() {
        return uuuid;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setAllPrice(double allPrice) {
        this.allPrice = allPrice;
    }

    public void setButtons(List<OrderButtonsBean> buttons) {
        this.buttons = buttons;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDiscounts(double discounts) {
        this.discounts = discounts;
    }

    public void setFinalPrice(double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsOrderId(String goodsOrderId) {
        this.goodsOrderId = goodsOrderId;
    }

    public void setGoodsOrderNo(String goodsOrderNo) {
        this.goodsOrderNo = goodsOrderNo;
    }

    public void setGoodsSpeId(String goodsSpeId) {
        this.goodsSpeId = goodsSpeId;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMainPicture(String mainPicture) {
        this.mainPicture = mainPicture;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setSpeName(String speName) {
        this.speName = speName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTags(List<?> tags) {
        this.tags = tags;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUuuid(String uuuid) {
        this.uuuid = uuuid;
    }
}
