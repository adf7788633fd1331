/*
 * Home screen of the capture tool: it links to the captured-request list, empties the shared
 * CaptureStore, and has a check box that turns capture on or off and shows or hides a floating
 * window. The check box writes CaptureSwitch, and onResume reads it back. This way the box and the
 * window follow the stored state after returning from another screen, such as an overlay
 * permission page. The floating window is fetched only once overlay permission is present, so
 * toggleFloating does nothing until it exists.
 */
package com.obdera.accmobile.httpcapture.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obdera.accmobile.httpcapture.R;
import com.obdera.accmobile.httpcapture.base.BaseActivity;
import com.obdera.accmobile.httpcapture.core.CaptureStore;
import com.obdera.accmobile.httpcapture.util.CaptureConfig;
import com.obdera.accmobile.httpcapture.util.CaptureSwitch;
import com.obdera.accmobile.httpcapture.widget.overlay.FloatingPermissionManager;
import com.obdera.accmobile.httpcapture.widget.overlay.FloatingWindow;
import com.obdera.accmobile.httpcapture.widget.overlay.OverlayPermissions;

/**
 * desc   :抓包首页
 */
public class HttpCaptureHomeActivity extends BaseActivity {

    private TextView netView;
    private TextView requestsView;
    private TextView cleanView;
    private CheckBox enterCheckBox;
    private FloatingWindow floatingWindow;
    /**
     * Read once in findViews; the later checks call OverlayPermissions.canDrawOverlays directly
     * instead.
     */
    private boolean hasPermission;

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug_home;
    }

    @Override
    public void findViews() {
        netView = findViewById(R.id.tv_debug_net);
        requestsView = findViewById(R.id.tv_debug_requests);
        cleanView = findViewById(R.id.tv_debug_clean);
        enterCheckBox = findViewById(R.id.cb_debug_enter);

        // The window singleton is created here only with permission; onResume and
        // onRequestPermissionsResult create it later if permission arrives afterwards.
        hasPermission = CaptureConfig.hasPermission(context);
        if (hasPermission) {
            floatingWindow = FloatingWindow.getInstance(context);
        }
    }

    @Override
    public void initTitleBar() {
        getTitleView().setText(getString(R.string.debug_agent_package));
    }

    @Override
    public void setListeners() {
        getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HttpCaptureListActivity.class);
            }
        });
        cleanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CaptureStore.getInstance().clear();
                showToast(getString(R.string.debug_clean_success));
            }
        });
        enterCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CaptureSwitch.setEnabled(isChecked);
                if (isChecked && !OverlayPermissions.canDrawOverlays(context)) {
                    // Unchecking here fires this listener again with false, which turns
                    // CaptureSwitch off and hides the window before the permission request below
                    // runs.
                    buttonView.setChecked(false);
                    // When requestPermission returns true, execution goes on to toggleFloating
                    // with this call's original isChecked value of true, which shows the window if
                    // it already exists.
                    if (!FloatingPermissionManager.getInstance().requestPermission(context)) {
                        return;
                    }
                }
                toggleFloating(isChecked);
            }
        });
    }

    /**
     * Does nothing while floatingWindow is null, that is, before overlay permission has been seen.
     */
    private void toggleFloating(boolean isChecked) {
        if (floatingWindow != null) {
            if (isChecked) {
                floatingWindow.show();
            } else {
                floatingWindow.hide();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only with overlay permission: creates the window if needed, then syncs the box and the
        // window to CaptureSwitch. Setting the box may fire the check listener, which repeats the
        // same toggle.
        if (OverlayPermissions.canDrawOverlays(context)) {
            if (floatingWindow == null) {
                floatingWindow = FloatingWindow.getInstance(context);
            }
            boolean isEnter = CaptureSwitch.isEnabled();
            enterCheckBox.setChecked(isEnter);
            toggleFloating(isEnter);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For the request code from CaptureConfig, makes sure the window exists and sets its label
        // to CaptureConfig.getLabel.
        if (requestCode == CaptureConfig.REQUEST_CODE) {
            if (floatingWindow == null) {
                floatingWindow = FloatingWindow.getInstance(context);
            }
            floatingWindow.labelView.setText(CaptureConfig.getLabel(context));
        }
    }

    public static void start(Context context) {
        Intent i = new Intent(context, HttpCaptureHomeActivity.class);
        // NEW_TASK lets this screen be started from a non-Activity context such as the application
        // or a service.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
