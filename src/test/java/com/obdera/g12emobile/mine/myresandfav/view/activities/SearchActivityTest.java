/*
 * Opens SearchActivity from a plain host activity and checks both the getUrlInfo requests it sends
 * and the titles it lists. On opening, the screen searches a default keyword, and typing a new
 * keyword sends a new search with no submit tap. An empty keyword sends nothing and leaves the old
 * results. Each result type opens its own screen. The load-more test first grows the backend's
 * seed news so the first page fills, then checks that the second page is requested and appended.
 * titles lays out the list and reads every row's title.
 */
package com.obdera.g12emobile.mine.myresandfav.view.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.WebActivity;
import com.obdera.g12emobile.resource.ui.DocumentResourceActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import g12e.backend.Call;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search from Home; the stand-in matches the keyword against its seed resources, groups and news. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity openSearch() {
        // Consent is recorded before the screen starts.
        Harness.consentGiven();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        home.startActivity(new Intent(home, SearchActivity.class));
        return (SearchActivity) Harness.follow(home);
    }

    @Test
    public void keywordShowsItsMatchesAndAResultOpensItsScreen() {
        SearchActivity search = openSearch();
        RecyclerView list = search.findViewById(R.id.rv_list);
        // The first request carries "高中数学" as str even though nothing has been typed.
        assertEquals("高中数学", Harness.backend().calls("/resource/common/getUrlInfo").get(0).text("str"));
        assertEquals(Arrays.asList("高中数学 函数的单调性 微课", "高中数学 函数专题"), titles(list));

        ((EditText) search.findViewById(R.id.et_search_content)).setText("勾股定理");
        Harness.settle();
        assertEquals(Arrays.asList("初中数学 勾股定理 学案", "勾股定理 知识单", "勾股定理教学研讨会在线举行"), titles(list));

        // Rows 0, 1 and 2 are a document resource, a video item and a news item. They open
        // DocumentResourceActivity with rscID, MyKnowledgeVideoActivity, and WebActivity with the
        // news page.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent doc = shadowOf(search).getNextStartedActivity();
        assertEquals(DocumentResourceActivity.class.getName(), doc.getComponent().getClassName());
        assertEquals("r306", doc.getStringExtra("rscID"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(MyKnowledgeVideoActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent news = shadowOf(search).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(Harness.backend().url() + "/pages/search/news-901.html", news.getStringExtra("Url"));
    }

    @Test
    public void clearingTheKeywordSendsNothingAndKeepsTheResultsAndAKeywordWithoutMatchShowsNone() {
        SearchActivity search = openSearch();
        RecyclerView list = search.findViewById(R.id.rv_list);
        EditText input = search.findViewById(R.id.et_search_content);
        input.setText("勾股定理");
        Harness.settle();
        // The request count is taken before clearing. An equal count afterwards proves the empty
        // keyword sent nothing, and the three earlier results stay.
        int sent = Harness.backend().calls("/resource/common/getUrlInfo").size();
        input.setText("");
        Harness.settle();
        assertEquals(sent, Harness.backend().calls("/resource/common/getUrlInfo").size());
        assertEquals(3, titles(list).size());

        // A keyword with no match empties the list rather than keeping the old rows.
        input.setText("无此关键词");
        Harness.settle();
        assertEquals(0, titles(list).size());
    }

    @Test
    public void loadMoreOnTheFirstListBringsItsSecondPage() {
        // The seed is changed before openSearch so the very first response sees it. Ten copies of
        // the first news item are added: i=1 gives newsID "n911" and title "高中数学 资讯 1", up to
        // "n920".
        JsonArray news = Harness.backend().state().seed.getAsJsonObject("search").getAsJsonArray("news");
        for (int i = 1; i <= 10; i++) {
            JsonObject row = news.get(0).getAsJsonObject().deepCopy();
            row.addProperty("newsID", "n9" + (10 + i));
            row.addProperty("title", "高中数学 资讯 " + i);
            news.add(row);
        }
        SearchActivity search = openSearch();
        RecyclerView list = search.findViewById(R.id.rv_list);
        // Twelve items now match "高中数学": the two from the first test plus ten news items. The
        // first page shows 10 of them.
        assertEquals(10, titles(list).size());

        ((SmartRefreshLayout) search.findViewById(R.id.srl_list_root_layout)).autoLoadMore();
        Harness.settle();
        List<Call> calls = Harness.backend().calls("/resource/common/getUrlInfo");
        Call more = calls.get(calls.size() - 1);
        // The load-more request repeats the keyword and asks for page "2".
        assertEquals(Arrays.asList("高中数学", "2"), Arrays.asList(more.text("str"), more.text("page")));
        // The last two items, "资讯 9" and "资讯 10", are appended at positions 10 and 11 after the
        // first page, not in its place.
        assertEquals(Arrays.asList("高中数学 资讯 9", "高中数学 资讯 10"), titles(list).subList(10, 12));
    }

    private static List<String> titles(RecyclerView list) {
        // Layout gives every position a view holder, and titles are trimmed so padding in the text
        // does not affect comparisons.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_rsc_title))
                    .getText().toString().trim());
        }
        return titles;
    }
}
