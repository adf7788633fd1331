/*
 * The host creates it with the activity and web view, then wires the optional progress bar, title
 * view and listener through setters; each callback skips any view that was not set. A file request
 * stores the WebView's callback in a public field and launches a system chooser. Full-screen video
 * is added to the window's decor view while the web view is hidden, and handleBackPressed or
 * onHideCustomView undoes both.
 */
package com.obdera.web.client;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.web.widget.X5WebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The page's chrome: load progress in the progress bar, the page title in the title view (unless
 * a default title is given), file choosing for upload fields (answered by the activity with request
 * code 3825) and full-screen video, which Back leaves first.
 */
public class ChromeClient extends WebChromeClient {

    private static final int FILE_CHOOSER_REQUEST = 3825;

    /**
     * Only one of the two is set per request, depending on which entry point the WebView used.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Set from outside this class; getCameraResultUri turns the path into a URI.
     */
    public String cameraPhotoPath;
    public Uri cameraUri;

    private final Activity activity;
    private final X5WebView webView;
    private String defaultTitle;
    private ProgressBar progressBar;
    private TextView titleView;
    private WebEventListener webEventListener;
    private View customView;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    public ChromeClient(Activity activity, X5WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
        // Call setDefaultTitle first, because the default only shows at once if it is already set
        // here.
        if (!TextUtils.isEmpty(defaultTitle)) {
            titleView.setText(defaultTitle);
        }
    }

    public void setWebEventListener(WebEventListener webEventListener) {
        this.webEventListener = webEventListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            // The bar hides at 100 and reappears when a later load reports less.
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A non-empty default title keeps page titles from replacing it.
        if (titleView != null && TextUtils.isEmpty(defaultTitle)) {
            titleView.setText(title);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        uploadMessage = callback;
        openChooser(acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        uploadMessageArray = callback;
        String[] types = params.getAcceptTypes();
        openChooser(types != null && types.length > 0 ? types[0] : null);
        // Returning true tells the WebView that the callback will be answered later.
        return true;
    }

    private void openChooser(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        activity.startActivityForResult(Intent.createChooser(intent, null), FILE_CHOOSER_REQUEST);
    }

    /**
     * The photo taken for an upload field, if one was taken.
     */
    public Uri getCameraResultUri() {
        // Once built, the URI is cached, so a later change of cameraPhotoPath is not picked up
        // while cameraUri is set.
        if (cameraUri == null && !TextUtils.isEmpty(cameraPhotoPath)) {
            cameraUri = Uri.fromFile(new java.io.File(cameraPhotoPath));
        }
        return cameraUri;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        customView = view;
        customViewCallback = callback;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Hiding the web view leaves only the full-screen view visible.
        webView.setVisibility(View.GONE);
    }

    @Override
    public void onHideCustomView() {
        // Guards against a hide without a prior show, so customViewCallback is only used after
        // onShowCustomView has set it.
        if (customView == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        customView = null;
        // Tells the web engine that full-screen mode has ended.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Back first leaves full-screen video; true when it did.
     */
    public boolean handleBackPressed() {
        if (customView != null) {
            onHideCustomView();
            return true;
        }
        return false;
    }
}
