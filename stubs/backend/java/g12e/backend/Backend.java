// Stand-in for the app's servers (the DOMAIN API and the pages the settings name), which cannot be had
// here: a small HTTP server on 127.0.0.1 that answers from its State, started by the tests and the
// start command.
package g12e.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One server per class loader (Robolectric keeps one sandbox for all tests of a config), on a free
 * port; {@link #reset()} gives each test a fresh {@link State} from the seed file.
 */
public final class Backend {

    /** The endpoints, one class per area; a new area adds its class here. */
    private static final List<Routes> ROUTES = Arrays.asList(
            new TokenRoutes(),
            new LoginRoutes(),
            new CommonRoutes(),
            new DeviceRoutes(),
            new TrackRoutes(),
            new UpdateRoutes(),
            new AttachmentRoutes(),
            new LiveRoutes(),
            new EchoRoutes(),
            new HomeRoutes(),
            new SearchRoutes(),
            new MessageRoutes(),
            new MineRoutes(),
            new ResourceRoutes());

    /** An area's endpoints: register each path with {@link #api} or {@link #open}. */
    public interface Routes {
        void register(Backend backend);
    }

    /** Answers one request; runs one at a time, so it may change the state freely. */
    public interface Handler {
        Reply handle(Call call, State state) throws Exception;
    }

    private static Backend instance;

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Boolean> needsToken = new HashMap<>();
    private final List<Call> calls = new ArrayList<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private final HttpServer server;
    private volatile State state = State.fromSeed();

    public static synchronized Backend get() {
        if (instance == null) {
            instance = new Backend();
        }
        return instance;
    }

    private Backend() {
        for (Routes routes : ROUTES) {
            routes.register(this);
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Base URL, e.g. http://127.0.0.1:40123 (no trailing slash, like DOMAIN). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Fresh state from the seed file and an empty call log. */
    public synchronized void reset() {
        state = State.fromSeed();
        calls.clear();
    }

    public State state() {
        return state;
    }

    /** The requests served so far for this path, oldest first. */
    public synchronized List<Call> calls(String path) {
        List<Call> found = new ArrayList<>();
        for (Call call : calls) {
            if (call.path.equals(path)) {
                found.add(call);
            }
        }
        return found;
    }

    /** Every path served so far, in order. */
    public synchronized List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (Call call : calls) {
            paths.add(call.path);
        }
        return paths;
    }

    /** No request is being answered. */
    public boolean idle() {
        return inFlight.get() == 0;
    }

    /** A route that needs an app token from /token/getToken in the Authorization header (else 401). */
    public void api(String path, Handler handler) {
        handlers.put(path, handler);
        needsToken.put(path, true);
    }

    /** A route open without a token. */
    public void open(String path, Handler handler) {
        handlers.put(path, handler);
        needsToken.put(path, false);
    }

    private void serve(HttpExchange exchange) {
        inFlight.incrementAndGet();
        try {
            Reply reply;
            try {
                Call call = Call.read(exchange);
                reply = answer(call);
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.status(500, e.toString());
            }
            reply.send(exchange);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            exchange.close();
            inFlight.decrementAndGet();
        }
    }

    private synchronized Reply answer(Call call) throws Exception {
        calls.add(call);
        Handler handler = handlers.get(call.path);
        if (handler == null) {
            String page = state.pages.get(call.path);
            return page != null ? Reply.html(page) : Reply.status(404, "no such path: " + call.path);
        }
        if (needsToken.get(call.path) && !state.isAccessToken(call.header("Authorization"))) {
            return Reply.status(401, "token missing or unknown");
        }
        return handler.handle(call, state);
    }
}
