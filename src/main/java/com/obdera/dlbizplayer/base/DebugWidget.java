/*
 * Shows an on-screen panel of accumulated debug text with close, copy and upload buttons. The
 * static debugMode flag is read once, during construction in initViews, so it must be set before
 * the widget is built for the text and copy button to be shown. appendText adds entries separated
 * by a dashed rule. Copy puts the current text on the clipboard. Upload copies it too, then hands
 * it to an UploadListener or sends it through DLUploadLog on an io thread, with the result
 * delivered on the main thread to the observer from getObserver. Subscriptions collect in a
 * CompositeDisposable that dispose() ends.
 */
package com.obdera.dlbizplayer.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.dlbizplayer.R;
import com.obdera.dlbizplayer.settings.DebugSettings;
import com.obdera.dllog.upload.DLUploadLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DebugWidget extends LinearLayout {

    /**
     * Read only in initViews, so changing it affects widgets built afterwards, not ones already on
     * screen.
     */
    public static boolean debugMode;
    private TextView infoText;
    /**
     * When null, the close button removes this widget's own child views instead of calling out.
     */
    private CloseListener closeListener;
    /**
     * When set, it takes over both the upload itself and the display of its result; when null,
     * DLUploadLog is used and results appear as toasts.
     */
    private CloseListener.UploadListener uploadListener;
    /**
     * Created by the first subscription in getObserver and set back to null by dispose, so a later
     * upload starts a fresh container.
     */
    private CompositeDisposable disposables;

    public void setDebugWidgetListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setUploadListener(CloseListener.UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public DebugWidget(Context context) {
        super(context);
        initViews();
    }

    public DebugWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DebugWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the layout into this view and wires the three buttons; without debugMode the info
     * text and copy button keep whatever visibility the layout gives them.
     */
    private void initViews() {
        inflate(getContext(), R.layout.debug_layout, this);
        infoText = findViewById(R.id.tv_info);
        if (debugMode) {
            infoText.setVisibility(VISIBLE);
            infoText.setMovementMethod(new ScrollingMovementMethod());
            findViewById(R.id.tv_copy).setVisibility(VISIBLE);
        }
        findViewById(R.id.tv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The debug-widget setting is persisted as off before either close path runs, so
                // it is off even if the listener keeps the widget on screen.
                DebugSettings.getInstance().setDebugWidget(false);
                if (closeListener != null) {
                    closeListener.onClose();
                } else {
                    // Clearing the children leaves this empty layout attached; the widget itself
                    // is not detached from its parent.
                    removeAllViews();
                }
            }
        });
        findViewById(R.id.tv_copy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = infoText.getText().toString();
                copyText(text);
            }
        });
        findViewById(R.id.tv_upload).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = infoText.getText().toString();
                // The text goes to the clipboard before the upload starts, so it is kept there
                // whatever the upload's outcome.
                copyText(text);
                if (uploadListener != null) {
                    uploadListener.upload(text);
                } else {
                    // The upload runs on the io scheduler and is observed on the main thread,
                    // because the observer shows toasts.
                    DLUploadLog.getInstance()
                            .uploadLog(text, "DL_PLAYER")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(getObserver());
                }
            }
        });
    }

    private void copyText(String text) {
        // If the clipboard service is unavailable, the copy and its toast are both skipped without
        // any message.
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
            Toast.makeText(getContext(), "Copy Text: ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a new observer on each call; each one adds its Disposable to the shared container so
     * dispose() can cancel an upload still in flight.
     */
    public Observer<String> getObserver() {
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables == null) disposables = new CompositeDisposable();
                // A disposed container would dispose anything added to it, so the subscription is
                // only tracked while the container is live.
                if (!disposables.isDisposed()) disposables.add(d);
            }

            @Override
            public void onNext(String s) {
                showResult(s);
            }

            // Routes the server response to the listener when one exists, otherwise to a short
            // toast.
            public void showResult(String result) {
                if (uploadListener != null) {
                    uploadListener.onUploadResult(result);
                } else {
                    Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors follow the same route as results but pass only the exception message,
                // which can be null.
                if (uploadListener != null) {
                    uploadListener.onUploadResult(e.getMessage());
                } else {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplete() {
            }
        };
        return observer;
    }

    /**
     * Null or empty text is ignored.
     */
    public void appendText(String text) {
        if (infoText != null && !TextUtils.isEmpty(text)) {
            // The scroll uses the line count from before the new entry is added and puts the last
            // line at the bottom: with 20 lines of height 30 and a view height of 300, it scrolls
            // to 20*30 - 300 + 30 = 330.
            if (infoText.getLineCount() > infoText.getMaxLines()) {
                int difference = infoText.getLineCount() * infoText.getLineHeight();
                infoText.scrollTo(0, difference - infoText.getHeight() + infoText.getLineHeight());
            }
            String content = infoText.getText().toString();
            // The first entry is shown as is; later ones are joined to the existing text with a
            // dashed separator line.
            if (!TextUtils.isEmpty(content)) {
                content += "\n----------------------------------------------------\n";
                content += text;
                text = content;
            }
            infoText.setText(text);
        }
    }

    /**
     * Cancels every upload still subscribed through getObserver and drops the container; a second
     * call does nothing because the field is then null.
     */
    public void dispose() {
        if (null != disposables && !disposables.isDisposed()) {
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * Callback for the close button; the nested UploadListener receives both the text to upload
     * and the upload result or error message.
     */
    public interface CloseListener {
        void onClose();

        interface UploadListener {
            void upload(String text);

            void onUploadResult(String result);
        }
    }
}
