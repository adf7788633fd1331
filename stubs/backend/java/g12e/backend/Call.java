// Part of the backend stand-in (see Backend): one request as the app sent it.
package g12e.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Method, path, headers and the params from the query, a form body or a JSON object body. */
public final class Call {

    public final String method;
    public final String path;
    /** Query and form fields, and a JSON body's top-level fields (as text). */
    public final Map<String, String> params = new LinkedHashMap<>();
    public final String body;
    /** The body's bytes as sent (a multipart upload's files). */
    public final byte[] bytes;
    /** The JSON object body, or null. */
    public final JsonObject json;
    private final Map<String, String> headers = new LinkedHashMap<>();

    private Call(String method, String path, byte[] bytes, String body, JsonObject json) {
        this.method = method;
        this.path = path;
        this.bytes = bytes;
        this.body = body;
        this.json = json;
    }

    static Call read(HttpExchange exchange) throws IOException {
        byte[] bytes = readAll(exchange.getRequestBody());
        String body = new String(bytes, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonObject json = null;
        if (type != null && type.contains("json") && body.trim().startsWith("{")) {
            json = JsonParser.parseString(body).getAsJsonObject();
        }
        Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), bytes, body, json);
        for (Map.Entry<String, java.util.List<String>> header : exchange.getRequestHeaders().entrySet()) {
            call.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        call.putFields(exchange.getRequestURI().getRawQuery());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            call.putFields(body);
        }
        if (json != null) {
            for (Map.Entry<String, JsonElement> field : json.entrySet()) {
                JsonElement value = field.getValue();
                call.params.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        return call;
    }

    /** The param, or null when it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The param, or "" when it was not sent. */
    public String text(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    private void putFields(String encoded) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }
}
