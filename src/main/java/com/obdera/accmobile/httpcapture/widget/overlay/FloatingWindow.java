/*
 * A floating entry drawn over other apps. One lazily made instance inflates debug_float_window,
 * shows the network label, opens HttpCaptureListActivity on tap and hides itself on close. show
 * and hide add and remove the view through WindowManager, and the showing flag keeps the two calls
 * paired. Showing it needs the overlay permission that CaptureConfig.hasPermission checks.
 */
package com.obdera.accmobile.httpcapture.widget.overlay;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdera.accmobile.httpcapture.R;
import com.obdera.accmobile.httpcapture.activity.HttpCaptureListActivity;
import com.obdera.accmobile.httpcapture.util.CaptureConfig;

/**
 * desc   :悬浮入口，点击打开请求列表，需悬浮窗权限
 */
public class FloatingWindow {

    private static FloatingWindow instance;

    public TextView labelView;
    private final Context context;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams;
    private final View rootView;
    private boolean showing;

    public static synchronized FloatingWindow getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so the long-lived instance
            // holds no activity.
            instance = new FloatingWindow(context.getApplicationContext());
        }
        return instance;
    }

    private FloatingWindow(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rootView = LayoutInflater.from(context).inflate(R.layout.debug_float_window, null);
        labelView = rootView.findViewById(R.id.tv_debug_enter);
        // The label is read once here, so later network changes don't update it unless labelView
        // is set again.
        labelView.setText(CaptureConfig.getLabel(context));
        rootView.findViewById(R.id.debug_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FloatingWindow.this.context, HttpCaptureListActivity.class);
                // NEW_TASK is needed because the start comes from an application context, not an
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                FloatingWindow.this.context.startActivity(intent);
            }
        });
        rootView.findViewById(R.id.iv_debug_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        layoutParams = new WindowManager.LayoutParams();
        // From Android O apps must use TYPE_APPLICATION_OVERLAY for such windows; TYPE_PHONE is
        // used only below O.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input and the keyboard stay with the window beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void show() {
        // Adding a view that is already attached throws, so a repeated show does nothing.
        if (!showing) {
            windowManager.addView(rootView, layoutParams);
            showing = true;
        }
    }

    public void hide() {
        if (showing) {
            windowManager.removeView(rootView);
            showing = false;
        }
    }
}
