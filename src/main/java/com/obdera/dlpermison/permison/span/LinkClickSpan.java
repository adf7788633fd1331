/*
 * Makes a span of text clickable: a tap passes the stored url to the listener, and drawing paints
 * the text in the permission_blue color resource with no underline or shadow.
 */
package com.obdera.dlpermison.permison.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obdera.dlpermison.R;
import com.obdera.dlpermison.permison.listener.UrlClickListener;

/**
 * 描述 :链接
 */
public class LinkClickSpan extends ClickableSpan {

    private String url;
    private Context context;
    private UrlClickListener listener;

    public LinkClickSpan(Context context, String url, UrlClickListener listener) {
        this.url = url;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // With a null listener a tap does nothing, since onClick has no other handling.
        if (listener != null) {
            listener.onUrlClicked(url);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Without a context the default link look set by super stays in place.
        super.updateDrawState(ds);
        if(context != null){
            // Runs after super so these settings replace the link color and underline that super
            // applied.
            ds.setColor(context.getResources().getColor(R.color.permission_blue));
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }
}
