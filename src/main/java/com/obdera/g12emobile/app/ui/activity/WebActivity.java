/*
 * Shows a web page in a reusable activity that reads its target URL, title and share flag from
 * intent extras. It can offer a share button and exposes the stored token and user number to page
 * JavaScript through a bridge. The static starters build the intent; the extras are read in
 * getTitleBar and used later by getUrl, getPageTitle and share.
 */
package com.obdera.g12emobile.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.g12emobile.app.share.ShareContent;
import com.obdera.g12emobile.app.share.ShareDispatcher;
import com.obdera.g12emobile.app.user.UserPreferences;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.app.view.WebTitleBar;
import com.obdera.web.X5JSWebActivity;
import com.obdera.web.support.JsBridge;

/**
 * 类的介绍：通用web页面
 *
 */
public class WebActivity extends X5JSWebActivity {

    String url = "";
    String title = "";


    public static final void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        // Starting an activity from a non-activity context requires the new task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("Url", url);
        context.startActivity(intent);
    }


    public static void startWithShare(Context context, String url, String title, boolean isShare) {

        Intent intent = new Intent(context, WebActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("Url", url);
        intent.putExtra("Title", title);
        intent.putExtra("is_share", isShare);

        context.startActivity(intent);
    }

    private boolean isShare = false;

    @Override
    public TitleBarView getTitleBar() {
        // url, title and isShare are filled only here; a missing extra gives null for the strings
        // and false for the flag.
        Intent intent = getIntent();
        if (null != intent) {
            url = intent.getStringExtra("Url");
            title = intent.getStringExtra("Title");
            isShare = intent.getBooleanExtra("is_share", false);
        }
        return new WebTitleBar(this);
    }


    @Override
    protected void setupExtras() {
        titleBar.getRightButton().setOnClickListener(this::share);

    }

    private void share(View v){
        ShareContent shareContent = new ShareContent();
        // Uses the title of the page currently loaded but the URL from the intent, even after
        // in-page navigation.
        shareContent.setTitle(webView.getTitle());
        shareContent.setUrl(url);
        ShareDispatcher.share(this,shareContent,"share_web");
    }

    @Override
    protected String getUrl() {
        if (webView != null && Build.VERSION.SDK_INT >= 21) {
            // Lets an HTTPS page load some HTTP content on API 21 and up.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (isShare){
            // The share button is labelled only when the share flag was set; its click listener is
            // attached in setupExtras either way.
            titleBar.getRightButton().setText("分享");
        }
        return url;
    }

    @Override
    protected String getPageTitle() {
        return title;
    }

    @Override
    protected void initCustomViews() {
        jsBridge = new JsBridge(webView) {
            // Methods marked this way are callable from page scripts.
            @JavascriptInterface
            public String getLocalToken() {
                return UserPreferences.getInstance().getToken();
            }

            @JavascriptInterface
            public String getUserNo() {
                return UserSession.getUserNo();
            }
        };
    }

    @Override
    protected String getJsInterfaceName() {
        return "JavaScriptInterface";
    }

    @Override
    public void onBackPressed() {

    }
}
