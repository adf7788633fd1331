package com.pritaren.commonlib.binding;

import android.os.SystemClock;
import android.view.View;

/**
 * Binding adapters: clicks that run a command, and visibility from a flag.
 */
public class ViewClicks {

    private static final long THROTTLE_MS = 1000;

    /**
     * With throttleFirst set, clicks within a second of the last one that ran are dropped.
     */
    public static void bindClick(View view, final ConditionalCallback command, final boolean throttleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (throttleFirst && now - lastClick < THROTTLE_MS) {
                    return;
                }
                lastClick = now;
                if (command != null) {
                    command.trigger();
                }
            }
        });
    }

    public static void bindClickCommand(View view, ConditionalCallback command, boolean throttleFirst) {
        bindClick(view, command, throttleFirst);
    }

    public static void onClickCommand(View view, ConditionalCallback command, boolean throttleFirst) {
        bindClick(view, command, throttleFirst);
    }

    /**
     * True shows the view; false or null removes it from the layout.
     */
    public static void setVisible(View view, Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }
}
