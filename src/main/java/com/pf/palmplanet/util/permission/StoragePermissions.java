/*
 * Holds the external storage read and write permissions as one array, ready to pass to a
 * permission request.
 */
package com.pf.palmplanet.util.permission;

import android.Manifest;

public final class StoragePermissions {

    public static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
}
