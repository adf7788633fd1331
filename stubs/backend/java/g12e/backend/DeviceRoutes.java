// Part of the backend stand-in (see Backend): the device calls made after log-in and on the main
// screen (TokenRequestProvider on MANAGE_DOMAIN, CookieUtils on DATA_DOMAIN), sent without the app token.
package g12e.backend;

import java.util.UUID;

final class DeviceRoutes implements Backend.Routes {

    /** RequestUrlManager's SECRET_KEY. */
    private static final String SIGN_SALT = "YOUR_SIGN_SALT";

    @Override
    public void register(Backend backend) {
        // userid, platform, token, time, pkey = md5(time + salt) (RequestUrlManager): the device's push token
        // upload, only logged by the app
        backend.open("/analysisApi/uploadToken.shtm", (call, state) -> {
            if (!TrackRoutes.md5(call.text("time") + SIGN_SALT).equals(call.text("pkey"))) {
                return Reply.status(403, "sign error");
            }
            state.deviceUploads.add(call.text("userid"));
            state.deviceTokens.put(call.text("userid"), call.text("token"));
            return Reply.ok(null);
        });
        // uid: the analytics uuid, answered as "({"uuid":...})"
        backend.open("/bdp/get/uuid", (call, state) -> Reply.text("(" + Reply.json(
                Reply.map("uuid", UUID.nameUUIDFromBytes(call.text("uid").getBytes("UTF-8")).toString())).body + ")"));
    }
}
