/*
 * Checks the Mine tab's header and its recent-history list in three states: a saved teacher login,
 * a phone newly registered by SMS, and no login. The first test also flips UserSession2 and posts
 * the tag_login_out and tag_login_success tags on EventBus. It expects the header to fall back to
 * the login text with the list hidden, then to reload the profile with a second getUserInfo call.
 * authText and historyTitles find the status line and the titles by their position in the parent
 * views, after an explicit measure and layout.
 */
package com.obdera.g12emobile.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.MainActivity;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.g12emobile.databinding.MineFragmentBinding;
import com.obdera.g12emobile.login.LoginScreens;
import com.obdera.g12emobile.login.view.activities.LoginMainActivity;
import com.obdera.g12emobile.mine.myresandfav.view.activities.MineResAndFavActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The Mine tab's header and recent history from the stand-in, a new phone's own and empty; logged-out rows go to login. */
@RunWith(RobolectricTestRunner.class)
public class MineHomeTest {

    @Test
    public void headerShowsUserAuthStatusAndHistoryAndFollowsLoginEvents() {
        Harness.savedPasswordLogin();
        MineFragmentBinding mine = MineTab.open();
        assertEquals("李老师", mine.nickNameText.getText().toString());
        // This is the first of the three status texts listed on authText.
        assertEquals("申请认证", authText(mine).getText().toString());
        assertEquals(Arrays.asList("一元二次方程的解法", "勾股定理的证明", "三角形的内角和", "平行四边形的性质", "轴对称图形",
                "分式方程的应用", "整式的乘法"), historyTitles(mine));

        // The session flag is set before the event is posted, so the state the tab can read while
        // handling the tag already matches the event.
        UserSession2.getInstance().setLoggedIn(false);
        EventBus.getDefault().post(1, "tag_login_out");
        Harness.settle();
        assertEquals("登录", mine.nickNameText.getText().toString());
        assertEquals(View.GONE, mine.menuRecycler.getVisibility());

        UserSession2.getInstance().setLoggedIn(true);
        EventBus.getDefault().post(1, "tag_login_success");
        Harness.settle();
        assertEquals("李老师", mine.nickNameText.getText().toString());
        assertEquals(View.VISIBLE, mine.menuRecycler.getVisibility());
        // One getUserInfo call comes from opening the tab and one from the login-success event.
        assertEquals(2, Harness.backend().calls("/user/userInfo/getUserInfo").size());
    }

    @Test
    public void aPhoneRegisteredBySmsSeesItsOwnProfileAndEmptyLists() {
        Activity phoneLogin = LoginScreens.openPhoneLogin();
        // The SMS code the backend sent for the new number goes straight into the verification
        // field.
        LoginScreens.type(phoneLogin, R.id.edt_verfication, LoginScreens.requestSms(phoneLogin, "13900000009"));
        ((CheckBox) phoneLogin.findViewById(R.id.cb_login_agree)).setChecked(true);
        LoginScreens.tap(phoneLogin, R.id.tv_login_or_register);
        LoginScreens.started(MainActivity.class);

        MineFragmentBinding mine = MineTab.open();
        // A new phone's nickname is the masked number: the middle four digits of 13900000009
        // become ****.
        assertEquals("139****0009", mine.nickNameText.getText().toString());
        assertEquals(Collections.emptyList(), historyTitles(mine));
        MineResAndFavActivity res = MineTab.tapTo(mine.resourceCountText, MineResAndFavActivity.class);
        // The resources list has no child rows for a user with no resources.
        assertEquals(0, Harness.nth(res.getWindow().getDecorView(), RecyclerView.class, 0).getChildCount());
    }

    @Test
    public void loggedOutRowTapsGoToLogin() {
        Harness.consentGiven();
        MineFragmentBinding mine = MineTab.open();
        // Each of these views is tapped in turn, and every one must ask for LoginMainActivity.
        for (View row : new View[]{mine.avatarImage, mine.nickNameText, authText(mine), mine.resourceCountText,
                mine.favoriteCountText, mine.levelText, mine.vipText}) {
            row.performClick();
            Harness.settle();
            // nextStarted takes each intent in turn, so each tap is checked against its own
            // request.
            assertEquals(LoginMainActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
        }
    }

    /** The status line under the nickname (申请认证 / 认证审核中 / 已认证). */
    static TextView authText(MineFragmentBinding mine) {
        // The status line is child 1 of the nickname's parent, so this lookup depends on the order
        // of children in the header layout.
        return (TextView) ((ViewGroup) mine.nickNameText.getParent()).getChildAt(1);
    }

    private static List<String> historyTitles(MineFragmentBinding mine) {
        // The recycler is measured at 1080 wide and at most 1920 high, then laid out, so its
        // children exist to be read.
        mine.menuRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        mine.menuRecycler.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < mine.menuRecycler.getChildCount(); i++) {
            ViewGroup item = mine.menuRecycler.getChildAt(i).findViewById(R.id.cl_item);
            // The title is child 1 of each item's cl_item layout.
            titles.add(((TextView) item.getChildAt(1)).getText().toString());
        }
        return titles;
    }
}
