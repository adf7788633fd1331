// Part of the backend stand-in (see Backend): the user's push messages (MessageActivity), dated a
// number of days before now as the seed says.
package g12e.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class MessageRoutes implements Backend.Routes {

    @Override
    public void register(Backend backend) {
        // the pages the messages open (WebActivity)
        for (Map.Entry<String, JsonElement> page : State.fromSeed().seed.getAsJsonObject("messages")
                .getAsJsonObject("pages").entrySet()) {
            String html = page.getValue().getAsString();
            backend.open(page.getKey(), (call, state) -> Reply.html(html));
        }

        // MineResAndFavApi.loadPushMessages (GET userNo, fromNum, toNum: 1-based, both included):
        // {pushMsgList}, newest first
        backend.api("/interface/g12e/msg/getPushMsgList", (call, state) -> {
            JsonArray seeded = state.seed.getAsJsonObject("messages").getAsJsonArray(call.text("userNo"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : seeded == null ? new JsonArray() : seeded) {
                mine.add(e.getAsJsonObject());
            }
            mine.sort((a, b) -> a.get("daysAgo").getAsInt() - b.get("daysAgo").getAsInt());
            int from = Math.max(1, Integer.parseInt(call.text("fromNum")));
            int to = Math.min(mine.size(), Integer.parseInt(call.text("toNum")));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = from - 1; i < to; i++) {
                JsonObject m = mine.get(i);
                long at = System.currentTimeMillis() - m.get("daysAgo").getAsInt() * 86400000L;
                list.add(Reply.map("pushID", m.get("pushID").getAsString(), "pushTitle", m.get("pushTitle").getAsString(),
                        "pushContent", m.get("pushContent").getAsString(), "action", m.get("action").getAsString(),
                        "pushDate", format.format(new Date(at)), "url", backend.url() + m.get("page").getAsString(),
                        "categoryName", m.get("categoryName").getAsString(),
                        "pushCategory", m.get("pushCategory").getAsString(), "userID", call.text("userNo")));
            }
            return Reply.ok(Reply.map("pushMsgList", list));
        });
    }
}
