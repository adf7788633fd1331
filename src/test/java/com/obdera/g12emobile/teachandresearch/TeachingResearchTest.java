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

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.teachandresearch.ui.AddMemberActivity;
import com.obdera.g12emobile.teachandresearch.ui.FillInfoActivity;
import com.obdera.g12emobile.teachandresearch.ui.LookUpMemberActivity;
import com.obdera.g12emobile.teachandresearch.ui.NewTaskActivity;
import com.obdera.g12emobile.teachandresearch.ui.NewThemeActivity;
import com.obdera.g12emobile.teachandresearch.ui.ThemeDetailActivity;
import com.obdera.g12emobile.teachandresearch.ui.ThemeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import g12e.backend.LiveRoutes;

/** The 在线教研 tab and what it opens (J27–J30) against the stand-in's /live/live/* endpoints. */
@RunWith(RobolectricTestRunner.class)
public class TeachingResearchTest {

    /** J27: 王老师, not a member yet, fills in name, unit, grade and subject and becomes one. */
    @Test
    public void aNonMemberFillsInTheInfoAndBecomesAMember() {
        Harness.savedLoginUnbound();
        live().currentUser = "10002";
        Activity fill = Robolectric.buildActivity(FillInfoActivity.class).setup().get();
        Harness.settle();
        nth(fill, EditText.class, 0).setText("王芳");
        tap((View) nth(fill, EditText.class, 1).getParent());
        pick(1);
        tap((View) nth(fill, EditText.class, 2).getParent());
        pick(0);
        tap((View) nth(fill, EditText.class, 3).getParent());
        pick(0);
        tap(text(fill, "提交"));

        LiveRoutes.Person me = live().people.get("10002");
        assertTrue(me.full);
        assertEquals("王芳", me.realName);
        assertEquals(2, me.workUnitId);
        assertEquals(ThemeListActivity.class, follow(fill).getClass());
        assertEquals(1, Harness.backend().calls("/live/live/searchTheme").size());
    }

    /** J28: the tab lists the member's themes; a theme opens its detail. */
    @Test
    public void theTabListsThemesAndOpensOne() {
        View tab = ResearchScreens.researchTab();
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

    /** J29: a theme is created from the tab, then renamed and deleted from its detail. */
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

    /** J30: a task with a manager, a start and an end date is created in a theme. */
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

    /** J30: a member is added by phone, made group leader and removed. */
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
        tap(nth(row(members, "赵老师"), androidx.appcompat.widget.AppCompatImageView.class, 0));
        tap(text(dialog(), "确定"));
        assertFalse(live().themes.get(1).members.contains("10004"));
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
