/*
 * Shows a non-cancelable notice whose message contains two tappable titles. They open the URLs
 * read from the AppConfig2 properties G12E_SERVICE and PRIVACY_POLICY. The card and window sizing
 * come from TipsDialog's shared helpers: onCreateView builds the spanned message and card, and
 * onStart sizes the window once it exists.
 */
package com.obdera.g12emobile.app.widget;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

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

    /**
     * 显示Dialog
     */
    public void show(FragmentActivity activity, DialogFragment df) {
        // Adds the df argument, not this instance, under the tag "AgreementUpdateDialog".
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(df, "AgreementUpdateDialog");
        // Allows the commit even after the activity has saved its state, at the cost of losing the
        // dialog if that state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back button and outside taps do nothing; only the confirm row closes it.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be removed before content is added, which happens after this
        // method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        SpannableStringBuilder text = new SpannableStringBuilder(MESSAGE_START);
        appendLink(text, SERVICE, AppConfig2.getInstance().getProperty("G12E_SERVICE"));
        text.append(AND);
        appendLink(text, PRIVACY, AppConfig2.getInstance().getProperty("PRIVACY_POLICY"));
        text.append(MESSAGE_END);
        // Confirm uses dismissAllowingStateLoss, so a tap after the state is saved does not throw.
        return TipsDialog.createContentView(inflater.getContext(), TITLE, text, v -> dismissAllowingStateLoss());
    }

    @Override
    public void onStart() {
        super.onStart();
        // A missing dialog passes null, which fitWindow ignores.
        TipsDialog.fitWindow(getDialog() == null ? null : getDialog().getWindow());
    }

    private void appendLink(SpannableStringBuilder text, String label, final String url) {
        // start marks where the label begins, so the span covers only the label. With the fixed
        // strings, the first link covers 5 to 13 and the second 14 to 20.
        int start = text.length();
        text.append(label);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after the label, such as "和", outside
        // the link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // An empty or missing property leaves the title styled as a link but does nothing
                // when tapped.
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
}
