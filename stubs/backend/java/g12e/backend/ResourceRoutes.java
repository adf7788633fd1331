// Part of the backend stand-in (see Backend): the resource screens (detail, play address, favourite,
// unfavourite) and the files they show: a document's page images and a short video and audio file,
// made here as plain placeholders.
package g12e.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * A resource is a row of the seed that the app lists (Home's "resources", Mine's favourites, resources
 * and history), with the extras of the seed's "resource.items" (description, pack, page count,
 * favourite count, associated resources). Favourites are kept where My favourites reads them:
 * {@code MineRoutes.data(state).favourites}, user number to the favourite rows.
 */
public final class ResourceRoutes implements Backend.Routes {

    static final int DOCUMENT = 1;
    static final int VIDEO = 2;
    static final int AUDIO = 4;

    @Override
    public void register(Backend backend) {
        // the files: page images of every document, a video and an audio file for every other resource
        State seed = backend.state();
        for (JsonObject row : rows(seed)) {
            String id = row.get("rscID").getAsString();
            int type = row.has("rscFileType") ? row.get("rscFileType").getAsInt() : VIDEO;
            if (type == DOCUMENT) {
                for (int page = 1; page <= pages(seed, id); page++) {
                    byte[] png = pagePng(id, page);
                    backend.open(pagesPath(id) + "/" + page + ".png", (call, state) -> Reply.bytes(200, "image/png", png));
                }
            }
        }
        byte[] video = "placeholder video\n".getBytes(StandardCharsets.UTF_8);
        byte[] audio = silentWav();
        for (JsonObject row : rows(seed)) {
            String id = row.get("rscID").getAsString();
            backend.open(mediaPath(id, VIDEO), (call, state) -> Reply.bytes(200, "video/mp4", video));
            backend.open(mediaPath(id, AUDIO), (call, state) -> Reply.bytes(200, "audio/wav", audio));
        }

        // ResourceNetModel 0 (GET userNo, rscID, rscFileType, phase, subjectID): ResourceEntity
        backend.api("/resource/rsc-info/detail/rscinfo", (call, state) -> {
            JsonObject row = row(state, call.text("rscID"));
            if (row == null) {
                return Reply.fail(404, "资源不存在或已下架");
            }
            return Reply.ok(detail(backend, state, row, call));
        });

        // ResourceNetModel 7 (JSON userNo, rscID): PlayUrlEntity, the file of the resource's kind
        backend.api("/video/hls/getAppUrlByID", (call, state) -> {
            String id = call.text("rscID");
            JsonObject row = row(state, id);
            int type = row != null && row.has("rscFileType") ? row.get("rscFileType").getAsInt() : VIDEO;
            return Reply.ok(Reply.map("url", backend.url() + mediaPath(id, type)));
        });

        // ResourceNetModel 8 (form userNo, rscID): favourite; the row joins the user's favourites
        backend.api("/resource/rsc-info/collectRscInfo", (call, state) -> {
            JsonObject row = row(state, call.text("rscID"));
            if (row == null || call.text("userNo").isEmpty()) {
                return Reply.fail(1, "收藏失败");
            }
            List<JsonObject> favourites = favourites(state, call.text("userNo"));
            if (indexOf(favourites, call.text("rscID")) < 0) {
                favourites.add(new Gson().toJsonTree(Reply.map(
                        "rscID", call.text("rscID"),
                        "title", text(row, "title"),
                        "rscImage", text(row, "rscImage"),
                        "uploadDate", uploadDate(state, row),
                        "author", author(row),
                        "rscFileType", type(row, call),
                        "collectTime", java.time.LocalDate.now().toString(),
                        "shareURL", shareUrl(backend, call.text("rscID")))).getAsJsonObject());
            }
            return Reply.ok(Reply.map("rscID", call.text("rscID")));
        });

        // ResourceNetModel 9 (form userNo, rscID): unfavourite
        backend.api("/resource/rsc-info/getOffColRscInfo", (call, state) -> {
            List<JsonObject> favourites = favourites(state, call.text("userNo"));
            int index = indexOf(favourites, call.text("rscID"));
            if (index < 0) {
                return Reply.fail(1, "取消收藏失败");
            }
            favourites.remove(index);
            return Reply.ok(Reply.map("rscID", call.text("rscID")));
        });
    }

    /** The user's favourite rows, as My favourites lists them. */
    public static List<JsonObject> favourites(State state, String userNo) {
        return MineRoutes.data(state).favourites.computeIfAbsent(userNo, u -> new ArrayList<>());
    }

    /** The user has this resource among the favourites. */
    public static boolean isFavourite(State state, String userNo, String rscID) {
        return indexOf(favourites(state, userNo), rscID) >= 0;
    }

    private static JsonObject detail(Backend backend, State state, JsonObject row, Call call) {
        String id = row.get("rscID").getAsString();
        JsonObject extra = extra(state, id);
        JsonObject r = new JsonObject();
        r.addProperty("rscID", id);
        r.addProperty("title", text(row, "title"));
        r.addProperty("realName", author(row));
        r.addProperty("versionName", text(row, "versionName"));
        int type = type(row, call);
        r.addProperty("rscFileType", type);
        r.addProperty("phaseID", row.has("phaseID") ? row.get("phaseID").getAsInt() : intParam(call, "phase"));
        r.addProperty("subjectID", row.has("subjectID") ? row.get("subjectID").getAsInt() : intParam(call, "subjectID"));
        r.add("tags", row.has("tags") ? row.get("tags") : new JsonArray());
        r.addProperty("uploadDate", uploadDate(state, row));
        r.addProperty("rscDesc", extra.has("rscDesc") ? extra.get("rscDesc").getAsString() : text(row, "title"));
        if (extra.has("packName")) {
            r.addProperty("packName", extra.get("packName").getAsString());
        }
        boolean favourite = isFavourite(state, call.text("userNo"), id);
        r.addProperty("favStatus", favourite ? 1 : 2);
        r.addProperty("collectStatus", favourite);
        r.addProperty("favNum", (extra.has("favNum") ? extra.get("favNum").getAsInt() : 0) + (favourite ? 1 : 0));
        r.addProperty("shareURL", shareUrl(backend, id));
        if (type == DOCUMENT) {
            r.addProperty("rscNewPath", backend.url() + pagesPath(id));
            r.addProperty("rscPageSize", String.valueOf(pages(state, id)));
        }
        JsonArray associates = new JsonArray();
        for (JsonElement e : extra.has("associates") ? extra.getAsJsonArray("associates") : new JsonArray()) {
            JsonObject a = row(state, e.getAsString());
            if (a != null) {
                JsonObject item = new JsonObject();
                item.addProperty("ID", associates.size() + 1);
                item.addProperty("associateRscID", id);
                item.addProperty("rscID", e.getAsString());
                item.addProperty("title", text(a, "title"));
                item.addProperty("rscFileType", type(a, call));
                item.addProperty("phaseID", a.has("phaseID") ? a.get("phaseID").getAsInt() : 0);
                item.addProperty("subjectID", a.has("subjectID") ? a.get("subjectID").getAsInt() : 0);
                associates.add(item);
            }
        }
        r.add("associates", associates);
        // recommendations: Home's other resources of the same phase and subject
        JsonArray recommends = new JsonArray();
        for (JsonElement e : state.seed.getAsJsonObject("home").getAsJsonArray("resources")) {
            JsonObject h = e.getAsJsonObject();
            String hid = h.get("rscID").getAsString();
            if (!hid.equals(id) && h.get("phaseID").getAsInt() == r.get("phaseID").getAsInt()
                    && h.get("subjectID").getAsInt() == r.get("subjectID").getAsInt()) {
                JsonObject item = h.deepCopy();
                boolean fav = isFavourite(state, call.text("userNo"), hid);
                JsonObject hExtra = extra(state, hid);
                item.addProperty("favStatus", fav ? 1 : 2);
                item.addProperty("favNum", (hExtra.has("favNum") ? hExtra.get("favNum").getAsInt() : 0) + (fav ? 1 : 0));
                item.addProperty("shareURL", shareUrl(backend, hid));
                item.addProperty("rscImage", "");
                recommends.add(item);
            }
        }
        r.add("recommends", recommends);
        return r;
    }

    /** Every row of the seed that names a resource, Home's first. */
    private static List<JsonObject> rows(State state) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.seed.getAsJsonObject("home").getAsJsonArray("resources")) {
            rows.add(e.getAsJsonObject());
        }
        JsonObject mine = state.seed.getAsJsonObject("mine");
        for (String list : new String[]{"myResources", "history", "favourites"}) {
            for (Map.Entry<String, JsonElement> user : mine.getAsJsonObject(list).entrySet()) {
                for (JsonElement e : user.getValue().getAsJsonArray()) {
                    rows.add(e.getAsJsonObject());
                }
            }
        }
        return rows;
    }

    private static JsonObject row(State state, String rscID) {
        for (JsonObject row : rows(state)) {
            if (row.get("rscID").getAsString().equals(rscID)) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject extra(State state, String rscID) {
        JsonObject items = state.seed.getAsJsonObject("resource").getAsJsonObject("items");
        return items.has(rscID) ? items.getAsJsonObject(rscID) : new JsonObject();
    }

    private static int pages(State state, String rscID) {
        JsonObject extra = extra(state, rscID);
        return extra.has("pages") ? extra.get("pages").getAsInt() : 2;
    }

    /** The row's kind, else the kind the screen was opened for (history rows carry none). */
    private static int type(JsonObject row, Call call) {
        return row.has("rscFileType") ? row.get("rscFileType").getAsInt() : intParam(call, "rscFileType");
    }

    private static String uploadDate(State state, JsonObject row) {
        JsonObject extra = extra(state, row.get("rscID").getAsString());
        return extra.has("uploadDate") ? extra.get("uploadDate").getAsString() : text(row, "uploadDate");
    }

    private static String author(JsonObject row) {
        return row.has("realName") ? text(row, "realName") : text(row, "author");
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    private static int intParam(Call call, String name) {
        String value = call.text(name);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static int indexOf(List<JsonObject> rows, String rscID) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).get("rscID").getAsString().equals(rscID)) {
                return i;
            }
        }
        return -1;
    }

    private static String shareUrl(Backend backend, String rscID) {
        return backend.url() + "/share/" + rscID;
    }

    static String pagesPath(String rscID) {
        return "/files/resource/" + rscID + "/pages";
    }

    static String mediaPath(String rscID, int type) {
        return "/media/resource/" + rscID + (type == AUDIO ? ".wav" : ".mp4");
    }

    /** A plain page picture: white with a grey band per text line and a blue bar as long as the page number. */
    private static byte[] pagePng(String rscID, int page) {
        BufferedImage image = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 300, 400);
        g.setColor(Color.LIGHT_GRAY);
        for (int y = 60; y < 380; y += 24) {
            g.fillRect(24, y, 252, 8);
        }
        g.setColor(new Color(0x2B7BF3));
        g.fillRect(24, 20, Math.min(252, 40 * page), 16);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** One second of silence, 8 kHz mono 8-bit PCM. */
    private static byte[] silentWav() {
        int samples = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            b.put((byte) 0x80);
        }
        return b.array();
    }
}
