// Part of the backend stand-in (see Backend): the app's upgrade check on MANAGE_DOMAIN and the APK it
// offers, sent without the app token.
package g12e.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * The seed's "appUpdate" is the latest version: version (name), vercode, info, apk (its path here)
 * and apkData (its bytes).
 */
public final class UpdateRoutes implements Backend.Routes {

    /** The salt UpdateApp hashes after the version name and time. */
    private static final String SALT = "eiiskdui";

    @Override
    public void register(Backend backend) {
        // UpdateApp.checkUpdate: appkey, pkey = md5(versioncode + time + salt), time, uid, appFlag,
        // versioncode (the version name); the answer is read bare: vername, vercode, update, info, Downloadpath
        backend.open("/analysisApi/upgrade/constraintUpgradeNew.shtm", (call, state) -> {
            if (!TrackRoutes.md5(call.text("versioncode") + call.text("time") + SALT).equals(call.text("pkey"))) {
                return Reply.status(403, "sign error");
            }
            JsonObject latest = latest(state);
            boolean older = compare(call.text("versioncode"), latest.get("version").getAsString()) < 0;
            return Reply.json(Reply.map(
                    "update", older ? "1" : "0",
                    "vername", latest.get("version").getAsString(),
                    "vercode", latest.get("vercode").getAsInt(),
                    "info", latest.get("info").getAsString(),
                    "Downloadpath", backend.url() + latest.get("apk").getAsString()));
        });
        String apk = latest(backend.state()).get("apk").getAsString();
        backend.open(apk, (call, state) -> Reply.bytes(200, "application/vnd.android.package-archive", apk(state)));
    }

    /** The APK bytes the stand-in serves. */
    public static byte[] apk(State state) {
        return latest(state).get("apkData").getAsString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static JsonObject latest(State state) {
        return state.seed.getAsJsonObject("appUpdate");
    }

    /** Dotted version names compared part by part as numbers. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(part(x, i), part(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
    }
}
