package com.pf.palmplanet.util.permission;

import android.Manifest;

/**
 * Location permissions; before Android Q the location SDK also needs storage.
 */
public final class PermissionGroups {
    public static final String[] LOCATION_Q = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    public static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
}
