/*
 * Shows an update offer whose layout is built in code from the arguments Bundle, and drives the
 * APK download from its update button. The update bean, top picture and theme colour travel in the
 * arguments, so they survive the fragment being recreated. The HTTP manager and listener are set
 * by setters and do not survive recreation. download() hands the manager a callback that writes
 * progress onto the button, then starts the package installer through the app's FileProvider. The
 * listener hears only a cancel or a failure.
 */
package com.obdera.dlupdate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.obdera.dlupdate.http.UpdateAppHttpManager;
import com.obdera.dlupdate.listener.IUpdateDialogFragmentListener;
import com.obdera.dlupdate.service.DownloadCallback;

import java.io.File;

/**
 * The update offer: new version and its log, "更新" downloads and installs the APK, "取消" declines.
 * A forced update has no cancel button and cannot be dismissed.
 */
public class UpdateDialogFragment extends DialogFragment {

    private static final String KEY_UPDATE_APP = "update_app";
    private static final String KEY_TOP_PIC = "top_pic";
    private static final String KEY_THEME_COLOR = "theme_color";

    private UpdateAppBean updateApp;
    private UpdateAppHttpManager httpManager;
    private IUpdateDialogFragmentListener listener;
    private TextView updateButton;

    /**
     * topPic is a drawable resource id, shown stretched across the 100dp header. themeColor is a
     * colour int, used as the update button's fill.
     */
    public static UpdateDialogFragment newInstance(UpdateAppBean updateApp, int topPic, int themeColor) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_UPDATE_APP, updateApp);
        args.putInt(KEY_TOP_PIC, topPic);
        args.putInt(KEY_THEME_COLOR, themeColor);
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setHttpManager(UpdateAppHttpManager httpManager) {
        this.httpManager = httpManager;
    }

    public void setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bean must be read here, before onCreateView uses it for text and for deciding
        // whether to show the cancel button.
        updateApp = (UpdateAppBean) requireArguments().getSerializable(KEY_UPDATE_APP);
        // A forced update turns off dismissal by back press and by touching outside the dialog.
        setCancelable(!updateApp.isConstraint());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // This must run before the dialog gets its content view, so the window has no title bar
        // above the custom layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int themeColor = requireArguments().getInt(KEY_THEME_COLOR);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // These rounded corners only show because onStart makes the window background transparent.
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        ImageView top = new ImageView(context);
        top.setImageResource(requireArguments().getInt(KEY_TOP_PIC));
        top.setScaleType(ImageView.ScaleType.FIT_XY);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(100)));

        TextView title = new TextView(context);
        // The title string resource is formatted with the new version number.
        title.setText(getString(R.string.update_app_title, updateApp.getNewVersion()));
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setGravity(Gravity.CENTER);
        title.setPadding(dp(20), dp(16), dp(20), 0);
        root.addView(title);

        TextView log = new TextView(context);
        log.setText(updateApp.getUpdateLog());
        log.setTextColor(Color.parseColor("#666666"));
        log.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        log.setPadding(dp(20), dp(12), dp(20), dp(16));
        root.addView(log);

        // The button is kept in a field so the download callbacks can rewrite its text and enabled
        // state.
        updateButton = new TextView(context);
        updateButton.setText(R.string.update);
        updateButton.setTextColor(Color.WHITE);
        updateButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        updateButton.setGravity(Gravity.CENTER);
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setColor(themeColor);
        buttonBackground.setCornerRadius(dp(4));
        updateButton.setBackground(buttonBackground);
        updateButton.setOnClickListener(v -> download());
        LinearLayout.LayoutParams buttonParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40));
        buttonParams.setMargins(dp(20), 0, dp(20), dp(16));
        root.addView(updateButton, buttonParams);

        // Only an optional update gets a cancel row, which matches the setCancelable call in
        // onCreate.
        if (!updateApp.isConstraint()) {
            TextView cancel = new TextView(context);
            cancel.setText(R.string.cancel);
            cancel.setTextColor(Color.parseColor("#999999"));
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            cancel.setGravity(Gravity.CENTER);
            cancel.setOnClickListener(v -> {
                // The dialog is dismissed before the listener is told, so the listener never sees
                // the dialog still showing.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onUpdateNotifyDialogCancel(updateApp);
                }
            });
            LinearLayout.LayoutParams cancelParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40));
            cancelParams.setMargins(0, 0, 0, dp(8));
            root.addView(cancel, cancelParams);
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null here, for example when the fragment is not shown as a dialog.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is 80% of the screen: on a 1080 px wide display the dialog is 864 px wide
            // and as tall as its content.
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void download() {
        // When the caller never set a manager, a default one is created.
        if (httpManager == null) {
            httpManager = new UpdateAppHttpManager();
        }
        // Disabling the button stops a second tap from starting a second download while one is
        // running.
        updateButton.setEnabled(false);
        // The application context is used, so the installer can be launched even after the
        // fragment has been dismissed.
        final Context context = requireContext().getApplicationContext();
        // Files go to external cache when it exists and to internal cache otherwise.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // For example, version 2.0.0 is saved as "<package name>_2.0.0.apk".
        String fileName = context.getPackageName() + "_" + updateApp.getNewVersion() + ".apk";
        httpManager.download(updateApp.getApkFileUrl(), dir, fileName, new DownloadCallback() {
            @Override
            public void onStart() {
                updateButton.setText(getString(R.string.update_app_downloading, 0));
            }

            @Override
            public void setMax(long fileSize) {
            }

            @Override
            public void onProgress(float progress, long lastedTotal) {
                // getString needs an attached fragment, so progress is ignored once the dialog has
                // gone.
                if (isAdded()) {
                    // progress is a fraction from 0 to 1. A value of 0.437 is shown as 43, because
                    // the cast truncates.
                    updateButton.setText(getString(R.string.update_app_downloading, (int) (progress * 100)));
                }
            }

            @Override
            public boolean onFinish(File file) {
                // An optional update closes on completion. A forced one stays open with the button
                // re-enabled, so the user can tap it again to reinstall.
                if (!updateApp.isConstraint()) {
                    if (isAdded()) {
                        dismissAllowingStateLoss();
                    }
                } else if (isAdded()) {
                    updateButton.setEnabled(true);
                    updateButton.setText(R.string.update);
                }
                // Whatever the install step returns becomes the result of onFinish.
                return onInstallAppAndAppOnForeground(file);
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The authority is the package name plus ".fileprovider", which must match the
                // FileProvider the app declares. The installer receives a content URI rather than
                // a file path.
                intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file),
                        "application/vnd.android.package-archive");
                // NEW_TASK is needed because the activity is started from the application context.
                // The read grant lets the installer open the content URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
                return true;
            }

            @Override
            public void onError(String err) {
                // On error the dialog closes whether or not the update is forced.
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
                if (listener != null) {
                    listener.onUpdateNotifyDialogFailed(updateApp);
                }
            }

            @Override
            public void onRetryError(String err) {
                // A failed retry is handled the same way as any other download error.
                onError(err);
            }
        });
    }

    /**
     * Converts dp to pixels with the current display density. At density 2.0, dp(40) gives 80 px,
     * and the cast truncates any fraction.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
