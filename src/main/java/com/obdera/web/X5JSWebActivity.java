/*
 * Base activity that hosts an X5 WebView page; subclasses supply the title bar, URL, page title,
 * JS interface name and extra setup through abstract hooks. onCreate inflates the layout and lets
 * the subclass build its views and bridge, then registers the bridge. It wires a ChromeClient for
 * alerts, title and progress, and a PageStateClient that switches between the web view and the
 * error view, before loading getUrl(). Back presses go first to the chrome client, then to web
 * history, and then finish the activity. onActivityResult routes file-chooser, picked-address and
 * contact results back to the page, the last two by calling global JavaScript functions.
 */
package com.obdera.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obdera.baseui.activity.views.TitleBarView;
import com.obdera.baseui.share.ShareResultDispatcher;
import com.obdera.dllog.AppLogger;
import com.obdera.framework.util.ActivityInitializer;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.util.ToastUtil;
import com.obdera.web.helper.WebViewHelper;
import com.obdera.web.client.ChromeClient;
import com.obdera.web.client.PageStateClient;
import com.obdera.web.client.WebEventListener;
import com.obdera.web.support.JsBridge;
import com.obdera.web.support.LoaderConfig;
import com.obdera.web.support.WebUtils;
import com.obdera.web.widget.X5WebView;
import com.obdera.x5.R;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class X5JSWebActivity extends Activity {
    /**
     * Registered with the web view in onCreate right after initCustomViews, so a subclass must
     * assign it in that hook or earlier for the page to see it.
     */
    public JsBridge jsBridge;
    /**
     * 标题栏对象
     */
    protected TitleBarView titleBar;
    /**
     * WebView的配置信息对象
     */
    protected Properties config;
    /**
     * Kept so the no-contacts toast can be shown from onActivityResult.
     */
    private Context activityContext;
    protected X5WebView webView;
    private View errorView;
    /**
     * 自定义webview加载时的加载中视图
     **/
    protected View loadingView;
    /**
     * ProgressBar
     */
    protected ProgressBar progressBar;
    private FrameLayout titleContainer;
    private LoaderConfig loaderConfig;
    /**
     * Set through setNeedReload and consumed once in onRestart.
     */
    private boolean needReload;
    // 添加重试按钮
    private Button retryButton;
    private ChromeClient chromeClient;
    private PageStateClient webClient;
    private SwipeRefreshLayout refreshLayout;
    private String logTag = X5JSWebActivity.class.getSimpleName();

    /**
     * A null context counts as finished, and any non-Activity context counts as alive; isDestroyed
     * is only checked from API 17 on, so earlier versions rely on isFinishing alone.
     */
    @SuppressLint("NewApi")
    public static boolean isActivityFinished(Context context) {
        if (context == null) return true;

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) return true;
            // 判断Activity是否被销毁，SDK 17后支持该方法
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
                return true;
        }
        return false;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        ActivityInitializer.init(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.x5web_js_layou_activtity);
        titleBar = getTitleBar();
        retryButton = (Button) findViewById(R.id.re_btj);
        // WebView
        config = AppConfig2.getInstance().getProperties();
        webView = (X5WebView) findViewById(R.id.basex5_web);
        errorView = findViewById(R.id.ll_base_web_error);
        loadingView = findViewById(R.id.x5_shoploading_view);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.basex5_refresh);
        // Pull-to-refresh starts off; a subclass must enable the layout for the refresh listener
        // below to fire.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeColors(Color.rgb(36, 111, 246),
                Color.rgb(239, 181, 63), Color.rgb(242, 181, 63));
        // Runs before the bridge is registered, so any jsBridge it creates is the one exposed to
        // the page.
        initCustomViews();
        // Falls back to the name JavaScriptInterface whenever the bridge or the subclass's
        // interface name is null.
        if (jsBridge != null && getJsInterfaceName() != null) {
            webView.addJavascriptInterface(jsBridge, getJsInterfaceName());
        } else {
            webView.addJavascriptInterface(jsBridge, "JavaScriptInterface");
        }
        // 获取仿QQ浏览器的进度条
        titleContainer = (FrameLayout) findViewById(R.id.base_web_title);
        progressBar = (ProgressBar) findViewById(R.id.base_web_progressBar);
        progressBar.setMax(100);
        // With a null title bar the title container stays empty, and the title text falls back to
        // getTitleView below.
        if (null != titleBar) {
            titleContainer.addView(titleBar.getView());
            titleBar.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBackOrFinish();
                }
            });
        }

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                AppLogger.debug(logTag, "onRefresh: ");
                if (webView != null) {
                    webView.reload();
                }

                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.debug(logTag, "onClick: ");
                if (webView != null) {
                    webView.reload();
                    webView.setVisibility(View.GONE);
                }

                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }

            }
        });

        // Applied before the clients are attached and before any URL is loaded.
        WebViewHelper.initSettings(webView);

        // webview的回调事件
        chromeClient = new ChromeClient(this, webView) {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // 如果当前activity已经finish了，又启动了一个dialog，然后用户点击dialog上的确定按钮时会崩溃
                // 所以在此处判断destroy时直接confirm，避免点击崩溃
                if (isActivityFinished(view.getContext())) {
                    result.confirm();
                    return true;
                }
                // The dialog cannot be cancelled, so OK is the only way out; OK confirms the
                // result and lets the page's script continue.
                AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setCancelable(false);
                b.create().show();

                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Logged under the console tag as, for example, [LOG] hello(page.js:12); the super
                // call decides the return value.
                AppLogger.debug("console", "[" + cm.messageLevel() + "] " + cm.message()
                        + "(" + cm.sourceId() + ":" + cm.lineNumber() + ")");
                return super.onConsoleMessage(cm);
            }
        };
        // 加载页面标题
        chromeClient.setDefaultTitle(getPageTitle());

        // 设置ProgressBar
        chromeClient.setProgressBar(progressBar);
        // 左上角的标题视图
        if (titleBar != null) {
            chromeClient.setTitleView(titleBar.getTitleTextView());
        } else {
            TextView titleView = getTitleView();
            if (titleView != null) {
                chromeClient.setTitleView(titleView);
            }
        }

        webView.setWebChromeClient(chromeClient);


        // WebView的Client,监听资源加载及页面加载状态
        webClient = new PageStateClient(this, loadingView) {
            // Shows the web view after the base client has handled the event, undoing the hide
            // done by the retry button.
            @Override
            public void onPageLoaded() {
                super.onPageLoaded();
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageError() {
                super.onPageError();
                webView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        };
        webClient.setPageCallback(new PageStateClient.PageCallback() {
        });

        // 设置webclient页面加载事件监听
        WebEventListener webEventListener = getWebEventListener();
        if (webEventListener != null) {
            webClient.setWebEventListener(webEventListener);
            chromeClient.setWebEventListener(webEventListener);
        }
        webClient.setLoaderConfig(loaderConfig);

        webView.setWebViewClient(webClient);
        try {
            // Build.VERSION.SDK is the API level as a string; at 11 or above the window is
            // hardware accelerated, and a parse failure only prints the stack trace.
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called after both clients are attached and before the first load, so subclass settings
        // apply to the initial page.
        setupExtras();
        // Downloads are intercepted only when the X5 core extension is present; otherwise no
        // download listener is set here.
        if (webView.getX5WebViewExtension() != null) {
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String darl, String ua, String dispos, String mime, long length) {
                    // The download URL goes to whatever app handles ACTION_VIEW; if no app handles
                    // it, the exception is printed and nothing is downloaded.
                    Uri uri = Uri.parse(darl);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }


            });
        }
        // Nothing is loaded when the subclass returns a null or empty URL.
        if (!TextUtils.isEmpty(getUrl())) {
            webView.loadUrl(getUrl());
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onRestart() {
        super.onRestart();
        // Both the flag and WebUtils.shouldReload must allow it, and the flag is cleared first, so
        // the reload notice fires at most once per setNeedReload(true).
        if (needReload && WebUtils.shouldReload(this)) {
            needReload = false;
            WebUtils.notifyReload(webView, "2");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 重写返回按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The chrome client gets the first chance to consume back, then web history, and only then
        // does the activity finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (handleChromeBack()) {
                return true;
            }
            if (null != webView && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                // After finish the event still falls through to super.onKeyDown.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns false when there is no chrome client, so back handling moves on to history.
     */
    private boolean handleChromeBack() {
        if (chromeClient != null) {
            return chromeClient.handleBackPressed();
        }
        return false;
    }

    /**
     * Used by the title bar's back button; unlike onKeyDown, it skips the chrome client's back
     * handling.
     */
    private void goBackOrFinish() {
        if (null != webView && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLogger.info(logTag, "暂停");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            webView.destroy();
        }
        AppLogger.info(logTag, "销毁");
    }

    /**
     * setNeedReload描述：当需要重新加载的时候激活该方法
     */
    public void setNeedReload(boolean needReload) {
        // Only read in onRestart, so it takes effect the next time the activity returns from being
        // stopped.
        this.needReload = needReload;
    }

    /**
     * 获取自定义的标题栏对象
     */
    public abstract TitleBarView getTitleBar();

    /**
     * 重写该方法完成webview运行所需要的各种配置，以实现单独控制
     */
    protected abstract void setupExtras();

    /**
     * 返回需要加载的链接
     */
    protected abstract String getUrl();

    /**
     * 返回页面标题
     */
    protected abstract String getPageTitle();

    protected abstract String getJsInterfaceName();

    /**
     * 自定义手机端与web端的交互对象
     */
    protected abstract void initCustomViews();

    /**
     * 重写该方法设置webclient的页面加载事件监听
     */
    public WebEventListener getWebEventListener() {
        // By default no listener is returned, so onCreate gives neither client one.
        return null;
    }

    /**
     * 标题视图
     */
    public TextView getTitleView() {
        // Only consulted when getTitleBar returned null.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result goes to the share dispatcher first, whatever its request code.
        ShareResultDispatcher.dispatch(requestCode, resultCode, intent);

        if (requestCode == 3825) {
            // There is nothing to deliver when neither upload callback is pending.
            if (chromeClient != null && chromeClient.uploadMessage == null && chromeClient.uploadMessageArray == null)
                return;

            // A cancelled pick or a missing intent gives a null URI.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

            // The multi-file callback takes precedence; the single-URI callback is used only when
            // the array one is absent.
            if (chromeClient.uploadMessageArray != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (chromeClient.uploadMessage != null) {

                // 处理图片拍照结果
                if (result == null && !TextUtils.isEmpty(chromeClient.cameraPhotoPath)) {
                    Uri resultPath = chromeClient.getCameraResultUri();
                    result = resultPath;
                }
                chromeClient.uploadMessage.onReceiveValue(result);
                // Cleared after delivery so the next chooser request starts fresh.
                chromeClient.uploadMessage = null;
            }
        }
        // 获取到地址。。解析
        if (resultCode == Activity.RESULT_OK) {
            // The result intent carries the detailAddress and adCode extras.
            if (requestCode == 36956) {
                try {
                    String address = intent.getStringExtra("detailAddress");
                    String adCode = intent.getStringExtra("adCode");
                    JSONObject dataJ = new JSONObject();
                    dataJ.put("address", address);
                    dataJ.put("regionID", adCode);
                    String datastr = dataJ.toString();
                    // The JSON text is quoted as a JavaScript string literal: address A and adCode
                    // 1 give goToLocationAddressResult("{\"address\":\"A\",\"regionID\":\"1\"}").
                    webView.loadJavaScript("javascript:goToLocationAddressResult(" + JSONObject.quote(datastr) + ")");
                    AppLogger.debug(logTag, "goToLocationAddressResult~" + datastr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 36955) {
                try {
                    // Stays empty unless a phone row is found; any failure in the lookup below is
                    // only printed.
                    String resultPhoneNumber = "";
                    ContentResolver reContentResolverol = getContentResolver();
                    Uri contactData = intent.getData();
                    // managedQuery lets the activity manage this cursor, which is why only the
                    // phone cursor is closed by hand.
                    @SuppressWarnings("deprecation")
                    Cursor cursor = managedQuery(contactData, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        cursor.moveToFirst();
                        String contactId = cursor
                                .getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        // The id of the picked contact selects that contact's phone rows.
                        Cursor phone = reContentResolverol.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                                null,
                                null);
                        // Each row overwrites the previous one, so the last number wins, with
                        // spaces removed: 12 34 becomes 1234.
                        while (phone.moveToNext()) {
                            resultPhoneNumber = phone.getString(phone
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            resultPhoneNumber = resultPhoneNumber.replace(" ", "");
                        }
                        phone.close();
                        // The number is quoted into a JavaScript string literal before it is
                        // passed to goToPhoneBookResult.
                        webView.loadJavaScript("javascript:goToPhoneBookResult("
                                + JSONObject.quote(resultPhoneNumber) + ")");
                        AppLogger.debug(logTag, "goToPhoneBookResult~" + resultPhoneNumber);
                    } else {
                        // A contact URI with no rows shows the no-contacts toast instead of
                        // calling the page.
                        ToastUtil.show(activityContext, R.string.no_contacts);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * 处理文件选择的回传数据。
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param intent      数据
     */
    @SuppressLint("NewApi")
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Repeats the caller's checks, so the method does nothing for other requests or when no
        // multi-file callback is pending.
        if (requestCode != 3825 || chromeClient == null
                || chromeClient.uploadMessageArray == null)
            return;
        Uri[] results = null;

        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                // If there is not data, then we may have taken a photo

            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple selections arrive as ClipData items, one URI per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A data string replaces any ClipData result, so when both are present the page
                // receives only that one URI.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // Both branches clear uploadMessageArray after delivery, so each pending callback receives
        // exactly one value.
        if (results != null) {
            chromeClient.uploadMessageArray.onReceiveValue(results);
            chromeClient.uploadMessageArray = null;
        } else {
            // With no picked file, the camera URI is used if a capture produced one; otherwise
            // null is delivered, which WebView file choosers treat as a cancel.
            if (chromeClient.getCameraResultUri() != null) {
                results = new Uri[]{chromeClient.cameraUri};
            }
            chromeClient.uploadMessageArray.onReceiveValue(results);
            chromeClient.uploadMessageArray = null;
        }
    }
}
