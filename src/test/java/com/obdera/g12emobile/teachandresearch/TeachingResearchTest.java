package com.obdera.g12emobile.teachandresearch;

import static com.obdera.g12emobile.Harness.follow;
import static com.obdera.g12emobile.teachandresearch.ResearchScreens.dialog;
import static com.obdera.g12emobile.teachandresearch.ResearchScreens.live;
import static com.obdera.g12emobile.teachandresearch.ResearchScreens.nth;
import static com.obdera.g12emobile.teachandresearch.ResearchScreens.pick;
import static com.obdera.g12emobile.teachandresearch.ResearchScreens.rows;
import static com.obdera.g12emobile.teachandresearch.ResearchScreens.tap;
import static com.obdera.g12emobile.teachandresearch.ResearchScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.MainActivity;
import com.obdera.g12emobile.databinding.MineFragmentBinding;
import com.obdera.g12emobile.login.LoginScreens;
import com.obdera.g12emobile.login.utils.LoginHelper;
import com.obdera.g12emobile.login.view.activities.LoginMainActivity;
import com.obdera.g12emobile.mine.MineTab;
import com.obdera.g12emobile.teachandresearch.ui.AddMemberActivity;
import com.obdera.g12emobile.teachandresearch.ui.FillInfoActivity;
import com.obdera.g12emobile.teachandresearch.ui.LookUpMemberActivity;
import com.obdera.g12emobile.teachandresearch.ui.NewTaskActivity;
import com.obdera.g12emobile.teachandresearch.ui.NewThemeActivity;
import com.obdera.g12emobile.teachandresearch.ui.ThemeDetailActivity;
import com.obdera.g12emobile.teachandresearch.ui.ThemeListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import g12e.backend.Call;
import g12e.backend.LiveRoutes;

/** The 在线教研 tab and what it opens against the stand-in's /live/live/* endpoints. */
@RunWith(RobolectricTestRunner.class)
public class TeachingResearchTest {

    /**
     * From the Mine tab: 王老师 (10002), with no member info yet, is led to FillInfoActivity,
     * fills in name, unit, grade and subject as herself and becomes a member.
     */
    @Test
    public void aNonMemberFillsInTheInfoAndBecomesAMember() {
        Harness.savedLoginUnbound();
        Activity fill = MineTab.tapTo(MineTab.open().vipText, FillInfoActivity.class);
        fillIn(fill.getWindow().getDecorView());
        tap(text(fill, "提交"));

        assertFilledIn(live().people.get("10002"));
        assertEquals("10002", Harness.backend().calls("/live/live/updateMember").get(0).param("uid"));
        assertEquals(ThemeListActivity.class, follow(fill).getClass());
        assertEquals(1, Harness.backend().calls("/live/live/searchTheme").size());
    }

    /**
     * On the 在线教研 tab: 王老师, whom the research data does not know yet, gets the tab's
     * member form, not themes; sent, it makes her a member, and the tab lists her themes (none),
     * not 李老师's.
     */
    @Test
    public void aNonMemberFillsInTheTabsFormAndSeesHerOwnThemes() {
        Harness.savedLoginUnbound();
        live().people.remove("10002");
        View tab = ResearchScreens.researchTab();
        String addTheme = tab.getResources().getString(R.string.research_add_theme);
        assertTrue(text(tab, tab.getResources().getString(R.string.research_member_form)).isShown());
        assertFalse(text(tab, addTheme).isShown());
        fillIn(tab);
        tap(text(tab, tab.getResources().getString(R.string.research_submit)));

        assertFilledIn(live().people.get("10002"));
        assertTrue(text(tab, addTheme).isShown());
        assertEquals(0, rows(nth(tab, RecyclerView.class, 0)).size());
        assertEquals("10002", Harness.backend().calls("/live/live/searchTheme").get(0).param("uid"));
    }

    /** The member form (FillInfoActivity's or the tab's): name, unit 城南小学, grade 七年级, subject 数学. */
    private static void fillIn(View root) {
        nth(root, EditText.class, 0).setText("王芳");
        tap((View) nth(root, EditText.class, 1).getParent());
        pick(1);
        tap((View) nth(root, EditText.class, 2).getParent());
        pick(0);
        tap((View) nth(root, EditText.class, 3).getParent());
        pick(1);
    }

    private static void assertFilledIn(LiveRoutes.Person me) {
        assertTrue(me.full);
        assertEquals("王芳", me.realName);
        assertEquals(2, me.workUnitId);
        assertEquals(21, me.teachGrade);
        assertEquals(12, me.teachSubject);
    }

    /**
     * On an open Main with nobody logged in, 李老师 logs in from the tab's button; that Main's
     * tab then lists her themes and its Mine tab shows her, with no "用户不存在"; a theme opens its detail.
     */
    @Test
    public void theTabListsThemesAndOpensOne() {
        Harness.consentGiven();
        View tab = ResearchScreens.openResearchTab();
        MineFragmentBinding mine = MineTab.open((MainActivity) Harness.route.get(0));
        tap(text(tab, tab.getResources().getString(R.string.research_login)));
        Activity phoneLogin = LoginScreens.openPhoneLogin(LoginScreens.open(LoginMainActivity.class));
        LoginScreens.signIn(LoginScreens.openPasswordLogin(phoneLogin), "teacher01", "Teach@2024");
        LoginScreens.started(MainActivity.class);

        assertEquals("李老师", mine.nickNameText.getText().toString());
        assertFalse(ShadowToast.showedToast("用户不存在"));
        Harness.layout(tab);
        tap((View) text(tab, "语文阅读教学研讨").getParent().getParent());

        Activity detail = follow(Harness.route.get(0));
        assertEquals(ThemeDetailActivity.class, detail.getClass());
        text(detail, "李老师");
        assertEquals(1, Harness.backend().calls("/live/live/appSearchTask").size());
    }

    /** Without the theme:add permission the tab's add button refuses and opens nothing. */
    @Test
    public void withoutPermissionTheAddButtonRefuses() {
        live().permissions.get("10001").clear();
        live().permissions.get("10001").add("theme");
        View tab = ResearchScreens.researchTab();
        tap(text(tab, tab.getResources().getString(R.string.research_add_theme)));

        assertEquals(tab.getResources().getString(R.string.teach_permission_check_fail), ShadowToast.getTextOfLatestToast());
        assertNull(Harness.nextStarted());
    }

    /** A theme is created from the tab, then renamed and deleted from its detail. */
    @Test
    public void aThemeIsCreatedEditedAndDeleted() {
        View tab = ResearchScreens.researchTab();
        tap(text(tab, tab.getResources().getString(R.string.research_add_theme)));
        Activity create = follow(Harness.route.get(0));
        assertEquals(NewThemeActivity.class, create.getClass());
        nth(create, EditText.class, 0).setText("数学建模");
        nth(create, EditText.class, 1).setText("每周一次");
        tap(text(create, "创建"));
        assertTrue(create.isFinishing());
        assertTrue(live().themes.values().stream().anyMatch(t -> "数学建模".equals(t.themeName) && "10001".equals(t.createUser)));
        assertEquals(2, rows(nth(tab, RecyclerView.class, 0)).size());
        text(tab, "数学建模");

        Activity detail = ResearchScreens.themeDetail();
        tap(text(detail, "设置"));
        Activity edit = follow(detail);
        nth(edit, EditText.class, 0).setText("语文阅读与写作");
        tap(text(edit, "保存"));
        assertEquals("语文阅读与写作", live().themes.get(1).themeName);

        tap(text(detail, "设置"));
        Activity remove = follow(detail);
        tap(text(remove, "删除"));
        tap(text(dialog(), "确定"));
        assertFalse(live().themes.containsKey(1));
        assertTrue(detail.isFinishing());
    }

    /** A task with a manager, a start and an end date is created in a theme. */
    @Test
    public void aTaskIsCreatedWithDatesAndAManager() {
        Activity detail = ResearchScreens.themeDetail();
        assertEquals(1, rows(nth(detail, RecyclerView.class, 0)).size());
        tap(text(detail, "添加任务"));
        Activity task = follow(detail);
        assertEquals(NewTaskActivity.class, task.getClass());
        nth(task, EditText.class, 0).setText("第二次集体备课");
        tap(nth(task, EditText.class, 2));
        Activity members = follow(task);
        assertEquals(LookUpMemberActivity.class, members.getClass());
        tap(row(members, "张老师"));
        assertTrue(members.isFinishing());
        tap(nth(task, EditText.class, 3));
        tap(text(dialog(), "确定"));
        tap(nth(task, EditText.class, 4));
        nth(dialog(), NumberPicker.class, 2).setValue(2);
        tap(text(dialog(), "确定"));
        tap(text(task, "保存"));

        int year = Calendar.getInstance().get(Calendar.YEAR);
        LiveRoutes.Task created = live().tasks.values().stream()
                .filter(t -> "第二次集体备课".equals(t.taskName)).findFirst().get();
        assertEquals("10003", created.manageUser);
        assertEquals(year + "-01-01", created.startTime);
        assertEquals(year + "-01-02", created.endTime);
        assertEquals(2, rows(nth(detail, RecyclerView.class, 0)).size());
    }

    /** A member is added by phone, made group leader and removed. */
    @Test
    public void aMemberIsAddedByPhoneMadeLeaderAndRemoved() {
        Activity detail = ResearchScreens.themeDetail();
        tap(text(detail, "查看成员"));
        Activity members = follow(detail);
        tap(text(members, "添加成员"));
        Activity add = follow(members);
        assertEquals(AddMemberActivity.class, add.getClass());
        nth(add, EditText.class, 0).setText("13800000004");
        Harness.settle();
        tap(text(add, "添加"));
        assertTrue(live().themes.get(1).members.contains("10004"));

        tap(text(row(members, "赵老师"), "设置组长"));
        assertEquals("10004", live().themes.get(1).leader);
        tap(nth(row(members, "赵老师"), AppCompatImageView.class, 0));
        tap(text(dialog(), "确定"));
        assertFalse(live().themes.get(1).members.contains("10004"));
    }

    /** 李老师's 14 themes, among 张老师's, come 10 to a page: 10, then the other 4 on loading more. */
    @Test
    public void fourteenThemesPageAsTenAndFour() {
        for (int id = 2; id <= 27; id++) {
            LiveRoutes.Theme t = new LiveRoutes.Theme();
            t.themeId = id;
            t.themeName = "主题" + id;
            t.themePlan = "";
            t.createUser = id % 2 == 0 ? "10001" : "10003";
            t.createTime = "2024-03-02";
            t.members.add(t.createUser);
            live().themes.put(id, t);
        }
        View tab = ResearchScreens.researchTab();
        RecyclerView list = nth(tab, RecyclerView.class, 0);
        assertEquals(10, rows(list).size());

        nth(tab, SmartRefreshLayout.class, 0).autoLoadMore();
        Harness.settle();
        assertEquals(14, rows(list).size());
        text(tab, "主题26");
        assertEquals("2", Harness.backend().calls("/live/live/searchTheme").get(1).param("pageNum"));
    }

    /** From the Mine tab: a member is led to ThemeListActivity, and a theme created from it shows there at once. */
    @Test
    public void aThemeCreatedFromTheThemeListShowsThereAtOnce() {
        Harness.savedPasswordLogin();
        Activity themes = MineTab.tapTo(MineTab.open().vipText, ThemeListActivity.class);
        assertEquals(1, rows(nth(themes, RecyclerView.class, 0)).size());
        tap(text(themes, "新建"));
        Activity create = follow(themes);
        assertEquals(NewThemeActivity.class, create.getClass());
        nth(create, EditText.class, 0).setText("数学建模");
        tap(text(create, "创建"));

        assertEquals(2, rows(nth(themes, RecyclerView.class, 0)).size());
        text(themes, "数学建模");
    }

    /** A task saved unchanged keeps its manager; picking another manager saves that one. */
    @Test
    public void aTasksNewManagerIsSaved() {
        Activity detail = ResearchScreens.themeDetail();
        Activity edit = editTask(detail);
        tap(text(edit, "保存"));
        assertEquals("10001", live().tasks.get(101).manageUser);

        edit = editTask(detail);
        tap(nth(edit, EditText.class, 2));
        tap(row(follow(edit), "张老师"));
        tap(text(edit, "保存"));
        assertEquals("10003", live().tasks.get(101).manageUser);
        text(detail, detail.getString(R.string.teach_task_real_name, "张老师"));
    }

    /** After logout the app's requests name nobody: an open theme's add-task check is refused. */
    @Test
    public void afterLogoutRequestsAreNobodys() {
        Activity detail = ResearchScreens.themeDetail();
        LoginHelper.logout();
        Harness.settle();
        tap(text(detail, "添加任务"));

        assertEquals(detail.getString(R.string.teach_permission_check_fail), ShadowToast.getTextOfLatestToast());
        assertNull(Harness.nextStarted());
        List<Call> checks = Harness.backend().calls("/live/live/permission");
        assertEquals("0", checks.get(checks.size() - 1).param("uid"));
    }

    /** Opens the first task of the theme's detail for editing. */
    private static Activity editTask(Activity detail) {
        tap(nth(rows(nth(detail, RecyclerView.class, 0)).get(0), AppCompatImageView.class, 0));
        Activity edit = follow(detail);
        assertEquals(NewTaskActivity.class, edit.getClass());
        return edit;
    }

    /** The list row that shows this name. */
    private static View row(Activity screen, String name) {
        return (View) text(screen, name).getParent().getParent();
    }

    /** A phone that matches nobody lists nobody, so nobody can be added. */
    @Test
    public void aPhoneMatchingNobodyAddsNobody() {
        Activity detail = ResearchScreens.themeDetail();
        tap(text(detail, "查看成员"));
        tap(text(follow(detail), "添加成员"));
        Activity add = follow(Harness.route.get(Harness.route.size() - 1));
        nth(add, EditText.class, 0).setText("13900000000");
        Harness.settle();

        assertEquals(0, rows(nth(add, RecyclerView.class, 0)).size());
        assertEquals(2, live().themes.get(1).members.size());
        assertTrue(Harness.backend().calls("/live/live/addAndDeleteMember").isEmpty());
    }
}
