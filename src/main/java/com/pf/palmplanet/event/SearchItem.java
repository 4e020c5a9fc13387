/*
 * A search entry of type TOPIC, CITY_PIE or USER with a name, built with either a selected flag or
 * a description. The constructor without a description leaves it null, and the one with a
 * description leaves selected false. There are no setters.
 */
package com.pf.palmplanet.event;

public class SearchItem {

    public enum ItemType {
        TOPIC,
        CITY_PIE,
        USER
    }

    private String name;
    private String description;
    private ItemType type;
    private boolean selected;

    public SearchItem(ItemType type, String name, boolean selected) {
        this.name = name;
        this.selected = selected;
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public ItemType getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public SearchItem(ItemType type, String name, String description) {
        this.name = name;
        this.description = description;
        this.type = type;
    }
}
