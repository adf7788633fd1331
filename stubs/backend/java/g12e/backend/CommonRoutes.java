// Part of the backend stand-in (see Backend): common resource calls.
package g12e.backend;

final class CommonRoutes implements Backend.Routes {

    @Override
    public void register(Backend backend) {
        // AppClient.getAgreementUpdateTime (GET version, platform): AgreementBean result {time}
        backend.api("/resource/common/getAgreementUpdateTime",
                (call, state) -> Reply.ok(Reply.map("time", state.agreementTime)));
    }
}
