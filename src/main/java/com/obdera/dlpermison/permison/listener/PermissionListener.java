package com.obdera.dlpermison.permison.listener;

/**
 * The outcome of a permission request.
 */
public interface PermissionListener {
    void onGranted();

    void onDenied();
}
