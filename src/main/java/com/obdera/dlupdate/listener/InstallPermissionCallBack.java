/*
 * Callback reporting one of two outcomes of an install permission request: granted or denied.
 */
package com.obdera.dlupdate.listener;

public interface InstallPermissionCallBack {

    void onGranted();
    void onDenied();
}
