/*
 * Drives two web screens under Robolectric: CommonUtils.openWebPage into WebActivity, and
 * PrivacyPolicyWebViewActivity with no network. The first test logs in, puts a backend-issued
 * token in the session and follows the started intent. It then acts as the engine: it reads the
 * shadow's last loaded URL, feeds the fetched page's title to the chrome client, and calls the
 * registered JavaScript interface by reflection. The second test clears the active network and
 * checks that the bundled asset page is loaded instead, with titleOf reading the first title
 * element from a stream for both.
 */
package com.obdera.g12emobile.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.app.common.CommonUtils;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.web.widget.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Web pages. Without the X5 core the X5 view runs on the system WebView, whose Robolectric
 * shadow records what it is given; the test plays the browser engine (fetches the page, reports
 * its title, calls the bridge the way the page's script does).
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void openWebPageLoadsTheStandInPageAndTheBridgeGivesTheStoredToken() throws Exception {
        Harness.savedPasswordLogin();
        // issueToken returns an array, and element 0 is the token the bridge must hand back at the
        // end of the test.
        String token = Harness.backend().state().issueToken()[0];
        UserSession2.getInstance().setToken(token);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        String url = AppConfig2.getInstance().getProperty("G12E_SERVICE");

        CommonUtils.openWebPage(home, url);
        WebActivity page = (WebActivity) Harness.follow(home);

        X5WebView x5 = page.findViewById(com.obdera.x5.R.id.basex5_web);
        // The X5 wrapper exposes its engine through getView; without the X5 core this is a plain
        // android.webkit.WebView, which is what lets shadowOf record its loads and clients.
        android.webkit.WebView engine = (android.webkit.WebView) x5.getView();
        ShadowWebView shadow = shadowOf(engine);
        assertEquals(url, shadow.getLastLoadedUrl());
        // The shadow loads nothing itself, so the test opens the URL, extracts the title and
        // delivers it as the engine would; the activity must copy it into the bar title.
        shadow.getWebChromeClient().onReceivedTitle(engine, titleOf(new URL(url).openStream()));
        TextView title = page.findViewById(com.obdera.baseui.R.id.bar_title);
        assertEquals("用户服务协议", title.getText().toString());

        Object bridge = shadow.getJavascriptInterface("JavaScriptInterface");
        // getMethod finds only public methods; the annotation check shows page script could reach
        // it, and setAccessible covers a bridge class that is not itself public.
        Method getLocalToken = bridge.getClass().getMethod("getLocalToken");
        assertTrue(getLocalToken.isAnnotationPresent(JavascriptInterface.class));
        getLocalToken.setAccessible(true);
        assertEquals(token, getLocalToken.invoke(bridge));
    }

    @Test
    public void privacyPolicyOfflineShowsTheBundledPage() throws Exception {
        Harness.consentGiven();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // A null active network makes the activity see no connection, which is the condition for
        // falling back to the asset copy.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        PrivacyPolicyWebViewActivity.start(home, AppConfig2.getInstance().getProperty("PRIVACY_POLICY"));
        Activity page = Harness.follow(home);

        android.webkit.WebView webView = page.findViewById(com.obdera.g12emobile.R.id.webview);
        String shown = shadowOf(webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/ysxy.shtml", shown);
        // Reads the bundled asset directly to show that the file loaded is the privacy policy
        // page.
        assertEquals("隐私政策", titleOf(page.getAssets().open("ysxy.shtml")));
    }

    /** The page's title, as the engine reads it. */
    private static String titleOf(InputStream page) {
        try (Scanner in = new Scanner(page, StandardCharsets.UTF_8.name())) {
            // The \A delimiter makes next() return the whole stream as one token, and the
            // reluctant group stops at the first closing tag; an empty stream makes next() throw
            // NoSuchElementException.
            Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(in.useDelimiter("\\A").next());
            // A page with no title element fails the test here instead of returning null.
            assertTrue(title.find());
            return title.group(1);
        }
    }
}
