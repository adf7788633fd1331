/*
 * Robolectric tests drive DocumentResourceActivity for resource r301 through the ResourceScreens
 * helpers, then check both the screen and the backend state that Harness exposes. The favourite
 * test taps twice and, after each tap, checks ResourceRoutes' record, the count text and the
 * selected flag. The logged-out test checks the next started intent and confirms that no collect
 * call reached the backend. The share test first installs a WeChat package that the SDK will
 * accept, then taps through the share popup and reads the intent sent to WeChat.
 */
package com.obdera.g12emobile.resource;

import static com.obdera.g12emobile.resource.ResourceScreens.open;
import static com.obdera.g12emobile.resource.ResourceScreens.tap;
import static com.obdera.g12emobile.resource.ResourceScreens.textEndingWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.login.view.activities.LoginMainActivity;
import com.obdera.g12emobile.resource.ui.DocumentResourceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;

import g12e.backend.ResourceRoutes;

/** The favourite and the share on a resource screen, and the favourite's login rule. */
@RunWith(RobolectricTestRunner.class)
public class ResourceActionsTest {

    /**
     * Shared by the shadow calls that read the latest popup and install packages.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Favourite, then unfavourite; the stand-in's favourites (My favourites) follow, and so does the count. */
    @Test
    public void favouriteThenUnfavourite() {
        Harness.savedPasswordLogin();
        Activity screen = open(DocumentResourceActivity.class, "r301", 1, 3, 1);
        // The view is found once and kept, so later asserts read the same view after it updates;
        // the starting count of 12 comes from the backend's data for r301.
        TextView count = textEndingWith(screen, "12人收藏");
        // User 10001 is the teacher that savedPasswordLogin signs in.
        assertFalse(ResourceRoutes.isFavourite(Harness.backend().state(), "10001", "r301"));

        tap(screen, count);
        assertTrue(ResourceRoutes.isFavourite(Harness.backend().state(), "10001", "r301"));
        // One tap adds one favourite, so 12 becomes 13, and the second tap brings it back to 12.
        assertEquals("13人收藏", count.getText().toString());
        assertTrue(count.isSelected());

        tap(screen, count);
        assertFalse(ResourceRoutes.isFavourite(Harness.backend().state(), "10001", "r301"));
        assertEquals("12人收藏", count.getText().toString());
        assertFalse(count.isSelected());
    }

    /** No one logged in: the favourite asks for the login screen and sends nothing. */
    @Test
    public void loggedOutFavouriteGoesToLogin() {
        // Consent only, with no login, so no user is logged in when the favourite is tapped.
        Harness.consentGiven();
        Activity screen = open(DocumentResourceActivity.class, "r301", 1, 3, 1);
        // Only the suffix is matched, since this test does not depend on the count.
        tap(screen, textEndingWith(screen, "人收藏"));

        Intent next = Harness.nextStarted();
        assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
        // An empty call list shows that no favourite request was sent.
        assertTrue(Harness.backend().calls("/resource/rsc-info/collectRscInfo").isEmpty());
    }

    /** Share, then "WeChat friends": WeChat is asked to send the resource's page to a chat. */
    @Test
    public void shareSendsTheResourcePageToWeChat() throws Exception {
        Harness.savedPasswordLogin();
        // Installed before the screen opens, so the package is already present when the share
        // runs.
        installWeChat();
        Activity screen = open(DocumentResourceActivity.class, "r301", 1, 3, 1);
        ArrayList<View> share = new ArrayList<>();
        // The share control is matched by content description, which textEndingWith, reading only
        // visible text, would not find.
        screen.getWindow().getDecorView().findViewsWithText(share, "分享", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(screen, share.get(0));

        PopupWindow panel = shadowOf(app).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        // Runs the tasks posted to the main looper before the panel's content is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        panel.getContentView().findViewById(1).performClick();
        Harness.settle();

        Intent toWeChat = Harness.nextStarted();
        assertNotNull(toWeChat);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("初中语文《春》教学设计", toWeChat.getStringExtra("_wxobject_title"));
        // The expected page is the backend's base URL followed by /share/ and the resource ID.
        assertEquals(Harness.backend().url() + "/share/r301", toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(0, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        // Choosing a target also closes the panel.
        assertFalse(panel.isShowing());
    }

    /** WeChat as the SDK checks it: the package, signed with the certificate the SDK expects. */
    private void installWeChat() throws ReflectiveOperationException {
        // Reads the SDK's private static expected signature by reflection; it is static, so get
        // takes null.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        // Building the package's Signature from that same string makes it pass the SDK's signature
        // check.
        wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }
}
