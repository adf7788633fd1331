/*
 * A loading dialog styled by LoadingDialogStyle that shows one message. The message may be set
 * before or after the layout is created, and touches outside never close it.
 */
package com.obdera.g12emobile.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.obdera.g12emobile.R;

/**
 * A small dialog with a spinner and a message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    /**
     * Kept so that a message set before onCreate is applied once the layout exists.
     */
    private String message;
    private TextView messageText;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        messageText = findViewById(R.id.tv_loading_message);
        messageText.setText(message);
    }

    public LoadingDialog setMessage(String message) {
        this.message = message;
        // messageText stays null until onCreate runs on first show; until then only the field is
        // stored.
        if (messageText != null) {
            messageText.setText(message);
        }
        return this;
    }

    public void setLoadingText(String message) {
        setMessage(message);
    }

    public LoadingDialog setCanCancel(boolean cancelable) {
        // Controls cancelling with the back button; outside taps stay disabled because of the
        // constructor's setting.
        setCancelable(cancelable);
        return this;
    }

    public LoadingDialog cancelable(boolean cancelable) {
        return setCanCancel(cancelable);
    }
}
