package com.obdera.dlpermison.permison.request;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.obdera.dlpermison.R;
import com.obdera.dlpermison.permison.listener.PermissionListener;
import com.obdera.dlpermison.permison.util.PermissionUtils;

/**
 * Asks for permissions: when one is missing, a dialog first says what it is for (title and hint);
 * going on asks the system, and the listener hears whether all were granted.
 */
public class PermissionRequester {

    private static final String FRAGMENT_TAG = "permission_requester";

    public static void request(Activity activity, PermissionListener listener, String title, String hint, String[] permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= PermissionUtils.hasPermission(activity, permission);
        }
        if (granted) {
            listener.onGranted();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(hint)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, (dialog, which) -> listener.onDenied())
                .setPositiveButton(R.string.permission_allow, (dialog, which) -> {
                    RequestFragment fragment = new RequestFragment();
                    fragment.listener = listener;
                    fragment.permissions = permissions;
                    activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
                })
                .show();
    }

    /**
     * A fragment without a view that asks the system and receives its answer.
     */
    public static class RequestFragment extends Fragment {

        private PermissionListener listener;
        private String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recreated by the system (a rotation, a restarted process) it has neither the
            // permissions nor the listener: it goes, and the screen asks again.
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                listener.onGranted();
            } else {
                listener.onDenied();
            }
        }
    }
}
