// Part of the backend stand-in (see Backend): the OAuth app token (AppClient, TokenInterceptor).
package g12e.backend;

/**
 * POST form client_id, client_secret (and refresh_token); the result is read as Oauth2Token /
 * TokenEntity: {token, refresh_token}.
 */
final class TokenRoutes implements Backend.Routes {

    @Override
    public void register(Backend backend) {
        backend.open("/token/getToken", (call, state) -> {
            if (!isClient(call, state)) {
                return Reply.fail(-1, "client_id或client_secret错误");
            }
            return token(state.issueToken());
        });
        backend.open("/token/refreshToken", (call, state) -> {
            if (!isClient(call, state)) {
                return Reply.fail(-1, "client_id或client_secret错误");
            }
            String old = state.accessTokenOf(call.text("refresh_token"));
            if (old == null) {
                return Reply.fail(-1, "refresh_token无效");
            }
            state.tokens.remove(old);
            return token(state.issueToken());
        });
    }

    private static boolean isClient(Call call, State state) {
        String secret = state.clients.get(call.text("client_id"));
        return secret != null && secret.equals(call.param("client_secret"));
    }

    private static Reply token(String[] pair) {
        return Reply.ok(Reply.map("token", pair[0], "refresh_token", pair[1], "expires_in", 7200));
    }
}
