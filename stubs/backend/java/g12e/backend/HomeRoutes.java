// Part of the backend stand-in (see Backend): the Home tab's feeds (recommendations, interest tags,
// double-teacher courses and their players' URLs).
package g12e.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class HomeRoutes implements Backend.Routes {

    /** What the users changed in one State: their interest tags and the cards they dropped. */
    static final class Data {
        final Map<String, Integer> phase = new HashMap<>();
        final Map<String, Set<Integer>> subjects = new HashMap<>();
        final Map<String, Set<String>> notInterested = new HashMap<>();
    }

    private static final Map<State, Data> DATA = new WeakHashMap<>();

    static synchronized Data data(State state) {
        return DATA.computeIfAbsent(state, s -> new Data());
    }

    private static JsonObject home(State state) {
        return state.seed.getAsJsonObject("home");
    }

    private static JsonObject dbl(State state) {
        return home(state).getAsJsonObject("double");
    }

    @Override
    public void register(Backend backend) {
        // the pages the banners, news and live cards open (WebActivity)
        JsonObject seed = State.fromSeed().seed.getAsJsonObject("home");
        for (Map.Entry<String, JsonElement> page : seed.getAsJsonObject("pages").entrySet()) {
            String html = page.getValue().getAsString();
            backend.open(page.getKey(), (call, state) -> Reply.html(html));
        }

        // RecommendModel 3 (JSON body): HomeConfigEntity {imageLibraryList, selectTopic, imageZhiBoLibraryList}
        backend.api("/interface/g12e/imageLibrary/getImageApi", (call, state) -> Reply.ok(Reply.map(
                "imageLibraryList", links(backend, home(state).getAsJsonArray("banners")),
                "selectTopic", topics(backend, home(state).getAsJsonArray("topics")),
                "imageZhiBoLibraryList", links(backend, home(state).getAsJsonArray("lives")))));

        // RecommendModel 1/2 (GET userNo, pageNum, pageSize): one page of the cards of the user's tags,
        // less those the user is not interested in; past the last page an empty list
        backend.api("/resource/rsc-info/recommend/rscs", (call, state) -> {
            String user = call.text("userNo");
            int phase = phaseOf(state, user);
            Set<Integer> subjects = subjectsOf(state, user);
            Set<String> dropped = data(state).notInterested.getOrDefault(user, new HashSet<>());
            List<JsonObject> cards = new ArrayList<>();
            for (JsonElement e : home(state).getAsJsonArray("resources")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("phaseID").getAsInt() == phase && subjects.contains(r.get("subjectID").getAsInt())
                        && !dropped.contains(r.get("rscID").getAsString())) {
                    cards.add(r);
                }
            }
            return Reply.ok(page(cards, intParam(call, "pageNum", 1), intParam(call, "pageSize", 10)));
        });

        // RecommendModel 4 (form userNo, rscID): "not interested" in that card
        backend.api("/resource/sysuser-cus/add/sysuser", (call, state) -> {
            if (call.text("rscID").isEmpty()) {
                return Reply.fail(1, "rscID missing");
            }
            data(state).notInterested.computeIfAbsent(call.text("userNo"), u -> new HashSet<>()).add(call.text("rscID"));
            return Reply.ok(Reply.map("rscID", call.text("rscID")));
        });

        // HomeTagModel 0 (GET userNo): TagsInfoEntity, each phase and subject marked selected 1 or 0
        backend.api("/resource/appRsc/userRecommend/user", (call, state) -> {
            String user = call.text("userNo");
            int phase = phaseOf(state, user);
            Set<Integer> subjects = subjectsOf(state, user);
            List<Map<String, Object>> phases = new ArrayList<>();
            for (JsonElement e : home(state).getAsJsonArray("phases")) {
                JsonObject p = e.getAsJsonObject();
                int id = p.get("phaseId").getAsInt();
                phases.add(Reply.map("phaseId", id, "phaseName", p.get("phaseName").getAsString(), "selected", id == phase ? 1 : 0));
            }
            List<Map<String, Object>> subjectList = new ArrayList<>();
            for (JsonElement e : home(state).getAsJsonArray("subjects")) {
                JsonObject s = e.getAsJsonObject();
                int id = s.get("subjectId").getAsInt();
                subjectList.add(Reply.map("subjectId", id, "subName", s.get("subName").getAsString(), "selected", subjects.contains(id) ? 1 : 0));
            }
            return Reply.ok(Reply.map("phases", phases, "subjects", subjectList));
        });

        // HomeTagModel 1 (form userNo, phaseId, subjectIds "1,3"): saves the tags; a bare status body
        backend.api("/resource/appRsc/userRecommend/recommendAdd", (call, state) -> {
            String user = call.text("userNo");
            Set<Integer> subjects = new LinkedHashSet<>();
            for (String id : call.text("subjectIds").split(",")) {
                if (!id.trim().isEmpty()) {
                    subjects.add(Integer.parseInt(id.trim()));
                }
            }
            if (call.text("phaseId").isEmpty() || subjects.isEmpty()) {
                return Reply.json(Reply.map("code", 100, "message", "请选择学段和学科"));
            }
            data(state).phase.put(user, Integer.parseInt(call.text("phaseId")));
            data(state).subjects.put(user, subjects);
            return Reply.json(Reply.map("code", 200, "message", "保存成功"));
        });

        // DoubleHomeModel 1 (JSON body): banner list
        backend.api("/interface/g12e/imageLibrary/getImageLibraryApi",
                (call, state) -> Reply.ok(links(backend, dbl(state).getAsJsonArray("banners"))));

        // DoubleHomeModel 2: famous teachers' courses
        backend.api("/ssjx/course/teachers", (call, state) -> Reply.ok(dbl(state).getAsJsonArray("teachers")));

        // DoubleHomeModel 4: one card per phase, with its first subject's courses and the phase's subjects
        backend.api("/shuangshi/course/homeCourse", (call, state) -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map.Entry<String, JsonElement> phase : dbl(state).getAsJsonObject("subjects").entrySet()) {
                JsonObject first = phase.getValue().getAsJsonArray().get(0).getAsJsonObject();
                cards.add(phaseCard(state, Integer.parseInt(phase.getKey()), first.get("subjectId").getAsInt()));
            }
            return Reply.ok(cards);
        });

        // DoubleHomeModel 5 (JSON phaseId, subjectId): the card of that phase and subject
        backend.api("/shuangshi/course/courseListBySelect", (call, state) -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            cards.add(phaseCard(state, intParam(call, "phaseId", 0), intParam(call, "subjectId", 0)));
            return Reply.ok(cards);
        });

        // DoubleHomeModel / HomeTagModel 6 (JSON phaseId): the phase's subjects
        backend.api("/shuangshi/course/subjectList", (call, state) -> {
            JsonArray subjects = dbl(state).getAsJsonObject("subjects").getAsJsonArray(call.text("phaseId"));
            return Reply.ok(subjects == null ? new JsonArray() : subjects);
        });

        // DoubleHomeModel 7: schools
        backend.api("/shuangshi/school/schoolList", (call, state) -> Reply.ok(dbl(state).getAsJsonArray("schools")));

        // ResourceNetModel 10/11 (JSON userNo, courseId, pageNum, pageSize): the course and a page of its chapters
        backend.api("/shuangshi/course/courseCatalogForApp", (call, state) -> {
            String courseId = call.text("courseId");
            JsonObject course = course(state, courseId);
            if (course == null) {
                return Reply.fail(404, "课程不存在");
            }
            JsonArray chapters = dbl(state).getAsJsonObject("chapters").getAsJsonArray(courseId);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : chapters == null ? new JsonArray() : chapters) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("courseId", Integer.parseInt(courseId));
                list.add(c);
            }
            return Reply.ok(Reply.map(
                    "courseInfo", Reply.map("courseName", course.get("courseName").getAsString(),
                            "schoolName", course.get("schoolName").getAsString(),
                            "gradeName", course.get("gradeName").getAsString(),
                            "teacherName", course.get("teacherName").getAsString()),
                    "chapterInfo", Reply.map("list", page(list, intParam(call, "pageNum", 1), intParam(call, "pageSize", 10)))));
        });

        // ResourceNetModel 12 (form path): the chapter's play URL in result.result
        backend.api("/video/hls/getShuangShiPath", (call, state) -> call.text("path").isEmpty()
                ? Reply.fail(1, "path missing")
                : Reply.ok(Reply.map("result", backend.url() + "/media/" + call.text("path") + ".m3u8")));

        // ResourceNetModel 4/5 (JSON userNo, teacherID, courseID, pageNum, pageSize): a page of the teacher's videos
        backend.api("/ssjx/course/videos", (call, state) -> {
            JsonArray videos = dbl(state).getAsJsonObject("videos").getAsJsonArray(call.text("teacherID"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : videos == null ? new JsonArray() : videos) {
                list.add(e.getAsJsonObject());
            }
            List<JsonObject> page = page(list, intParam(call, "pageNum", 1), intParam(call, "pageSize", 10));
            return Reply.ok(Reply.map("size", page.size(), "list", page));
        });

        // ResourceNetModel 6 (JSON userNo, videoID, cwareID): the video's play URL
        backend.api("/resource/common/getSsjxVideoUrl", (call, state) -> call.text("videoID").isEmpty()
                ? Reply.fail(1, "videoID missing")
                : Reply.ok(Reply.map("videoUrl", backend.url() + "/media/ssjx/video/" + call.text("videoID") + ".m3u8")));
    }

    /** The user's saved phase, else the seed's tags for the user, else the first phase. */
    private static int phaseOf(State state, String user) {
        Integer saved = data(state).phase.get(user);
        if (saved != null) {
            return saved;
        }
        JsonObject tags = home(state).getAsJsonObject("userTags").getAsJsonObject(user);
        return tags != null ? tags.get("phaseId").getAsInt()
                : home(state).getAsJsonArray("phases").get(0).getAsJsonObject().get("phaseId").getAsInt();
    }

    /** The user's saved subjects, else the seed's, else every subject. */
    private static Set<Integer> subjectsOf(State state, String user) {
        Set<Integer> saved = data(state).subjects.get(user);
        if (saved != null) {
            return saved;
        }
        Set<Integer> ids = new LinkedHashSet<>();
        JsonObject tags = home(state).getAsJsonObject("userTags").getAsJsonObject(user);
        if (tags != null) {
            for (JsonElement e : tags.getAsJsonArray("subjectIds")) {
                ids.add(e.getAsInt());
            }
        } else {
            for (JsonElement e : home(state).getAsJsonArray("subjects")) {
                ids.add(e.getAsJsonObject().get("subjectId").getAsInt());
            }
        }
        return ids;
    }

    private static Map<String, Object> phaseCard(State state, int phaseId, int subjectId) {
        JsonArray subjects = dbl(state).getAsJsonObject("subjects").getAsJsonArray(String.valueOf(phaseId));
        String phaseName = "";
        for (JsonElement e : home(state).getAsJsonArray("phases")) {
            if (e.getAsJsonObject().get("phaseId").getAsInt() == phaseId) {
                phaseName = e.getAsJsonObject().get("phaseName").getAsString();
            }
        }
        String subjectName = "";
        for (JsonElement e : subjects == null ? new JsonArray() : subjects) {
            if (e.getAsJsonObject().get("subjectId").getAsInt() == subjectId) {
                subjectName = e.getAsJsonObject().get("subjectName").getAsString();
            }
        }
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement e : dbl(state).getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("phaseId").getAsInt() == phaseId && c.get("subjectId").getAsInt() == subjectId) {
                courses.add(c);
            }
        }
        return Reply.map("phaseId", phaseId, "phaseName", phaseName, "subjectId", subjectId, "subjectName", subjectName,
                "subjectList", subjects == null ? new JsonArray() : subjects, "courseList", courses);
    }

    private static JsonObject course(State state, String courseId) {
        for (JsonElement e : dbl(state).getAsJsonArray("courses")) {
            if (e.getAsJsonObject().get("courseId").getAsString().equals(courseId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Pictures and pages named by path in the seed, as URLs of this server. */
    private static List<Map<String, Object>> links(Backend backend, JsonArray items) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            list.add(Reply.map("imgUrl", url(backend, item, "imgUrl"), "goUrl", url(backend, item, "goUrl"),
                    "linkAddress", url(backend, item, "linkAddress")));
        }
        return list;
    }

    private static List<Map<String, Object>> topics(Backend backend, JsonArray items) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            list.add(Reply.map("topicName", item.get("topicName").getAsString(), "topicUrl", url(backend, item, "topicUrl")));
        }
        return list;
    }

    private static String url(Backend backend, JsonObject item, String key) {
        String path = item.get(key).getAsString();
        return path.isEmpty() ? "" : backend.url() + path;
    }

    private static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static int intParam(Call call, String name, int fallback) {
        String value = call.text(name);
        return value.isEmpty() ? fallback : Integer.parseInt(value);
    }
}
