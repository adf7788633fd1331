// Part of the backend stand-in (see Backend): one answer.
package g12e.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The API's JSON answers come in the app's common wrapper (commonlib ApiResponse, BaseBean):
 * {"success", "errorCode", "errorMsg", "retry", "result"}.
 */
public final class Reply {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final int status;
    final String type;
    final String body;
    /** A file's bytes, sent in place of body. */
    private byte[] data;
    private final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String type, String body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    /** Raw bytes (a file), e.g. status 206 for a range. */
    public static Reply bytes(int status, String type, byte[] data) {
        Reply reply = new Reply(status, type, null);
        reply.data = data;
        return reply;
    }

    /** One more response header. */
    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** success true, errorCode 0, result as given (a map, list, bean or JsonElement). */
    public static Reply ok(Object result) {
        return wrapper(200, true, 0, "", result);
    }

    /** success false with the server's error code and message, no result. */
    public static Reply fail(int errorCode, String errorMsg) {
        return wrapper(200, false, errorCode, errorMsg, null);
    }

    /** An HTTP error status, with the wrapper carrying the same code. */
    public static Reply status(int status, String errorMsg) {
        return wrapper(status, false, status, errorMsg, null);
    }

    /** Any JSON body, without the wrapper. */
    public static Reply json(Object body) {
        return new Reply(200, "application/json;charset=UTF-8", GSON.toJson(body));
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html;charset=UTF-8", html);
    }

    public static Reply text(String text) {
        return new Reply(200, "text/plain;charset=UTF-8", text);
    }

    /** A JSON object from key, value pairs: map("uid", "1", "username", "a"). */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Reply wrapper(int status, boolean success, int errorCode, String errorMsg, Object result) {
        return new Reply(status, "application/json;charset=UTF-8", GSON.toJson(map(
                "success", success, "errorCode", errorCode, "errorMsg", errorMsg, "retry", false, "result", result)));
    }

    void send(HttpExchange exchange) throws IOException {
        byte[] bytes = data != null ? data : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        if ("HEAD".equals(exchange.getRequestMethod())) {
            // HEAD: the length the GET would send, and no body
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
