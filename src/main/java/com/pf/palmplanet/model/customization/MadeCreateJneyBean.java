/*
 * Describes one selectable option: a display name, a value string, icon and background drawable
 * ids, a colour string and the flags isAlone, checked and disabled. The five-argument constructors
 * are chosen by the type of the last argument, and all of them funnel into the boolean one, which
 * sets name, value and both icons. getThemeShowValue reformats value for display.
 */
package com.pf.palmplanet.model.customization;

import cn.rallera.cplibrary.util.StringUtils;

import java.io.Serializable;

public class MadeCreateJneyBean implements Serializable {
    private static final long serialVersionUID = 610903228212647939L;

    private String name;
    private String value;
    /**
     * Each drawable id starts at -1. It stays -1 when neither a constructor nor a setter supplies
     * it, so -1 marks an id that was never given.
     */
    private int iconChecked = -1;
    private int iconNormal = -1;
    private int iconBlue = -1;
    private int bgChecked = -1;
    private int bgNormal = -1;
    private boolean isAlone;
    private boolean checked;
    private boolean disabled;
    private String bgColor;

    /**
     * Leaves every icon and background id at -1, bgColor null and all flags false.
     */
    public MadeCreateJneyBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Chosen when the fifth argument is an int. It delegates with isAlone false, then adds
     * iconBlue.
     */
    public MadeCreateJneyBean(String name, String value, int iconChecked, int iconNormal, int iconBlue) {
        this(name, value, iconChecked, iconNormal, false);
        this.iconBlue = iconBlue;
    }

    /**
     * Chosen when the fifth argument is a String. It delegates with isAlone false, so iconBlue
     * stays -1.
     */
    public MadeCreateJneyBean(String name, String value, int iconChecked, int iconNormal, String bgColor) {
        this(name, value, iconChecked, iconNormal, false);
        this.bgColor = bgColor;
    }

    public MadeCreateJneyBean(String name, String value, int iconChecked, int iconNormal, boolean isAlone) {
        this.name = name;
        this.value = value;
        this.iconChecked = iconChecked;
        this.iconNormal = iconNormal;
        this.isAlone = isAlone;
    }

    public int getBgChecked() {
        return bgChecked;
    }

    public String getBgColor() {
        return bgColor;
    }

    public int getBgNormal() {
        return bgNormal;
    }

    public int getIconBlue() {
        return iconBlue;
    }

    public int getIconChecked() {
        return iconChecked;
    }

    public int getIconNormal() {
        return iconNormal;
    }

    public String getName() {
        return name;
    }

    public String getThemeShowValue() {
        // Null, empty and one-character values come back unchanged, so "A" stays "A" and null
        // stays null.
        if (StringUtils.isEmptyOrNullString(value) || value.length() <= 1) {
            return value;
        }
        // Capitalises only the first character and lowercases the rest: "VIEW" becomes "View", and
        // "eXPLORE" becomes "Explore".
        StringBuffer result = new StringBuffer();
        result.append(value.substring(0, 1).toUpperCase());
        result.append(value.substring(1).toLowerCase());
        return result.toString();
    }

    public String getValue() {
        return value;
    }

    public boolean isAlone() {
        return isAlone;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setAlone(boolean alone) {
        isAlone = alone;
    }

    public void setBgChecked(int bgChecked) {
        this.bgChecked = bgChecked;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgNormal(int bgNormal) {
        this.bgNormal = bgNormal;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setIconBlue(int iconBlue) {
        this.iconBlue = iconBlue;
    }

    public void setIconChecked(int iconChecked) {
        this.iconChecked = iconChecked;
    }

    public void setIconNormal(int iconNormal) {
        this.iconNormal = iconNormal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
