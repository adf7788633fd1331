// Part of the backend stand-in (see Backend): an open path answering with the request it got, for
// requests the app sends through its own Volley classes (RequestProvider, BaseStringRequest), which
// the HTTP capture screens then show.
package g12e.backend;

final class EchoRoutes implements Backend.Routes {

    @Override
    public void register(Backend backend) {
        // GET or POST, any params: result {method, params}
        backend.open("/echo", (call, state) -> Reply.ok(Reply.map("method", call.method, "params", call.params)));
    }
}
