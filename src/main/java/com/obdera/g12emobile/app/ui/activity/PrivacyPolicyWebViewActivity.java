/*
 * Shows one web page in a WebView under a custom title bar, replacing the bar's text with the page
 * title once loading finishes. start rejects invalid URLs with a toast before any Intent is built,
 * and passes the URL as the url extra. The lifecycle hooks split the work: createTitleBar captures
 * the back and title views, initListeners finds the WebView, loadData installs the client and
 * initDefaults loads the URL. When offline, initDefaults loads a bundled asset page instead.
 */
package com.obdera.g12emobile.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.framework.util.ToastUtil;
import com.pritaren.commonlib.utils.NetworkUtils;
import com.obdera.framework.util.TextUtil;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.widget.TitleBar;

public class PrivacyPolicyWebViewActivity extends BaseModelActivity {

    private TitleBar titleBar;
    private ImageView backButton;
    private TextView titleText;
    private WebView webView;
    private String url;

    /**
     * 启动该界面的方法
     *
     * @param context 上下文
     * @param url     链接地址
     */
    public static void start(Context context, String url) {
        // Checked in the caller's context, so an invalid URL never opens this screen.
        if (!TextUtil.isValidUrl(url)) {
            ToastUtil.show(context, R.string.urlErrorTip);
            return;
        }
        Intent intent = new Intent(context, PrivacyPolicyWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initFields() {
        setContentView(R.layout.activity_privacy_webview);
    }

    @Override
    protected void initViews() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initListeners() {
        // webView is assigned only here, yet loadData and initDefaults use it, and backButton
        // comes from createTitleBar, so these hooks depend on that call order.
        webView = this.findViewById(R.id.webview);
        backButton.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void loadData() {
        //标题栏显示网页标题
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String webUrl) {
                super.onPageFinished(view, webUrl);
                // An empty title keeps whatever text the title bar already shows.
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    titleText.setText(title);
                }
            }
        });
    }

    @Override
    protected void initDefaults() {
        // A missing or empty url extra loads nothing, even offline.
        if (!TextUtils.isEmpty(url)) {
            // 无网络时加载本地页面
            if (!NetworkUtils.isNetworkAvailable(this)) {
                url = "file:///android_asset/ysxy.shtml";
            }
            //加载链接
            webView.loadUrl(url);
        }
    }

    @Override
    public TitleBarView createTitleBar() {
        titleBar = new TitleBar(this);
        backButton = titleBar.getBackView();
        titleText = titleBar.getTitleView();
        return titleBar;
    }
}
