/*
 * Exercises the Home tab's recommend and double-teacher feeds in MainActivity after a saved
 * password login, against the test backend's data for teacher01. Each test builds the activity
 * through home(). It finds views by their text in the activity or in any attached window, such as
 * dialogs and popups, and taps by climbing to the nearest clickable ancestor. It then checks the
 * next started intent, the requests the backend recorded, or the ordered card titles read from the
 * recycler list. Harness.settle runs pending work between steps so answers and UI updates land
 * before assertions, and the tall screen qualifier lets more rows be laid out and visible to
 * cardTitles.
 */
package com.obdera.g12emobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obdera.dlbizplayer.video.BizVideoPlayerView;
import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.MainActivity;
import com.obdera.g12emobile.app.ui.activity.WebActivity;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.g12emobile.login.view.activities.LoginMainActivity;
import com.obdera.g12emobile.login.view.activities.LoginPhoneActivity;
import com.obdera.g12emobile.resource.ui.DocumentResourceActivity;
import com.obdera.g12emobile.resource.ui.DoubleTeacherCourseActivity;
import com.obdera.g12emobile.view.IndexBannerView;
import com.obdera.g12emobile.view.VerticalTextview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Home tab's two feeds against the stand-in (teacher01: 初中, 语文 and 数学). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HomeFeedTest {

    @Test
    public void recommendFeedShowsTopContentAndCardsAndOpensThem() {
        Activity main = home();
        // The banner content comes from the image library endpoint; a recorded call shows it was
        // requested.
        assertFalse(Harness.backend().calls("/interface/g12e/imageLibrary/getImageApi").isEmpty());
        assertEquals(cards("初中语文《春》教学设计", "初中数学 一元一次方程 微课", "初中语文 古诗朗读音频", "初中数学 有理数 课件"), cardTitles(main));

        // Clicking the first banner starts WebActivity; nextStarted consumes that intent, so the
        // later check sees only the card's.
        Harness.nth(main.getWindow().getDecorView(), IndexBannerView.class, 0).performClick();
        Intent web = Harness.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        tap(text(main, "初中语文《春》教学设计"));
        // Settles before reading the next intent, so any start the card's click queued has run.
        Harness.settle();
        assertEquals(DocumentResourceActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
    }

    @Test
    public void newsTopicShowsInVisibleText() {
        Activity main = home();
        VerticalTextview news = Harness.nth(main.getWindow().getDecorView(), VerticalTextview.class, 0);
        // Moves the main looper clock forward three seconds, so the switcher's scheduled display
        // of the news text has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView shown = (TextView) news.getCurrentView();
        assertEquals("2024年春季学期教研工作安排", shown.getText().toString());
        // A zero text size would leave the item present but invisible, which the test name rules
        // out.
        assertTrue(shown.getTextSize() > 0);
    }

    @Test
    public void savedTagsReloadTheFeed() {
        Activity main = home();
        tap(text(main, "编辑标签"));
        Harness.settle();
        // The tag editor has its own window, so its chips are found with windowText. teacher01
        // starts with 语文 and 数学; tapping 数学 deselects it and tapping 英语 selects it, leaving 语文 and
        // 英语, which are sent as subjectIds 1,3.
        tap(windowText("数学"));
        tap(windowText("英语"));
        tap(windowText("确定"));
        Harness.settle();

        g12e.backend.Call saved = Harness.backend().calls("/resource/appRsc/userRecommend/recommendAdd").get(0);
        // The phase is not touched in the editor, so phaseId stays the teacher's 初中 value.
        assertEquals("3", saved.param("phaseId"));
        assertEquals("1,3", saved.param("subjectIds"));
        // The reloaded feed holds 语文 and 英语 cards and no 数学 ones.
        assertEquals(cards("初中语文《春》教学设计", "初中语文 古诗朗读音频", "初中语文 说明文阅读 微课", "初中英语 Unit 1 听说课"), cardTitles(main));
    }

    @Test
    public void doubleTeacherSubjectAndCourseOpenTheStandInsPlayUrl() {
        Activity main = home();
        ((ViewPager2) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // Selecting page 1 of the view pager without animation shows the double-teacher feed;
        // settling lets its requests answer.
        Harness.settle();
        // Tapping the current subject 语文 opens a picker in its own window, from which 数学 is
        // chosen.
        tap(text(main, "语文"));
        Harness.settle();
        tap(windowText("数学"));
        Harness.settle();

        tap(text(main, "七年级数学 双师课堂"));
        Activity course = Harness.follow(main);
        assertEquals(DoubleTeacherCourseActivity.class, course.getClass());
        // The player URL starts with the backend base URL, so course 702 and its m3u8 path come
        // from the backend's data for 七年级数学.
        assertEquals(Harness.backend().url() + "/media/ssjx/702/1.m3u8",
                ((BizVideoPlayerView) course.findViewById(R.id.player_view)).getPlayerItem().getUrl());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndStopsAfterTheLast() {
        Activity main = home();
        SmartRefreshLayout refresh = Harness.nth(main.getWindow().getDecorView(), SmartRefreshLayout.class, 0);
        // Each load-more asks for the next page. Page 1 showed 4 cards and page 2 adds 2 for 6;
        // the request for page 3 adds nothing, so the count stays 6 and the last recorded pageNum
        // is 3.
        refresh.autoLoadMore();
        Harness.settle();
        assertEquals(6, cardTitles(main).size());
        refresh.autoLoadMore();
        Harness.settle();
        assertEquals(6, cardTitles(main).size());
        List<g12e.backend.Call> pages = Harness.backend().calls("/resource/rsc-info/recommend/rscs");
        assertEquals("3", pages.get(pages.size() - 1).param("pageNum"));
    }

    @Test
    public void notInterestedDropsExactlyThatCard() {
        Activity main = home();
        // tapTarget climbs from the title to that card's clickable row, so the no-interest icon
        // found belongs to this card; the icon's parent container carries the click.
        View card = text(main, "初中数学 一元一次方程 微课");
        ((View) tapTarget(card).findViewById(R.id.iv_no_interest).getParent()).performClick();
        tap(windowText("不感兴趣"));
        Harness.settle();

        // r302 is the backend's id for the 一元一次方程 card, so the reported resource is the tapped
        // one.
        assertEquals("r302", Harness.backend().calls("/resource/sysuser-cus/add/sysuser").get(0).param("rscID"));
        // The other three cards keep their order and no replacement is pulled in.
        assertEquals(cards("初中语文《春》教学设计", "初中语文 古诗朗读音频", "初中数学 有理数 课件"), cardTitles(main));
    }

    @Test
    public void loggedOutTapsGoToLogin() {
        Activity main = home();
        // Only the session flag changes; the feed already on screen stays, so the taps below reach
        // the logged-out branches.
        UserSession2.getInstance().setLoggedIn(false);
        tap(text(main, "初中语文《春》教学设计"));
        assertEquals(LoginMainActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());

        ((ViewPager2) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        Harness.settle();
        tap(text(main, "七年级语文 双师课堂"));
        Harness.settle();
        // A double-teacher course sends a logged-out user to phone login, not to the main login
        // screen.
        assertEquals(LoginPhoneActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
    }

    /**
     * Logs in from saved data, builds MainActivity through resume and settles, so the first feed
     * requests have been answered before a test looks.
     */
    private static Activity home() {
        Harness.savedPasswordLogin();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.settle();
        return main;
    }

    /** Clicks the nearest view up from v that has a click listener, as a finger on v would. */
    private static void tap(View v) {
        tapTarget(v).performClick();
    }

    private static View tapTarget(View v) {
        // Stops at the first view with a listener or at the root, whose parent is not a View; if
        // no ancestor has a listener the root is returned and performClick just reports false.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static List<String> cards(String... titles) {
        List<String> list = new ArrayList<>();
        for (String t : titles) {
            list.add(t);
        }
        return list;
    }

    /** The titles of the recommendation cards on screen, in order (rows the list removed excluded). */
    private static List<String> cardTitles(Activity main) {
        List<String> titles = new ArrayList<>();
        for (View v : Harness.views(main.getWindow().getDecorView())) {
            // A row counts when ll_content is a ViewGroup inside an item view of the RecyclerView
            // and that item still has an adapter position; rows being removed report -1 and are
            // skipped.
            if (v.getId() == R.id.ll_content && v instanceof ViewGroup
                    && ((RecyclerView) v.getParent().getParent()).getChildAdapterPosition((View) v.getParent()) >= 0) {
                // The card title is the second child of the content group.
                titles.add(((TextView) ((ViewGroup) v).getChildAt(1)).getText().toString());
            }
        }
        return titles;
    }

    private static View text(Activity activity, String text) {
        // Searches the activity first, then every attached window, and fails with the missing text
        // as the message.
        View view = Harness.text(activity.getWindow().getDecorView(), text);
        if (view == null) {
            view = windowText(text);
        }
        assertNotNull(text, view);
        return view;
    }

    private static View windowText(String text) {
        // WindowManagerGlobal keeps each attached root view in its private mViews list, dialogs
        // and popups included; reading it by reflection reaches windows the activity does not own.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        // Roots are appended as windows attach, so scanning backward finds the text in the
        // top-most window first, for example a dialog's 确定 before the same text beneath it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = Harness.text(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
