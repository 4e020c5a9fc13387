/*
 * Describes one section of a filter menu: a DataType, a title, and either a code for a leaf choice
 * or a list t of options for a section with children.
 */
package com.pf.palmplanet.model.dnation;

import java.util.List;

public class MenuFilterSectionBean {


    public List<MenuFilterInBean> t;
    public DataType type;
    /**
     * Set true only by the list constructor, and only for a non-empty list.
     */
    public boolean hasChild = false;


    private String title;
    private String code;

    /**
     * Leaf section: t stays null and hasChild stays false, so only code identifies the choice.
     */
    public MenuFilterSectionBean(DataType type, String title, String code) {
        this.type = type;
        this.code = code;
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public List<MenuFilterInBean> getT() {
        return t;
    }

    public String getTitle() {
        return title;
    }

    public DataType getType() {
        return type;
    }


    public boolean isHasChild() {
        return hasChild;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public enum DataType {//根据这个enum 判断target的类型,设置相应的字段
        DISTANCE,DISTRICT,SPECIAL,CATEGORY
    }

    /**
     * Sets hasChild only for a non-null, non-empty list, then stamps every option with this
     * section's type, changing the passed items in place. For example, three options under
     * DISTRICT each get setType(DISTRICT) and hasChild becomes true. With null or empty t,
     * hasChild stays false and nothing is stamped.
     */
    public MenuFilterSectionBean(DataType type, String title, List<MenuFilterInBean> t) {
        this.type = type;
        this.title = title;
        this.t = t;
        if (t != null && t.size() > 0) {
            hasChild = true;
            for (int i = 0; i < t.size(); i++) {
                t.get(i).setType(type);
            }
        }
    }


    /**
     * Selection state, false until setSelected is called.
     */
    private boolean isSelected;


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


}
