// Part of the backend stand-in (see Backend): online teaching research (/live/live/*): membership,
// themes, tasks, members, permissions, and a task's live sessions, materials and videos with their
// likes and comments.
package g12e.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Answers in the shapes of the app's teachandresearch and researchplatform entities. The caller
 * is the "uid" of the JSON body, the logged-in user's number; 0, sent while nobody is logged in,
 * is nobody. Seed section "live": people, permissions, pull-down lists, themes, tasks and the rows
 * of each task's tabs.
 */
public final class LiveRoutes implements Backend.Routes {

    /** A person who can be a member: a login user or someone only known by phone. */
    public static final class Person {
        public String uid;
        public String realName;
        public String mobile;
        public int workUnitId;
        public String roleName;
        public int teachSubject;
        public int teachGrade;
        public boolean full;
    }

    public static final class Theme {
        public int themeId;
        public String themeName;
        public String themePlan;
        public String createUser;
        public String createTime;
        public List<String> inform = new ArrayList<>();
        public Set<String> members = new LinkedHashSet<>();
        public String leader;
    }

    public static final class Task {
        public int id;
        public int themeId;
        public String taskName;
        public String taskDesc;
        public String taskInform;
        public String startTime;
        public String endTime;
        public String manageUser;
        public String affix;
        public String affixName;
    }

    public static final class Comment {
        public int id;
        public String uid;
        public String content;
        public String time;
        public int second;
    }

    /** One row of a task tab: distinguish 0 live session, 1 material, 2 class video. */
    public static final class Row {
        public int id;
        public int taskId;
        public int distinguish;
        public String liveTitle;
        public int materialType;
        public String materialPath;
        public String videoPath;
        public int buttonStatus;
        public String createUser;
        public String serial;
        public String password;
        public String recordMp4;
        public boolean transferred;
        public Set<String> likes = new LinkedHashSet<>();
        public List<Comment> comments = new ArrayList<>();
    }

    /** The research data of one State (a fresh copy per test). */
    public static final class Live {
        public final Map<String, Person> people = new LinkedHashMap<>();
        public final Map<String, Set<String>> permissions = new LinkedHashMap<>();
        public final Map<Integer, Theme> themes = new LinkedHashMap<>();
        public final Map<Integer, Task> tasks = new LinkedHashMap<>();
        public final Map<Integer, Row> rows = new LinkedHashMap<>();
        final JsonObject lists;
        private int nextId = 1000;

        Live(JsonObject seed) {
            lists = seed.getAsJsonObject("pullDown");
            Gson gson = new Gson();
            for (JsonElement e : seed.getAsJsonArray("people")) {
                Person p = gson.fromJson(e, Person.class);
                people.put(p.uid, p);
            }
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("permissions").entrySet()) {
                Set<String> codes = new LinkedHashSet<>();
                e.getValue().getAsJsonArray().forEach(c -> codes.add(c.getAsString()));
                permissions.put(e.getKey(), codes);
            }
            for (JsonElement e : seed.getAsJsonArray("themes")) {
                Theme t = gson.fromJson(e, Theme.class);
                themes.put(t.themeId, t);
            }
            for (JsonElement e : seed.getAsJsonArray("tasks")) {
                Task t = gson.fromJson(e, Task.class);
                tasks.put(t.id, t);
            }
            for (JsonElement e : seed.getAsJsonArray("rows")) {
                Row r = gson.fromJson(e, Row.class);
                rows.put(r.id, r);
            }
        }

        int newId() {
            return ++nextId;
        }

        public boolean allowed(String uid, String perCode) {
            Set<String> codes = permissions.get(uid);
            return codes != null && (codes.contains("*") || codes.contains(perCode));
        }

        public Row row(String id) {
            return rows.get(Integer.parseInt(id));
        }

        Theme themeOf(Row row) {
            Task task = tasks.get(row.taskId);
            return task == null ? null : themes.get(task.themeId);
        }
    }

    private static final Map<State, Live> LIVE = new WeakHashMap<>();

    /** The research data of this state. */
    public static synchronized Live live(State state) {
        return LIVE.computeIfAbsent(state, s -> new Live(s.seed.getAsJsonObject("live")));
    }

    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.api("/live/live/decideMember", (call, state) -> {
            Person me = live(state).people.get(caller(call));
            return Reply.ok(Reply.map("isHavingFull", me != null && me.full));
        });
        backend.api("/live/live/pullDown", (call, state) -> Reply.ok(live(state).lists));
        backend.api("/live/live/updateMember", (call, state) -> {
            Live live = live(state);
            State.User user = state.users.get(caller(call));
            if (user != null) {
                live.people.computeIfAbsent(user.uid, uid -> newPerson(user));
            }
            Person me = live.people.get(caller(call));
            if (me == null) {
                return Reply.fail(-1, "用户不存在");
            }
            me.realName = call.text("realName");
            me.workUnitId = Integer.parseInt(call.text("workUnitId"));
            me.teachSubject = Integer.parseInt(call.text("teachSubject"));
            me.teachGrade = Integer.parseInt(call.text("teachGrade"));
            me.full = true;
            return status("SUCCESS");
        });
        backend.api("/live/live/permission", (call, state) -> status(permitted(call, state) ? "SUCCESS" : "FAIL"));
        backend.api("/live/live/searchTheme", (call, state) -> {
            Live live = live(state);
            String me = caller(call);
            List<Theme> mine = new ArrayList<>();
            for (Theme t : live.themes.values()) {
                if (t.members.contains(me)) {
                    mine.add(t);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Theme t : page(mine, call)) {
                list.add(theme(live, t, me));
            }
            return Reply.ok(Reply.map("list", list));
        });
        backend.api("/live/live/addTheme", (call, state) -> {
            Live live = live(state);
            Theme t = new Theme();
            t.themeId = live.newId();
            t.themeName = call.text("themeName");
            t.themePlan = call.text("themePlan");
            t.createUser = caller(call);
            t.createTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            t.members.add(t.createUser);
            live.themes.put(t.themeId, t);
            return status("SUCCESS");
        });
        backend.api("/live/live/setTheme", (call, state) -> {
            Theme t = live(state).themes.get(intParam(call, "themeId"));
            t.themeName = call.text("themeName");
            t.themePlan = call.text("themePlan");
            return status("SUCCESS");
        });
        backend.api("/live/live/deleteTheme", (call, state) -> {
            Live live = live(state);
            int themeId = intParam(call, "themeId");
            if ("0".equals(call.text("distinguish"))) {
                live.themes.remove(themeId);
            } else {
                live.themes.get(themeId).members.remove(caller(call));
            }
            return status("SUCCESS");
        });
        backend.api("/live/live/appSearchTheme", (call, state) -> {
            Live live = live(state);
            Theme t = live.themes.get(intParam(call, "themeId"));
            return Reply.ok(Reply.map("themeInfo", theme(live, t, caller(call)),
                    "themeInform", t.inform, "taskInform", new ArrayList<>()));
        });
        backend.api("/live/live/appSearchTask", (call, state) -> {
            Live live = live(state);
            int themeId = intParam(call, "themeId");
            List<Task> ofTheme = new ArrayList<>();
            for (Task t : live.tasks.values()) {
                if (t.themeId == themeId) {
                    ofTheme.add(t);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Task t : page(ofTheme, call)) {
                list.add(Reply.map("id", t.id, "themeId", t.themeId, "manageUser", Integer.parseInt(t.manageUser),
                        "realName", name(live, t.manageUser), "taskName", t.taskName, "taskDesc", t.taskDesc,
                        "taskInform", t.taskInform, "startTime", t.startTime, "endTime", t.endTime,
                        "affixName", t.affixName, "affix", t.affix));
            }
            return Reply.ok(Reply.map("list", list));
        });
        backend.api("/live/live/searchPhoneMember", (call, state) -> {
            Live live = live(state);
            Theme t = live.themes.get(intParam(call, "themeId"));
            List<Object> list = new ArrayList<>();
            for (Person p : live.people.values()) {
                if (p.mobile.equals(call.text("userbind"))) {
                    list.add(member(live, t, p, caller(call)));
                }
            }
            return Reply.ok(list);
        });
        backend.api("/live/live/searchMember", (call, state) -> {
            Live live = live(state);
            Theme t = live.themes.get(intParam(call, "themeId"));
            List<Object> list = new ArrayList<>();
            for (String uid : t.members) {
                list.add(member(live, t, live.people.get(uid), caller(call)));
            }
            return Reply.ok(list);
        });
        backend.api("/live/live/addAndDeleteMember", (call, state) -> {
            Theme t = live(state).themes.get(intParam(call, "themeId"));
            String uid = call.text("userId");
            if ("1".equals(call.text("distinguish"))) {
                return status(t.members.add(uid) ? "SUCCESS" : "AGAIN");
            }
            t.members.remove(uid);
            if (uid.equals(t.leader)) {
                t.leader = null;
            }
            return status("SUCCESS");
        });
        backend.api("/live/live/setGroupLeader", (call, state) -> {
            Theme t = live(state).themes.get(intParam(call, "themeId"));
            t.leader = "0".equals(call.text("distinguish")) ? call.text("userId") : null;
            return status("SUCCESS");
        });
        backend.api("/live/live/addTask", (call, state) -> {
            Live live = live(state);
            Task t = new Task();
            t.id = live.newId();
            fill(t, call);
            live.tasks.put(t.id, t);
            return status("SUCCESS");
        });
        backend.api("/live/live/setTask", (call, state) -> {
            Task t = live(state).tasks.get(intParam(call, "taskId"));
            fill(t, call);
            t.affix = call.param("affix");
            t.affixName = call.param("affixName");
            return status("SUCCESS");
        });
        backend.api("/live/live/appSearchTaskDetail", (call, state) -> {
            Live live = live(state);
            Task t = live.tasks.get(intParam(call, "taskId"));
            if (t == null) {
                return Reply.ok(Reply.map("isHaving", false, "aloneTask", null));
            }
            List<String> inform = new ArrayList<>();
            if (t.taskInform != null && !t.taskInform.isEmpty()) {
                inform.add(t.taskInform);
            }
            return Reply.ok(Reply.map("isHaving", true, "aloneTask", Reply.map(
                    "realName", name(live, t.manageUser), "isHavingPlan", false, "taskInform", inform,
                    "taskName", t.taskName, "manageUser", t.manageUser, "taskDesc", t.taskDesc,
                    "allTime", t.startTime + " 至 " + t.endTime)));
        });
        registerRows(backend);
    }

    /** The task tabs: rows, their state, likes and comments. */
    private void registerRows(Backend backend) {
        backend.api("/live/live/appSearchLive", (call, state) -> {
            Live live = live(state);
            int taskId = intParam(call, "id");
            int distinguish = intParam(call, "distinguish");
            List<Row> ofTab = new ArrayList<>();
            for (Row r : live.rows.values()) {
                if (r.taskId == taskId && r.distinguish == distinguish) {
                    ofTab.add(r);
                }
            }
            List<Row> shown = page(ofTab, call);
            List<Object> list = new ArrayList<>();
            String me = caller(call);
            for (Row r : shown) {
                List<Object> likes = new ArrayList<>();
                for (String uid : r.likes) {
                    likes.add(Reply.map("realName", name(live, uid)));
                }
                list.add(Reply.map("id", r.id, "themeId", live.themeOf(r).themeId, "distinguish", r.distinguish,
                        "buttonStatus", r.buttonStatus, "like", r.likes.contains(me) ? 1 : 0,
                        "ownCreate", me.equals(r.createUser) ? 1 : 0, "materialType", r.materialType,
                        "liveTitle", r.liveTitle, "materialPath", address(r.materialPath),
                        "videoPath", address(r.videoPath), "likeNameList", likes,
                        "commentList", comments(live, r, me)));
            }
            int pageSize = intParam(call, "pageSize");
            int pageNum = intParam(call, "pageNum");
            return Reply.ok(Reply.map("hasNextPage", pageNum * pageSize < ofTab.size(), "list", list));
        });
        backend.api("/live/live/buttonStatus", (call, state) ->
                Reply.ok(Reply.map("status", live(state).row(call.text("liveId")).buttonStatus)));
        backend.api("/live/live/joinLive", (call, state) -> {
            Live live = live(state);
            Row r = live.row(call.text("liveId"));
            String me = caller(call);
            return Reply.ok(Reply.map("serial", r.serial, "password", r.password, "host", "live.stand-in",
                    "nickname", name(live, me), "userrole", me.equals(r.createUser) ? 0 : 2, "pId", me));
        });
        backend.api("/live/live/recordUrl", (call, state) -> {
            Row r = live(state).row(call.text("liveId"));
            return Reply.ok(Reply.map("videoplayback_mp4", address(r.recordMp4), "playpath", null, "host", null,
                    "domain", null, "serial", r.serial, "recordtitle", r.liveTitle));
        });
        backend.api("/live/live/like", (call, state) -> {
            Live live = live(state);
            Row r = live.row(call.text("id"));
            String me = caller(call);
            boolean liked = !"1".equals(call.text("different"));
            if (liked) {
                r.likes.add(me);
            } else {
                r.likes.remove(me);
            }
            return Reply.ok(Reply.map("status", liked, "realName", name(live, me)));
        });
        backend.api("/live/live/searchEvaluate", (call, state) -> {
            Live live = live(state);
            return Reply.ok(comments(live, live.row(call.text("id")), caller(call)));
        });
        backend.api("/live/live/addEvaluate", (call, state) -> {
            Live live = live(state);
            Row r = live.row(call.text("id"));
            Comment c = new Comment();
            c.id = live.newId();
            c.uid = caller(call);
            c.content = call.text("evaluateContent");
            c.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            c.second = seconds(call.text("videoTime"));
            r.comments.add(c);
            return status("SUCCESS");
        });
        backend.api("/live/live/deleteEvaluate", (call, state) -> {
            int id = intParam(call, "id");
            String me = caller(call);
            for (Row r : live(state).rows.values()) {
                if (r.comments.removeIf(c -> c.id == id && c.uid.equals(me))) {
                    return status("SUCCESS");
                }
            }
            return status("FAIL");
        });
        backend.api("/live/live/setLive", (call, state) -> {
            Live live = live(state);
            Row r = live.row(call.text("id"));
            if ("1".equals(call.text("different"))) {
                live.rows.remove(r.id);
            } else {
                r.liveTitle = call.text("updateName");
            }
            return status("SUCCESS");
        });
        backend.api("/live/live/transfer", (call, state) ->
                Reply.ok(Reply.map("isHavingTransfer", live(state).row(call.text("id")).transferred)));
        backend.api("/live/live/videoUrl", (call, state) ->
                Reply.ok(Reply.map("url", address(live(state).row(call.text("classVideoId")).videoPath))));
    }

    /**
     * The caller's global permissions hold the code, and a theme's own actions are its creator's
     * (modify, remove, leader, task changes; the group leader may add and edit tasks too), leaving it
     * is a member's who did not create it, and everything else in it is its members'.
     */
    private static boolean permitted(Call call, State state) {
        Live live = live(state);
        String me = caller(call);
        String code = call.text("perCode");
        if (!live.allowed(me, code)) {
            return false;
        }
        String themeId = call.param("themeId");
        if (themeId == null || themeId.isEmpty() || "null".equals(themeId)) {
            return true;
        }
        Theme t = live.themes.get(Integer.parseInt(themeId));
        if (t == null || !t.members.contains(me)) {
            return false;
        }
        switch (code) {
            case "theme:modify":
            case "theme:remove":
            case "theme:setGroupLeader":
                return me.equals(t.createUser);
            case "task:add":
            case "task:edit":
                return me.equals(t.createUser) || me.equals(t.leader);
            case "theme:exit":
                return !me.equals(t.createUser);
            default:
                return true;
        }
    }

    /** The asking user: the uid the app sends; "" (nobody) when it sends 0 or none. */
    private static String caller(Call call) {
        String uid = call.text("uid");
        return "0".equals(uid) ? "" : uid;
    }

    /** A login user the research data does not know yet, as they first fill in the member form. */
    private static Person newPerson(State.User user) {
        Person p = new Person();
        p.uid = user.uid;
        p.mobile = user.mobile;
        p.roleName = "教师";
        return p;
    }

    private static Map<String, Object> theme(Live live, Theme t, String me) {
        return Reply.map("themeId", t.themeId, "createUser", Integer.parseInt(t.createUser), "themeName", t.themeName,
                "distinguish", me.equals(t.createUser) ? 1 : 0, "themePlan", t.themePlan, "createTime", t.createTime,
                "realName", name(live, t.createUser), "isHavingPlan", !t.themePlan.isEmpty(),
                "sHavingInform", !t.inform.isEmpty());
    }

    private static Map<String, Object> member(Live live, Theme t, Person p, String me) {
        String unitName = "";
        for (JsonElement u : live.lists.getAsJsonArray("workUnit")) {
            if (u.getAsJsonObject().get("id").getAsInt() == p.workUnitId) {
                unitName = u.getAsJsonObject().get("unitName").getAsString();
            }
        }
        boolean creator = me.equals(t.createUser);
        return Reply.map("realName", p.realName, "unitName", unitName, "roleName", p.roleName, "roleLevel", 0,
                "manageUser", Integer.parseInt(p.uid), "workUnitId", p.workUnitId, "userbind", p.mobile,
                "isGroupLeader", p.uid.equals(t.leader) ? "1" : "0", "isHaving", t.members.contains(p.uid),
                "isHavingDelete", creator && !p.uid.equals(t.createUser), "isHavingGroupLeader", t.leader != null);
    }

    private static List<Object> comments(Live live, Row r, String me) {
        List<Object> list = new ArrayList<>();
        for (Comment c : r.comments) {
            list.add(Reply.map("id", c.id, "realName", name(live, c.uid), "evaluateContent", c.content,
                    "evaluateUser", name(live, c.uid), "evaluateTime", c.time, "ownComment", me.equals(c.uid) ? 1 : 0,
                    "zongTime", c.second));
        }
        return list;
    }

    private static void fill(Task t, Call call) {
        t.themeId = intParam(call, "themeId");
        t.taskName = call.text("taskName");
        t.taskDesc = call.text("taskDesc");
        t.taskInform = call.text("taskInform");
        t.startTime = day(call.text("startTime"));
        t.endTime = day(call.text("endTime"));
        t.manageUser = call.text("manageUser");
    }

    /** Epoch milliseconds as the app's yyyy-MM-dd. */
    private static String day(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(millis)));
    }

    /** "00:01:05" gives 65; anything else 0. */
    private static int seconds(String time) {
        String[] parts = time.split(":");
        if (parts.length != 3) {
            return 0;
        }
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    private static String name(Live live, String uid) {
        Person p = live.people.get(uid);
        return p == null ? "" : p.realName;
    }

    /** A path the stand-in serves, as a full address of it. */
    private String address(String path) {
        return path == null || path.isEmpty() ? path : backend.url() + path;
    }

    private static <T> List<T> page(List<T> all, Call call) {
        String num = call.param("pageNum");
        String size = call.param("pageSize");
        if (num == null || size == null) {
            return all;
        }
        int from = (Integer.parseInt(num) - 1) * Integer.parseInt(size);
        return all.subList(Math.min(from, all.size()), Math.min(from + Integer.parseInt(size), all.size()));
    }

    private static int intParam(Call call, String name) {
        return Integer.parseInt(call.text(name));
    }

    private static Reply status(String status) {
        return Reply.ok(Reply.map("status", status));
    }
}
