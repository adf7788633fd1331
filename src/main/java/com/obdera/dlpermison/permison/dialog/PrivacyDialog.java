/*
 * One static call inflates the layout, fills the texts, wires the two buttons, shows the dialog
 * and then widens its window. Empty title or guide strings hide their views, and policy links are
 * rebuilt as LinkClickSpan so that a tap hands the url to the UrlClickListener.
 */
package com.obdera.dlpermison.permison.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.obdera.dlpermison.R;
import com.obdera.dlpermison.permison.listener.UrlClickListener;
import com.obdera.dlpermison.permison.span.LinkClickSpan;

/**
 * The privacy consent dialog: an optional title and guide text, the policy text whose links
 * (&lt;a href&gt;) go to the url listener, and the "disagree" and "agree" buttons. It can only be
 * closed by one of the buttons.
 */
public class PrivacyDialog extends Dialog {

    public interface Callback {
        void onAgree();

        void onDisagree();
    }

    private PrivacyDialog(Activity activity) {
        super(activity);
    }

    public static PrivacyDialog show(Activity activity, String content, Callback callback, UrlClickListener listener) {
        // Empty title and guide make both views GONE, leaving only the policy text and buttons.
        return show(activity, "", "", content, callback, listener);
    }

    public static PrivacyDialog show(Activity activity, String title, String guide, String content,
                                     Callback callback, UrlClickListener listener) {
        PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setContentView must precede the findViewById calls below, which would otherwise return
        // null.
        dialog.setContentView(R.layout.dialog_privacy);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView titleText = dialog.findViewById(R.id.tv_privacy_title);
        TextView guideText = dialog.findViewById(R.id.tv_privacy_guide);
        TextView contentText = dialog.findViewById(R.id.tv_privacy_content);
        titleText.setText(title);
        titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        guideText.setText(guide);
        guideText.setVisibility(TextUtils.isEmpty(guide) ? View.GONE : View.VISIBLE);
        contentText.setText(linkify(activity, content, listener));
        // LinkMovementMethod routes taps inside the text to the spans; without it the links show
        // but do not respond.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.findViewById(R.id.tv_privacy_disagree).setOnClickListener(v -> {
            // The dialog is closed before the callback runs, so it is already gone when onDisagree
            // or onAgree acts.
            dialog.dismiss();
            callback.onDisagree();
        });
        dialog.findViewById(R.id.tv_privacy_agree).setOnClickListener(v -> {
            dialog.dismiss();
            callback.onAgree();
        });
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // Width is 85% of the screen width, truncated to int; e.g. 1080 px gives 918 px, with
            // the height wrapping the content.
            window.setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Turns the html links of the text into spans that hand their url to the listener.
     */
    private static CharSequence linkify(Activity activity, String content, UrlClickListener listener) {
        Spanned html = Html.fromHtml(content);
        SpannableStringBuilder text = new SpannableStringBuilder(html);
        // Html.fromHtml turns each <a href> into a URLSpan; each one is removed and a
        // LinkClickSpan with the same url takes its exact start and end.
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new LinkClickSpan(activity, span.getURL(), listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
