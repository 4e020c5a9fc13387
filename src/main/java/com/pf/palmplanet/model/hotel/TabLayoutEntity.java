/*
 * Supplies one tab's title and icons to the FlycoTabLayout tab layout through the CustomTabEntity
 * getters, with all three values given at construction.
 */
package com.pf.palmplanet.model.hotel;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of a CommonTabLayout: its title and its selected and unselected icons.
 */
public class TabLayoutEntity implements CustomTabEntity {

    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    public TabLayoutEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The title and selected icon can be changed later, but the unselected icon has no setter and
     * stays as constructed.
     */
    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
