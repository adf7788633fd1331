package com.obdera.g12emobile.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.obdera.dlconfig.config.AppConfig2;

/**
 * Tells the user that the service agreement and the privacy policy have changed since the last
 * launch; the two titles open the pages named in the properties, "我知道了" closes it.
 */
public class AgreementUpdateDialog extends DialogFragment {

    private static final String TITLE = "用户协议和隐私政策更新";
    private static final String MESSAGE_START = "我们更新了";
    private static final String SERVICE = "《用户服务协议》";
    private static final String AND = "和";
    private static final String PRIVACY = "《隐私政策》";
    private static final String MESSAGE_END = "，请您仔细阅读并充分理解更新后的条款内容。";
    private static final String CONFIRM = "我知道了";

    /**
     * 显示Dialog
     */
    public void show(FragmentActivity activity, DialogFragment df) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(df, "AgreementUpdateDialog");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText(TITLE);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setGravity(Gravity.CENTER);
        title.setPadding(dp(20), dp(20), dp(20), 0);
        root.addView(title);

        TextView message = new TextView(context);
        SpannableStringBuilder text = new SpannableStringBuilder(MESSAGE_START);
        appendLink(text, SERVICE, AppConfig2.getInstance().getProperty("G12E_SERVICE"));
        text.append(AND);
        appendLink(text, PRIVACY, AppConfig2.getInstance().getProperty("PRIVACY_POLICY"));
        text.append(MESSAGE_END);
        message.setText(text);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setHighlightColor(Color.TRANSPARENT);
        message.setTextColor(Color.parseColor("#666666"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setLineSpacing(dp(4), 1f);
        message.setPadding(dp(20), dp(12), dp(20), dp(20));
        root.addView(message);

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        TextView confirm = new TextView(context);
        confirm.setText(CONFIRM);
        confirm.setTextColor(Color.parseColor("#2B7BF3"));
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirm.setGravity(Gravity.CENTER);
        confirm.setOnClickListener(v -> dismissAllowingStateLoss());
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void appendLink(SpannableStringBuilder text, String label, final String url) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    widget.getContext().startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#2B7BF3"));
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
