/*
 * Builds a two-button confirm dialog entirely in code. A rounded white card holds the title, the
 * message, a divider and a row of 取消 and 确定 that split the width equally. Callers set the content
 * and an optional listener after construction. Each button dismisses the dialog first and then
 * calls the listener if one is set. The window is transparent behind the card and 80% of the
 * screen wide.
 */
package com.obdera.g12emobile.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A question with 取消 and 确定: confirm tells the listener and closes, cancel tells it and closes.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Both callbacks run after the dialog has been dismissed and receive the tapped button as the
     * view.
     */
    public interface ConfirmDialogListener {
        void onConfirm(View view);

        void onCancel(View view);
    }

    private final TextView titleView;
    private final TextView contentView;
    /**
     * Null until set, and then taps only close the dialog. setListener and setDialogListener write
     * the same field, so the last call wins.
     */
    private ConfirmDialogListener listener;

    public ConfirmDialog(Context context) {
        super(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // dp converts using display density; for example, 8dp is 24 pixels at density 3.0.
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setText("提示");
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(20), dp(20), dp(20), 0);
        root.addView(titleView);

        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(dp(20), dp(20), dp(20), dp(20));
        root.addView(contentView);

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The height of 1 is in pixels, so the line stays one pixel thin at every density.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button(context, "取消", "#666666", v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel(v);
            }
        }), new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(button(context, "确定", "#1A7CF5", v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm(v);
            }
        }), new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets the card's rounded corners show instead of
            // the default frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // For example, a screen 1080 pixels wide gives an 864-pixel dialog; the height follows
            // the content.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The dialog's kind; callers pass View.GONE (8) for the plain question without a title. */
    public void setType(int type) {
        // Same effect as setTitleVisibility: the int goes straight to setVisibility.
        titleView.setVisibility(type);
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    /** Where the dialog sits on the screen. */
    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            // Positions the whole dialog window, for example Gravity.BOTTOM; setContentGravity
            // aligns only the message text.
            window.setGravity(gravity);
        }
    }

    public void setContentGravity(int gravity) {
        contentView.setGravity(gravity);
    }

    /** The question, its text size in pixels and its colour. */
    public void setContent(String content, float textSizePx, int color) {
        contentView.setText(content);
        // The size is in pixels, not sp, so it does not follow the user's font scale.
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        contentView.setTextColor(color);
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setDialogListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    private TextView button(Context context, String text, String color, View.OnClickListener onClick) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.parseColor(color));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(onClick);
        return button;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
