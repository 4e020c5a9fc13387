/*
 * Fixed permission arrays that callers pass to a permission request. Callers choose between
 * LOCATION_Q and LOCATION themselves.
 */
package com.pf.palmplanet.util.permission;

import android.Manifest;

/**
 * Permission groups: location (before Android Q the location SDK also needs storage), storage,
 * camera and audio.
 */
public final class PermissionGroups {
    /**
     * Location only, for Android Q and later, where the class comment says storage is not needed.
     */
    public static final String[] LOCATION_Q = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    /**
     * Location plus read and write storage, for releases before Q.
     */
    public static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Storage, microphone and camera together.
     */
    public static final String[] allPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
    };
    /**
     * Storage plus camera, without audio.
     */
    public static final String[] storageCameraPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    public static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
}
