// Part of the backend stand-in (see Backend): the device calls made after log-in and on the main
// screen (TokenRequestProvider on MANAGE_DOMAIN, CookieUtils on DATA_DOMAIN), sent without the app token.
package g12e.backend;

import java.util.UUID;

final class DeviceRoutes implements Backend.Routes {

    @Override
    public void register(Backend backend) {
        // userid, platform, time, pkey (signed query): the device's push token upload, only logged by the app
        backend.open("/analysisApi/uploadToken.shtm", (call, state) -> {
            state.deviceUploads.add(call.text("userid"));
            return Reply.ok(null);
        });
        // uid: the analytics uuid, answered as "({"uuid":...})"
        backend.open("/bdp/get/uuid", (call, state) -> Reply.text("(" + Reply.json(
                Reply.map("uuid", UUID.nameUUIDFromBytes(call.text("uid").getBytes("UTF-8")).toString())).body + ")"));
    }
}
