/*
 * A popup panel for player settings. It inflates a layout chosen by the subclass, keeps one of
 * five playback-speed buttons highlighted, and applies a brightness value to an activity's window.
 * The constructor calls getLayoutId and initViews before the subclass constructor body runs, so an
 * override must not rely on the subclass's own fields. A click on a speed button highlights it and
 * sends the matching speed to the player view listener. Brightness is applied only when a caller
 * invokes setBrightness.
 */
package com.obdera.dlplayer.base.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.obdera.dlplayer.R;

/**
 * 播放器设置弹框的基类：亮度和倍速
 */
public abstract class BasePlayerSettingDialog extends PopupWindow implements View.OnClickListener {

    protected Context context;
    protected View contentView;
    public SeekBar brightnessSeekBar;
    protected RelativeLayout speedSettingLayout;
    private PlayerViewListener playerListener;
    private Button[] speedButtons;
    /**
     * The speeds are in the same order as speedButtons, and index i of one matches index i of the
     * other. Change both together.
     */
    private static final float[] SPEEDS = {0.75F, 1.0F, 1.25F, 1.5F, 2.0F};

    public BasePlayerSettingDialog(Context context) {
        super(context);
        this.context = context;
        // Inflated with no parent because the popup, not a view group, holds the content.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full height with content width gives a side panel. Focusable lets the popup take key
        // input such as back.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews(context);
    }

    protected abstract int getLayoutId();

    public void setPlayerListener(PlayerViewListener playerListener) {
        this.playerListener = playerListener;
    }

    public void initViews(Context context) {
        brightnessSeekBar = contentView.findViewById(R.id.dlplayer_video_brightness);
        // An entry is null when the layout lacks that id, and every later loop skips null buttons.
        speedButtons = new Button[]{
                contentView.findViewById(R.id.dlplayer_video_speed_075),
                contentView.findViewById(R.id.dlplayer_video_speed_100),
                contentView.findViewById(R.id.dlplayer_video_speed_125),
                contentView.findViewById(R.id.dlplayer_video_speed_150),
                contentView.findViewById(R.id.dlplayer_video_speed_200)};
        setOnClickViews(speedButtons);
        // Index 1 is the 1.0x speed, highlighted at the start. No speed is sent to the listener
        // here.
        selectSpeed(1);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < speedButtons.length; i++) {
            // Views are compared by identity. A click on any view that is not a speed button,
            // including one a subclass registered through setOnClickViews, does nothing in this
            // method.
            if (speedButtons[i] != null && v == speedButtons[i]) {
                selectSpeed(i);
                if (playerListener != null) {
                    playerListener.onSpeedSelected(SPEEDS[i]);
                }
            }
        }
    }

    /**
     * Highlights the button at index and clears every other one. An index outside 0 to 4 clears
     * them all.
     */
    private void selectSpeed(int index) {
        for (int i = 0; i < speedButtons.length; i++) {
            if (speedButtons[i] == null) {
                continue;
            }
            if (i == index) {
                selectButton(speedButtons[i]);
            } else {
                // Each button is wrapped in its own one-element array to reuse the array-based
                // unselect.
                unselectButtons(new Button[]{speedButtons[i]});
            }
        }
    }

    protected void setOnClickViews(View[] views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    protected void selectButton(Button button) {
        if (button != null) {
            button.setSelected(true);
            button.setTextColor(ContextCompat.getColor(context, R.color.dlplayer_main_color));
        }
    }

    protected void unselectButtons(Button[] buttons) {
        for (Button button : buttons) {
            if (button != null) {
                button.setSelected(false);
                button.setTextColor(ContextCompat.getColor(context, R.color.dlplayer_color_white));
            }
        }
    }

    /**
     * progress runs from 0 to the seek bar's max (100) and becomes the window's brightness.
     */
    public void setBrightness(Activity activity, int progress) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Example: progress 50 gives 0.5. Progress 0 is raised to 1 and gives 0.01, so the window
        // never gets 0.0 or a negative value, which would mean no brightness override.
        params.screenBrightness = Math.max(progress, 1) / 100F;
        activity.getWindow().setAttributes(params);
    }
}
