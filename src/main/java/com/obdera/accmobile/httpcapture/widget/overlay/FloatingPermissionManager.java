/*
 * Asks the user for the draw-over-other-apps permission. requestPermission shows a dialog, and its
 * agree button opens the system overlay settings page for this app through startActivityForResult
 * with CaptureConfig.REQUEST_CODE. The result therefore comes back to that activity's
 * onActivityResult.
 */
package com.obdera.accmobile.httpcapture.widget.overlay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.obdera.accmobile.httpcapture.R;
import com.obdera.accmobile.httpcapture.util.CaptureConfig;

/**
 * desc   :悬浮窗权限申请：提示后打开系统的悬浮窗权限设置页
 */
public class FloatingPermissionManager {

    /**
     * The holder class loads on the first getInstance call, so the single instance is made lazily
     * and, under Java's class initialization rules, only once across threads.
     */
    private static class InstanceHolder {
        private static final FloatingPermissionManager INSTANCE = new FloatingPermissionManager();
    }

    public static FloatingPermissionManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 弹出提示框，同意后跳转设置页。无法申请（非 Activity 或系统低于 6.0 无设置页）时返回 false
     */
    public boolean requestPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !(context instanceof Activity)
                || ((Activity) context).isFinishing()) {
            return false;
        }
        final Activity activity = (Activity) context;
        new AlertDialog.Builder(activity)
                .setMessage(R.string.floatview_permission_content)
                .setPositiveButton(R.string.floatview_permission_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivityForResult(intent, CaptureConfig.REQUEST_CODE);
                    }
                })
                .setNegativeButton(R.string.floatview_permission_cancel, null)
                .show();
        // true means only that the dialog was shown; the user may still refuse, and cancel just
        // closes the dialog.
        return true;
    }
}
