// Part of the backend stand-in (see Backend): log-in (LoginApi, as SplashActivity and the login
// screens call it).
package g12e.backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Results are read as LoginUser {uid, username}, LoginThirdBean {code, uid, username,
 * thirdPartyType, thirdPartyUid} and LoginCommonBean (errorCode as text, result {result}).
 */
final class LoginRoutes implements Backend.Routes {

    /** The app's AesEncryptor key (also its IV): AES/CBC/PKCS5Padding, Base64. */
    static final String AES_KEY = "your-16-byte-key";

    @Override
    public void register(Backend backend) {
        // username (or mobile), password = AES of the password
        backend.api("/g12eLogin/login/password", (call, state) -> {
            State.User user = state.user(call.param("username"));
            if (user == null || !user.password.equals(decrypt(call.text("password")))) {
                return Reply.fail(-1, "用户名或密码错误");
            }
            return Reply.ok(Reply.map("uid", user.uid, "username", user.username));
        });
        // username (the app sends the username or the uid): -23 when no phone is bound
        backend.api("/g12eLogin/login/isBindMobile", (call, state) -> {
            State.User user = state.user(call.param("username"));
            if (user == null) {
                return Reply.fail(-1, "用户不存在");
            }
            if (user.mobile.isEmpty()) {
                return Reply.fail(-23, "未绑定手机号");
            }
            return Reply.ok(Reply.map("result", "success"));
        });
        // code = the third-party union id, thirdPartyType; code "1" = bind a phone first
        backend.api("/g12eLogin/login/thirdParty", (call, state) -> {
            String unionId = call.text("code");
            String type = call.text("thirdPartyType");
            if (unionId.isEmpty() || type.isEmpty()) {
                return Reply.fail(-1, "参数错误");
            }
            State.User user = state.users.get(state.thirdParty.get(type + ":" + unionId));
            String code = user == null || user.mobile.isEmpty() ? "1" : "0";
            return Reply.ok(Reply.map("code", code,
                    "uid", user == null ? "" : user.uid,
                    "username", user == null ? "" : user.username,
                    "thirdPartyType", type, "thirdPartyUid", unionId));
        });
    }

    /** The plain text of an AesEncryptor value, or null when it is not one. */
    static String decrypt(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] key = AES_KEY.getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
