/*
 * A floating play button shown in a system overlay window at the bottom end of the screen. show
 * and hide add and remove the view through the window manager, and the showing flag keeps either
 * step from running twice. If the add fails, for example when overlay permission is missing, the
 * error is logged and the button stays hidden.
 */
package com.obdera.dlplayer.base.audio.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obdera.dlbizplayer.settings.PlayerLog;
import com.obdera.dlplayer.R;

/**
 * 音频播放的悬浮按钮，显示在其他界面之上（需要悬浮窗权限）
 */
public class AudioFloatView extends ImageView {

    private final WindowManager windowManager;
    private boolean showing;

    public AudioFloatView(Context context) {
        // With the application context, the overlay holds no reference to an activity.
        super(context.getApplicationContext());
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        setImageResource(R.drawable.dlplayer_btn_play);
    }

    public void show() {
        if (showing) {
            return;
        }
        int size = getResources().getDimensionPixelSize(R.dimen.dlplayer_float_size);
        // Android 8.0 and later require TYPE_APPLICATION_OVERLAY for app overlays; TYPE_PHONE
        // covers older releases. NOT_FOCUSABLE lets key input keep going to the window behind.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        try {
            windowManager.addView(this, params);
            // The flag is set only after a successful add, so hide never removes a view that was
            // never added.
            showing = true;
        } catch (Exception e) {
            PlayerLog.error("AudioFloatView", "show: " + e.toString());
        }
    }

    public void hide() {
        if (showing) {
            windowManager.removeView(this);
            showing = false;
        }
    }

    public void setLoading(boolean loading) {
        // Half opacity marks the loading state; full opacity restores the normal look.
        setAlpha(loading ? 0.5F : 1.0F);
    }

    public void updateStatus(int playbackState, int buttonRes) {
        // A resource of 0 keeps the current image.
        if (buttonRes != 0) {
            setImageResource(buttonRes);
        }
    }
}
