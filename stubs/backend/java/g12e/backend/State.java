// Part of the backend stand-in (see Backend): what the server knows, built from stubs/backend/seed.json.
package g12e.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Users, the tokens and SMS codes the server handed out, and the seed's other sections for the
 * areas that read them. Tests change it through these members.
 */
public final class State {

    /** The seed file: -Dbackend.seed, else stubs/backend/seed.json under the project directory. */
    static final String SEED = System.getProperty("backend.seed", "stubs/backend/seed.json");

    public static final class User {
        public String uid;
        public String username;
        public String password;
        /** "" when no phone is bound. */
        public String mobile;
        public String nickName;
    }

    public final JsonObject seed;
    public final Map<String, User> users = new LinkedHashMap<>();
    /** OAuth clients: client_id to client_secret. */
    public final Map<String, String> clients = new HashMap<>();
    /** Third-party accounts: type + ":" + union id to uid. */
    public final Map<String, String> thirdParty = new HashMap<>();
    /** Issued app tokens: access token to refresh token. */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** The last SMS code "sent" to each phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** When that code was sent (ms); a code is good for LoginRoutes.SMS_VALID_MS. */
    public final Map<String, Long> smsSentAt = new HashMap<>();
    /** Access tokens past their lifetime: refused by the API routes, still refreshable. */
    public final Set<String> expiredTokens = new HashSet<>();
    /** The uids whose device token was uploaded, in order. */
    public final List<String> deviceUploads = new ArrayList<>();
    /** The device token each uid uploaded last (DeviceRoutes). */
    public final Map<String, String> deviceTokens = new HashMap<>();
    /** The analytics events the app uploaded (TrackRoutes), oldest first. */
    public final List<JsonObject> trackedEvents = new ArrayList<>();
    /** While true the event collector answers 503, as a server that is down. */
    public boolean collectDown;
    /** Pages served as HTML: path to page. */
    public final Map<String, String> pages = new HashMap<>();
    public String agreementTime;
    private int issued;

    private State(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("clients")) {
            JsonObject c = e.getAsJsonObject();
            clients.put(c.get("client_id").getAsString(), c.get("client_secret").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User user = new Gson().fromJson(e, User.class);
            users.put(user.uid, user);
        }
        for (JsonElement e : seed.getAsJsonArray("thirdParty")) {
            JsonObject t = e.getAsJsonObject();
            thirdParty.put(t.get("type").getAsString() + ":" + t.get("unionId").getAsString(), t.get("uid").getAsString());
        }
        for (Map.Entry<String, JsonElement> page : seed.getAsJsonObject("pages").entrySet()) {
            pages.put(page.getKey(), page.getValue().getAsString());
        }
        agreementTime = seed.get("agreementTime").getAsString();
    }

    static State fromSeed() {
        try {
            String text = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
            return new State(JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot read its seed " + Paths.get(SEED).toAbsolutePath(), e);
        }
    }

    /** The user whose username, mobile or uid this is, or null. */
    public User user(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (name.equals(user.username) || name.equals(user.mobile) || name.equals(user.uid)) {
                return user;
            }
        }
        return null;
    }

    /** A new access token and its refresh token: {token, refresh_token}. */
    public String[] issueToken() {
        issued++;
        String[] pair = {"access-" + issued, "refresh-" + issued};
        tokens.put(pair[0], pair[1]);
        return pair;
    }

    public boolean isAccessToken(String token) {
        return token != null && tokens.containsKey(token) && !expiredTokens.contains(token);
    }

    /** The access token that this refresh token belongs to, or null. */
    public String accessTokenOf(String refreshToken) {
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(refreshToken)) {
                return e.getKey();
            }
        }
        return null;
    }
}
