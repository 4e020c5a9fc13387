/*
 * Wraps an AppLocationBean for a location list, adding a checked flag and a kind. The constructor
 * derives kind from the bean's type: CITY or LOC become DESTINATION and every other type becomes
 * WORLD. OTHER can only be set through setKind.
 */
package com.pf.palmplanet.event;

import com.pf.palmplanet.model.AppLocationBean;

public class LocationItem {
    private AppLocationBean location;
    private LocationKind kind;
    private boolean checked;

    public LocationItem(AppLocationBean location) {
        this.location = location;
        // location must be non-null here, since its type is read straight away.
        if (location.getType() == AppLocationBean.BeanType.CITY
                || location.getType() == AppLocationBean.BeanType.LOC) {
            kind = LocationKind.DESTINATION;
        } else {
            kind = LocationKind.WORLD;
        }

    }

    public AppLocationBean getLocation() {
        return location;
    }

    public LocationKind getKind() {
        return kind;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setKind(LocationKind kind) {
        this.kind = kind;
    }

    public LocationItem(AppLocationBean location, boolean checked ){
        this(location);
        this.checked = checked;
    }

    public enum LocationKind {
        WORLD,
        DESTINATION,
        OTHER
    }
}
