// Part of the backend stand-in (see Backend): the Mine tab's endpoints (profile, identity check,
// history, my resources and favourites, knowledge groups and their parts, uploads, feedback),
// answered from the seed's "mine" section and what the user changed in this State.
package g12e.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

final class MineRoutes implements Backend.Routes {

    /** One stored upload: the file name the app sent and its bytes. */
    static final class Upload {
        final String fileName;
        final byte[] data;

        Upload(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** One feedback idea as received. */
    static final class Idea {
        final String userNo;
        final String idea;
        final String mobile;
        final List<String> pictures = new ArrayList<>();

        Idea(String userNo, String idea, String mobile) {
            this.userNo = userNo;
            this.idea = idea;
            this.mobile = mobile;
        }
    }

    /** What the users changed in one State, seeded from the "mine" section on first use. */
    static final class Data {
        final Map<String, JsonObject> profiles = new HashMap<>();
        final Map<String, Integer> verify = new HashMap<>();
        final Map<String, String[]> verifyPictures = new HashMap<>();
        final Map<String, List<JsonObject>> groups = new HashMap<>();
        final Map<Integer, List<JsonObject>> parts = new LinkedHashMap<>();
        final Map<String, List<JsonObject>> favourites = new HashMap<>();
        final List<Upload> uploads = new ArrayList<>();
        final List<Idea> ideas = new ArrayList<>();
        int nextGroupId = 900;
    }

    private static final Map<State, Data> DATA = new WeakHashMap<>();

    /** The My Resources tabs, statuses, as ResourcePresenter sends them in rscFileType: 5 已发布, 8 已获取, 2 待审核, 4 已撤回. */
    private static final Map<Integer, String> STATUSES = new HashMap<>();

    static {
        STATUSES.put(5, "published");
        STATUSES.put(8, "obtained");
        STATUSES.put(2, "pending");
        STATUSES.put(4, "recalled");
    }

    static synchronized Data data(State state) {
        return DATA.computeIfAbsent(state, MineRoutes::seedData);
    }

    /** A new account's profile: its name and phone, the rest not filled in yet. */
    static void addProfile(State state, State.User user) {
        JsonObject profile = new JsonObject();
        profile.addProperty("nickName", user.nickName);
        profile.addProperty("iconPath", "");
        profile.addProperty("mobile", user.mobile);
        for (String unset : new String[]{"grade", "school", "subject"}) {
            profile.addProperty(unset, "");
        }
        // neither a known identity (1 teacher, 2 student, 3 parent) nor a gender (0, 1) yet
        profile.addProperty("userType", 0);
        profile.addProperty("gender", -1);
        data(state).profiles.put(user.uid, profile);
    }

    private static JsonObject mine(State state) {
        return state.seed.getAsJsonObject("mine");
    }

    private static Data seedData(State state) {
        Data data = new Data();
        JsonObject mine = mine(state);
        for (Map.Entry<String, JsonElement> e : mine.getAsJsonObject("profiles").entrySet()) {
            JsonObject profile = e.getValue().getAsJsonObject().deepCopy();
            data.verify.put(e.getKey(), profile.remove("isVerify").getAsInt());
            data.profiles.put(e.getKey(), profile);
        }
        for (Map.Entry<String, JsonElement> e : mine.getAsJsonObject("groups").entrySet()) {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonElement g : e.getValue().getAsJsonArray()) {
                JsonObject group = g.getAsJsonObject().deepCopy();
                List<JsonObject> parts = new ArrayList<>();
                for (JsonElement p : group.remove("parts").getAsJsonArray()) {
                    parts.add(p.getAsJsonObject());
                }
                data.parts.put(group.get("groupID").getAsInt(), parts);
                groups.add(group);
            }
            data.groups.put(e.getKey(), groups);
        }
        for (Map.Entry<String, JsonElement> e : mine.getAsJsonObject("favourites").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                list.add(r.getAsJsonObject());
            }
            data.favourites.put(e.getKey(), list);
        }
        return data;
    }

    @Override
    public void register(Backend backend) {
        // profile (UserInfoModel 7, MineNetModel 3): UserInfoEntity
        backend.api("/user/userInfo/getUserInfo", (call, state) -> {
            JsonObject profile = data(state).profiles.get(call.text("userNo"));
            return profile == null ? Reply.fail(-1, "用户不存在") : Reply.ok(profile);
        });
        // one profile field at a time (nickName, gender, userType, gradeID, subjectID, schoolID, iconPath)
        backend.api("/user/userInfo/updateUserInfo", (call, state) -> {
            Map<String, String> p = fields(call);
            JsonObject profile = data(state).profiles.get(p.get("userNo"));
            if (profile == null) {
                return Reply.fail(-1, "用户不存在");
            }
            JsonObject mine = mine(state);
            if (p.containsKey("nickName")) {
                profile.addProperty("nickName", p.get("nickName"));
            }
            if (p.containsKey("gender")) {
                profile.addProperty("gender", Integer.parseInt(p.get("gender")));
            }
            if (p.containsKey("userType")) {
                profile.addProperty("userType", Integer.parseInt(p.get("userType")));
            }
            if (p.containsKey("iconPath")) {
                profile.addProperty("iconPath", p.get("iconPath"));
            }
            if (p.containsKey("gradeID")) {
                profile.addProperty("grade", nameOf(mine.getAsJsonArray("grades"), "gradeID", p.get("gradeID"), "gradeName"));
            }
            if (p.containsKey("schoolID")) {
                profile.addProperty("school", nameOf(mine.getAsJsonArray("schools"), "schoolID", p.get("schoolID"), "schoolName"));
            }
            if (p.containsKey("subjectID")) {
                profile.addProperty("subject", nameOf(mine.getAsJsonArray("subjects"), "subjectID", p.get("subjectID"), "subjectName"));
            }
            return Reply.ok(Reply.map("success", true));
        });
        backend.api("/ssjx/base/grades", (call, state) -> Reply.ok(mine(state).getAsJsonArray("grades")));
        backend.api("/user/school/getSchoolList", (call, state) -> {
            String name = call.text("schoolName");
            JsonArray found = new JsonArray();
            for (JsonElement s : mine(state).getAsJsonArray("schools")) {
                if (s.getAsJsonObject().get("schoolName").getAsString().contains(name)) {
                    found.add(s);
                }
            }
            return Reply.ok(Reply.map("schoolList", found));
        });
        // identity check: status -1 none, 0 waiting, 1 passed, 2 refused (AuthEntity)
        backend.api("/user/userInfo/getUserVerify", (call, state) -> {
            Integer status = data(state).verify.get(call.text("userNo"));
            return Reply.ok(Reply.map("isVerify", status == null ? -1 : status, "reason", ""));
        });
        backend.api("/user/userVerifyUpload/uploadPart", (call, state) -> {
            Map<String, String> p = fields(call);
            String user = p.get("userNo");
            if (!data(state).profiles.containsKey(user) || p.get("file1") == null || p.get("file2") == null) {
                return Reply.ok(Reply.map("code", 0, "message", "提交失败"));
            }
            data(state).verifyPictures.put(user, new String[]{p.get("file1"), p.get("file2")});
            data(state).verify.put(user, 0);
            return Reply.ok(Reply.map("code", 1, "message", "提交成功，请等待审核"));
        });
        // multipart "files": each file is kept and served back at the address answered
        backend.api("/upload/mfileUpload", (call, state) -> {
            List<Map<String, Object>> urls = new ArrayList<>();
            for (Upload upload : multipartFiles(call)) {
                Data data = data(state);
                data.uploads.add(upload);
                String path = "/uploads/" + data.uploads.size() + "/" + upload.fileName;
                int index = data.uploads.size() - 1;
                backend.open(path, (c, s) -> uploaded(s, index, upload.fileName));
                urls.add(Reply.map("url", backend.url() + path));
            }
            return urls.isEmpty() ? Reply.fail(-1, "没有文件") : Reply.ok(Reply.map("sArray", urls));
        });
        // watch history (MineNetModel 0-2): the user's num records older than startDate (now, or the
        // last record shown when loading more), newest first
        backend.api("/resource/rsc-info/watch/history", (call, state) -> {
            String end = call.text("startDate");
            List<JsonObject> older = new ArrayList<>();
            for (JsonElement h : userRows(state, "history", call.text("userNo"))) {
                if (end.isEmpty() || h.getAsJsonObject().get("createTime").getAsString().compareTo(end) < 0) {
                    older.add(h.getAsJsonObject());
                }
            }
            older.sort(Comparator.comparing((JsonObject h) -> h.get("createTime").getAsString()).reversed());
            JsonArray list = new JsonArray();
            older.stream().limit(intParam(call, "num", older.size())).forEach(list::add);
            return Reply.ok(list);
        });
        // the user's resources by status: ResourcePresenter sends the My Resources tab as rscFileType
        backend.api("/resource/appRsc/myRsc/myRscList", (call, state) -> {
            String status = STATUSES.get(intParam(call, "rscFileType", 5));
            return rscPage(call, userRows(state, "myResources", call.text("userNo")), r -> r.get("status").getAsString().equals(status));
        });
        // the user's published resources, and favourites, by rscFileType (ResourcePresenter)
        backend.api("/resource/appRsc/myPublish/rscs", (call, state) -> rscPage(call, userRows(state, "myResources", call.text("userNo")),
                r -> r.get("status").getAsString().equals("published") && ofType(call, r)));
        backend.api("/resource/appRsc/myCollect/rsc", (call, state) -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : data(state).favourites.getOrDefault(call.text("userNo"), new ArrayList<>())) {
                list.add(r);
            }
            return rscPage(call, list, r -> ofType(call, r));
        });
        // removes the given favourites: {"json": {userNo, rscIDs}}
        backend.api("/resource/rsc-info/getOffMoreColRscInfo", (call, state) -> {
            JsonObject json = jsonParam(call);
            List<String> ids = new ArrayList<>();
            json.getAsJsonArray("rscIDs").forEach(e -> ids.add(e.getAsString()));
            List<JsonObject> favourites = data(state).favourites.get(json.get("userNo").getAsString());
            if (favourites != null) {
                favourites.removeIf(r -> ids.contains(r.get("rscID").getAsString()));
            }
            return Reply.ok(Reply.map("result", "success"));
        });
        // knowledge groups (KnowledgePresenter, GroupPresenter)
        backend.api("/resource/user-group/lists", (call, state) -> {
            JsonArray list = new JsonArray();
            for (JsonObject group : data(state).groups.getOrDefault(call.text("userNo"), new ArrayList<>())) {
                JsonObject row = group.deepCopy();
                row.addProperty("partNum", data(state).parts.getOrDefault(group.get("groupID").getAsInt(), new ArrayList<>()).size());
                list.add(row);
            }
            return Reply.ok(Reply.map("list", list));
        });
        backend.api("/resource/user-group/add/group", (call, state) -> {
            JsonObject json = jsonParam(call);
            String user = json.get("userNo").getAsString();
            Data data = data(state);
            if (!data.profiles.containsKey(user) || !json.has("groupName")) {
                return Reply.fail(-1, "创建失败");
            }
            JsonObject group = new JsonObject();
            group.addProperty("groupID", data.nextGroupId++);
            group.addProperty("groupName", json.get("groupName").getAsString());
            group.addProperty("groupImage", json.has("groupImage") ? json.get("groupImage").getAsString() : "");
            group.addProperty("realName", data.profiles.get(user).get("nickName").getAsString());
            group.addProperty("createTime", "2024-03-10");
            group.addProperty("owner", Integer.parseInt(user));
            group.addProperty("shareURL", backend.url() + "/share/group/" + group.get("groupID").getAsInt());
            data.groups.computeIfAbsent(user, u -> new ArrayList<>()).add(group);
            data.parts.put(group.get("groupID").getAsInt(), new ArrayList<>());
            return Reply.ok(Reply.map("groupID", group.get("groupID").getAsInt()));
        });
        backend.api("/resource/user-group/del/groups", (call, state) -> {
            JsonObject json = jsonParam(call);
            List<Integer> ids = new ArrayList<>();
            json.getAsJsonArray("groupIDs").forEach(e -> ids.add(e.getAsInt()));
            List<JsonObject> groups = data(state).groups.get(json.get("userNo").getAsString());
            if (groups == null) {
                return Reply.fail(-1, "删除失败");
            }
            groups.removeIf(g -> ids.contains(g.get("groupID").getAsInt()));
            ids.forEach(data(state).parts::remove);
            return Reply.ok(Reply.map("result", "success"));
        });
        // the parts of a group, one page (PartsNetModel 2/3)
        backend.api("/resource/user-group/parts", (call, state) -> {
            List<JsonObject> parts = data(state).parts.getOrDefault(intParam(call, "groupID", 0), new ArrayList<>());
            int size = intParam(call, "pageSize", 10);
            int from = (intParam(call, "pageNum", 1) - 1) * size;
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(parts.size(), from + size); i++) {
                list.add(parts.get(i));
            }
            return Reply.ok(Reply.map("size", list.size(), "list", list));
        });
        backend.api("/resource/user-group/del/parts", (call, state) -> {
            Map<String, String> p = fields(call);
            List<Integer> ids = new ArrayList<>();
            JsonParser.parseString(p.get("partIDs")).getAsJsonArray().forEach(e -> ids.add(e.getAsInt()));
            for (List<JsonObject> parts : data(state).parts.values()) {
                parts.removeIf(part -> ids.contains(part.get("partID").getAsInt()));
            }
            return Reply.ok(Reply.map("result", "删除成功"));
        });
        // type -1 moves the part up one place, 1 down one
        backend.api("/resource/user-group/order/part", (call, state) -> {
            Map<String, String> p = fields(call);
            List<JsonObject> parts = data(state).parts.get(Integer.parseInt(p.get("groupID")));
            int index = -1;
            for (int i = 0; parts != null && i < parts.size(); i++) {
                if (parts.get(i).get("partID").getAsString().equals(p.get("partID"))) {
                    index = i;
                }
            }
            int to = index + Integer.parseInt(p.get("type"));
            if (index < 0 || to < 0 || to >= parts.size()) {
                return Reply.fail(-1, "无法移动");
            }
            parts.add(to, parts.remove(index));
            return Reply.ok(Reply.map("result", "排序成功"));
        });
        // feedback: the idea with the uploaded pictures' addresses, kept
        backend.api("/resource/idea/acceptidea", (call, state) -> {
            Map<String, String> p = fields(call);
            if (p.getOrDefault("idea", "").trim().isEmpty()) {
                return Reply.fail(-1, "请填写反馈内容");
            }
            Idea idea = new Idea(p.get("userNo"), p.get("idea"), p.get("mobile"));
            for (String url : p.getOrDefault("picurl", "").split(",")) {
                if (!url.isEmpty()) {
                    idea.pictures.add(url);
                }
            }
            data(state).ideas.add(idea);
            return Reply.ok("success");
        });
    }

    /** This State's upload at that index, if it has that file name (the path may be another State's). */
    private static Reply uploaded(State state, int index, String fileName) {
        List<Upload> uploads = data(state).uploads;
        if (index >= uploads.size() || !uploads.get(index).fileName.equals(fileName)) {
            return Reply.status(404, "no such upload");
        }
        String type = java.net.URLConnection.guessContentTypeFromName(fileName);
        return Reply.bytes(200, type != null ? type : "application/octet-stream", uploads.get(index).data);
    }

    /** The call's fields, with those of a {"json": {...}} body spread out. */
    private static Map<String, String> fields(Call call) {
        Map<String, String> p = new HashMap<>(call.params);
        if (p.containsKey("json")) {
            for (Map.Entry<String, JsonElement> e : jsonParam(call).entrySet()) {
                JsonElement v = e.getValue();
                p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return p;
    }

    private static JsonObject jsonParam(Call call) {
        String json = call.param("json");
        return json != null ? JsonParser.parseString(json).getAsJsonObject() : call.json;
    }

    private static int intParam(Call call, String name, int fallback) {
        String value = call.param(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static String nameOf(JsonArray rows, String idKey, String id, String nameKey) {
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get(idKey).getAsString().equals(id)) {
                return row.getAsJsonObject().get(nameKey).getAsString();
            }
        }
        return "";
    }

    /** Whether the resource is of the requested rscFileType (every type for 5). */
    private static boolean ofType(Call call, JsonObject r) {
        int type = intParam(call, "rscFileType", 5);
        return type == 5 || r.get("rscFileType").getAsInt() == type;
    }

    /** The user's rows in this section of the seed's "mine" (user number to rows); none if it has none. */
    private static JsonArray userRows(State state, String section, String userNo) {
        JsonObject byUser = mine(state).getAsJsonObject(section);
        return byUser.has(userNo) ? byUser.getAsJsonArray(userNo) : new JsonArray();
    }

    /** One page of the resources that the filter keeps. */
    private static Reply rscPage(Call call, JsonArray all, Predicate<JsonObject> keep) {
        int size = intParam(call, "pageSize", 10);
        int from = (intParam(call, "pageNum", 1) - 1) * size;
        List<JsonElement> matching = new ArrayList<>();
        for (JsonElement r : all) {
            if (keep.test(r.getAsJsonObject())) {
                matching.add(r);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(matching.size(), from + size); i++) {
            // the lists show the uploader as uploadUser (RscBean)
            JsonObject row = matching.get(i).getAsJsonObject().deepCopy();
            if (!row.has("uploadUser") && row.has("author")) {
                row.addProperty("uploadUser", row.get("author").getAsString());
            }
            list.add(row);
        }
        return Reply.ok(Reply.map("list", list));
    }

    /** The file parts of a multipart body (as the app sends them: field "files" with a file name). */
    private static List<Upload> multipartFiles(Call call) {
        List<Upload> files = new ArrayList<>();
        String type = call.header("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return files;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so the files' bytes come back unchanged
        for (String part : new String(call.bytes, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            int name = headers.indexOf("filename=\"");
            if (name < 0) {
                continue;
            }
            String fileName = new String(headers.substring(name + 10, headers.indexOf('"', name + 10))
                    .getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            files.add(new Upload(fileName, content.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return files;
    }
}
