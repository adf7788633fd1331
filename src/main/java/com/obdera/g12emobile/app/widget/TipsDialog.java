/*
 * Holds a fixed tips dialog plus two package-level helpers, createContentView and fitWindow, which
 * build the card and size the window; AgreementUpdateDialog reuses both. onCreate sets the card as
 * content, sizes the window and disables outside taps, and the confirm row only dismisses.
 */
package com.obdera.g12emobile.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The notice shown once per launch on the first screen after the splash; "我知道了" closes it.
 */
public class TipsDialog extends Dialog {

    private static final String TITLE = "温馨提示";
    private static final String MESSAGE = "本应用供教师教学与教研使用，登录后可使用资源收藏、在线教研等全部功能。";
    private static final String CONFIRM = "我知道了";

    public TipsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the setContentView below; requesting a feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContentView(getContext(), TITLE, MESSAGE, v -> dismiss()));
        // Applies the same transparent background and 80% width that AgreementUpdateDialog applies
        // in onStart.
        fitWindow(getWindow());
        setCanceledOnTouchOutside(false);
    }

    /**
     * The white card shared with AgreementUpdateDialog: title, message, divider and the confirm row.
     */
    static View createContentView(Context context, String titleText, CharSequence messageText,
                                  View.OnClickListener onConfirm) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 8));
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText(titleText);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setGravity(Gravity.CENTER);
        title.setPadding(dp(context, 20), dp(context, 20), dp(context, 20), 0);
        root.addView(title);

        TextView message = new TextView(context);
        // messageText is a CharSequence so that spans such as AgreementUpdateDialog's links
        // survive; a plain String like MESSAGE also works.
        message.setText(messageText);
        // Without LinkMovementMethod, ClickableSpans in the message would not respond to taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the coloured box that otherwise marks a tapped span.
        message.setHighlightColor(Color.TRANSPARENT);
        message.setTextColor(Color.parseColor("#666666"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Adds 4dp between lines on top of the normal spacing, with a multiplier of 1.
        message.setLineSpacing(dp(context, 4), 1f);
        message.setPadding(dp(context, 20), dp(context, 12), dp(context, 20), dp(context, 20));
        root.addView(message);

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        TextView confirm = new TextView(context);
        confirm.setText(CONFIRM);
        confirm.setTextColor(Color.parseColor("#2B7BF3"));
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirm.setGravity(Gravity.CENTER);
        confirm.setOnClickListener(onConfirm);
        // Full width and 48dp tall, so the whole row is the tap target.
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));
        return root;
    }

    static void fitWindow(Window window) {
        // A null window is skipped, so callers may pass getDialog()'s window unchecked.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is measured from the window's own context; for example, a 720-pixel screen
            // gives 576.
            window.setLayout((int) (window.getContext().getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static int dp(Context context, float value) {
        // The int cast truncates; for example, 4dp at density 2.625 is 10.5 and becomes 10 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
