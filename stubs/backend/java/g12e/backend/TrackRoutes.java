// Part of the backend stand-in (see Backend): the analytics event upload (EventReporter, HttpUtil.postData
// to TRACK_DOMAIN), sent without the app token.
package g12e.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

final class TrackRoutes implements Backend.Routes {

    /** HttpUtil signs with TrackConfig's userAgent, which nothing sets: the text "null". */
    private static final String SALT = "null";

    @Override
    public void register(Backend backend) {
        // form time, json (Base64 of the events' JSON array), pkey = md5(time + salt); answered 200
        backend.open("/v2/collect", (call, state) -> {
            if (state.collectDown) {
                return Reply.status(503, "collector down");
            }
            if (!md5(call.text("time") + SALT).equals(call.text("pkey"))) {
                return Reply.status(403, "sign error");
            }
            String events = new String(Base64.getMimeDecoder().decode(call.text("json")), StandardCharsets.UTF_8);
            for (JsonElement event : JsonParser.parseString(events).getAsJsonArray()) {
                state.trackedEvents.add(event.getAsJsonObject());
            }
            return Reply.ok(null);
        });
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
