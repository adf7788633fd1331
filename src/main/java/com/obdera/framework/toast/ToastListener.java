/*
 * Callback receiving a Toast; SafeToast.addListener registers it on a ToastContext.
 */
package com.obdera.framework.toast;

import android.widget.Toast;

public interface ToastListener { // 监听回调接口
    void onToastReady(Toast toast);
}
