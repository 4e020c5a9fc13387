/*
 * Holds one option of a food sort popup: display content, an optional parameter, a selected flag
 * and a hasRight flag. Only content is set by the constructor; parameter stays null and both flags
 * stay false until their setters run.
 */
package com.pf.palmplanet.model.dnation;

public class PopupDnationFoodSortBean {

    private boolean isSelected;
    private boolean hasRight;
    private String content;
    private String parameter;

    public PopupDnationFoodSortBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getParameter() {
        return parameter;
    }

    public boolean isHasRight() {
        return hasRight;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHasRight(boolean hasRight) {
        this.hasRight = hasRight;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
