/*
 * Sectioned-list row whose header form carries orderNums, touristPercent and an isFirstHeader
 * flag, and whose item form carries a TicketOrderBean.
 */
package com.pf.palmplanet.model.dnation;

import com.chad.library.adapter.base.entity.SectionEntity;

public class TicketOrderSection extends SectionEntity<TicketOrderBean> {
    private boolean isFirstHeader;

    public boolean isFirstHeader() {
        return isFirstHeader;
    }

    public void setFirstHeader(boolean firstHeader) {
        isFirstHeader = firstHeader;
    }

    /**
     * The third argument becomes the header text; orderNums and touristPercent stay null until
     * their setters run.
     */
    public TicketOrderSection(boolean isHeader, boolean isFirstHeader, String pys) {
        super(isHeader, pys);
        this.isFirstHeader = isFirstHeader;
    }

    public String getOrderNums() {
        return orderNums;
    }

    public String getTouristPercent() {
        return touristPercent;
    }

    public void setOrderNums(String orderNums) {
        this.orderNums = orderNums;
    }

    public void setTouristPercent(String touristPercent) {
        this.touristPercent = touristPercent;
    }

    private String orderNums;

    /**
     * 游客占比
     */
    private String touristPercent;

    /**
     * Item rows leave isFirstHeader false and the two strings null.
     */
    public TicketOrderSection(TicketOrderBean bean) {
        super(bean);
    }
}
