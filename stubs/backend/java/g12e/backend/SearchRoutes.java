// Part of the backend stand-in (see Backend): resource search (SearchActivity), matching the keyword
// against the seed's resources (home.resources), knowledge-point groups and news (search).
package g12e.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SearchRoutes implements Backend.Routes {

    private static final int PAGE_SIZE = 10;

    @Override
    public void register(Backend backend) {
        // the news pages a result opens (WebActivity)
        for (Map.Entry<String, JsonElement> page : State.fromSeed().seed.getAsJsonObject("search")
                .getAsJsonObject("pages").entrySet()) {
            String html = page.getValue().getAsString();
            backend.open(page.getKey(), (call, state) -> Reply.html(html));
        }

        // MineResAndFavApi.searchUrlInfo (JSON str, page): SearchBean {objectList}, the keyword marked
        // in the titles; a blank keyword finds nothing, past the last page an empty list
        backend.api("/resource/common/getUrlInfo", (call, state) -> {
            String keyword = call.text("str").trim();
            List<Map<String, Object>> found = new ArrayList<>();
            if (!keyword.isEmpty()) {
                found = find(backend, state, keyword);
            }
            int page = call.text("page").isEmpty() ? 1 : Integer.parseInt(call.text("page"));
            int from = Math.max(0, (page - 1) * PAGE_SIZE);
            List<Map<String, Object>> rows = from >= found.size() ? new ArrayList<>()
                    : new ArrayList<>(found.subList(from, Math.min(found.size(), from + PAGE_SIZE)));
            return Reply.ok(Reply.map("objectList", rows));
        });
    }

    private static List<Map<String, Object>> find(Backend backend, State state, String keyword) {
        JsonObject search = state.seed.getAsJsonObject("search");
        JsonObject downNum = search.getAsJsonObject("downNum");
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonElement e : state.seed.getAsJsonObject("home").getAsJsonArray("resources")) {
            JsonObject r = e.getAsJsonObject();
            String title = r.get("title").getAsString();
            boolean tagged = false;
            for (JsonElement tag : r.getAsJsonArray("tags")) {
                tagged |= tag.getAsString().equals(keyword);
            }
            if (title.contains(keyword) || tagged) {
                String id = r.get("rscID").getAsString();
                found.add(Reply.map("RSCID", id, "RSCFILETYPE", r.get("rscFileType").getAsInt(),
                        "TITLE", mark(title, keyword), "REALNAME", r.get("realName").getAsString(),
                        "DOWNNUM", String.valueOf(downNum.has(id) ? downNum.get(id).getAsInt() : 0),
                        "RSCIMAGE", "", "SHAREURL", backend.url() + "/share/rsc/" + id));
            }
        }
        for (JsonElement e : search.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            String name = g.get("groupName").getAsString();
            if (name.contains(keyword)) {
                String id = g.get("groupID").getAsString();
                found.add(Reply.map("RSCFILETYPE", 5, "GROUPID", id, "GROUPNAME", mark(name, keyword),
                        "OWNERUSERNAME", g.get("owner").getAsString(), "GROUPIMAGE", "",
                        "VIDEONUM", g.get("videoNum").getAsInt(), "PLAYNUM", g.get("playNum").getAsInt(),
                        "GCREATETIME", g.get("createTime").getAsString(), "SHAREURL", backend.url() + "/share/group/" + id));
            }
        }
        for (JsonElement e : search.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            String title = n.get("title").getAsString();
            if (title.contains(keyword)) {
                found.add(Reply.map("RSCFILETYPE", 6, "NEWSID", n.get("newsID").getAsString(),
                        "NEWSTITLE", mark(title, keyword), "SOURCENAME", n.get("source").getAsString(),
                        "NCREATETIME", n.get("createTime").getAsString(), "NEWSADR", backend.url() + n.get("page").getAsString()));
            }
        }
        return found;
    }

    /** The keyword in the server's highlight, which the rows render with Html.fromHtml. */
    private static String mark(String text, String keyword) {
        return text.replace(keyword, "<font color=\"#2B7BF3\">" + keyword + "</font>");
    }
}
