/*
 * Exercises the settings screen opened from the Mine tab's settings icon, and the agreement and
 * privacy pages behind it. Screens are reached with MineTab.tapTo, and rows are found through row
 * as the parent of their label text. Started pages are read with Harness.nextStarted and checked
 * by class name and by the extra that carries the page address. The first flow runs in order:
 * clear the cache, toggle a switch, open About, then log out. The logout check comes last because
 * it removes the button and the session that the earlier steps rely on.
 */
package com.obdera.g12emobile.mine;

import static com.obdera.g12emobile.Harness.nth;
import static com.obdera.g12emobile.Harness.text;
import static com.obdera.g12emobile.mine.MineTab.tapTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.PrivacyPolicyWebViewActivity;
import com.obdera.g12emobile.app.ui.activity.WebActivity;
import com.obdera.g12emobile.app.widget.ConfirmDialog;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.databinding.MineFragmentBinding;
import com.obdera.g12emobile.login.model.db.LoginUserDao;
import com.obdera.g12emobile.mine.aboutme.AboutmeActivity;
import com.obdera.g12emobile.mine.myresandfav.view.activities.ServiceAndPrivateActivity;
import com.obdera.g12emobile.mine.set.SettingActivity;
import com.obdera.g12emobile.mine.set.privacy.ui.PrivacySettingActivity;
import com.pritaren.commonlib.view.SwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Settings and agreements and privacy, from the Mine tab's settings icon. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void clearsTheCacheKeepsThePushSwitchOpensAboutAndLogsOut() throws Exception {
        Harness.savedPasswordLogin();
        MineFragmentBinding mine = MineTab.open();
        SettingActivity settings = tapTo(mine.settingsImage, SettingActivity.class);
        View screen = settings.getWindow().getDecorView();

        // The cached file sits in a subfolder, so clearing must remove nested files and not only
        // top-level ones.
        File cached = new File(settings.getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();
        row(screen, "清除缓存").performClick();
        // Clearing first shows a ConfirmDialog, and the file is checked only after "确定" is tapped
        // in it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(ConfirmDialog.class, confirm.getClass());
        text(confirm.getWindow().getDecorView(), "确定").performClick();
        assertFalse(cached.exists());

        nth(screen, SwitchView.class, 0).performClick();
        // A separate, fresh SettingActivity must read the first switch as off. This shows the
        // toggle is stored, not only redrawn on the open screen.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(nth(reopened.getWindow().getDecorView(), SwitchView.class, 0).isOpened());

        tapTo(row(screen, "关于我们"), AboutmeActivity.class);

        // Settling lets the logout finish before the session, the saved user row and both screens
        // are checked.
        text(screen, "退出登录").performClick();
        Harness.settle();
        assertFalse(UserSession.isLoggedIn());
        assertNull(LoginUserDao.queryUser("10001"));
        // The logout button disappears from the settings screen, and the Mine tab's name text
        // falls back to "登录".
        assertNull(text(screen, "退出登录"));
        assertEquals("登录", mine.nickNameText.getText().toString());
    }

    @Test
    public void agreementsAndPermissionRowsOpenTheirPages() {
        Harness.savedPasswordLogin();
        SettingActivity settings = tapTo(MineTab.open().settingsImage, SettingActivity.class);
        ServiceAndPrivateActivity service = tapTo(row(settings.getWindow().getDecorView(), "协议与隐私"), ServiceAndPrivateActivity.class);
        service.findViewById(R.id.tv_to_service).performClick();
        Intent page = Harness.nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // WebActivity takes its page from the "Url" extra, while PrivacyPolicyWebViewActivity
        // below takes it from "url". Each key is checked exactly as the activity reads it.
        assertEquals(Harness.backend().url() + "/agreement/service.html", page.getStringExtra("Url"));
        service.findViewById(R.id.tv_to_private).performClick();
        page = Harness.nextStarted();
        assertEquals(PrivacyPolicyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Harness.backend().url() + "/agreement/privacy.html", page.getStringExtra("url"));

        PrivacySettingActivity privacy = tapTo(service.findViewById(R.id.tv_to_setting), PrivacySettingActivity.class);
        RecyclerView rows = nth(privacy.getWindow().getDecorView(), RecyclerView.class, 0);
        // The list must be laid out before findViewHolderForAdapterPosition, which returns null
        // for positions with no view holder.
        Harness.layout(rows);
        // Four permission rows are expected, and position 0 is the camera rule.
        assertEquals(4, rows.getAdapter().getItemCount());
        View camera = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("访问相机功能使用规则", ((TextView) camera.findViewById(R.id.tv_rule)).getText().toString());
        assertEquals("去设置", ((TextView) camera.findViewById(R.id.tv_state)).getText().toString());
        // The rule text opens a WebActivity with the rule page, while the state text opens the
        // system app-details settings.
        camera.findViewById(R.id.tv_rule).performClick();
        page = Harness.nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.app-site.example/camera.html", page.getStringExtra("Url"));
        camera.findViewById(R.id.tv_state).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Harness.nextStarted().getAction());
    }

    /** The settings row that holds this label. */
    private static View row(View screen, String label) {
        // The row is the label's parent. If the label is absent, text returns null, as the logout
        // check shows, and getParent then throws.
        return (View) text(screen, label).getParent();
    }
}
