/*
 * Holds one option of a filter menu section. code and title are fixed at construction. selected
 * starts false, and getType returns null until setType tags the option with its section's
 * DataType.
 */
package com.pf.palmplanet.model.dnation;

/**
 * One option of a filter menu section: its code, its label and whether it is chosen.
 */
public class MenuFilterInBean {

    private String code;
    private String title;
    private boolean selected;
    private MenuFilterSectionBean.DataType type;

    public MenuFilterInBean(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public MenuFilterSectionBean.DataType getType() {
        return type;
    }

    public void setType(MenuFilterSectionBean.DataType type) {
        this.type = type;
    }
}
