// Part of the backend stand-in (see Backend): log-in and the account (LoginApi, as SplashActivity and the login
// and account screens call it), and WeChat's OAuth server that WXLoginController asks.
package g12e.backend;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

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
    /** How long an SMS code is good. */
    static final long SMS_VALID_MS = 5 * 60 * 1000;
    private static final Random RANDOM = new Random();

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
            // type "0" (a phone login saved by the app) names the account by its phone
            State.User user = "0".equals(type) ? state.user(unionId) : state.users.get(state.thirdParty.get(type + ":" + unionId));
            String code = user == null || user.mobile.isEmpty() ? "1" : "0";
            return Reply.ok(Reply.map("code", code,
                    "uid", user == null ? "" : user.uid,
                    "username", user == null ? "" : user.username,
                    "thirdPartyType", type, "thirdPartyUid", unionId));
        });
        // mobilePhone: a new 6-digit code for that phone, kept as the code "sent"
        backend.api("/g12eLogin/login/sendMsg", (call, state) -> {
            String phone = call.text("mobilePhone");
            if (phone.length() != 11) {
                return Reply.fail(-1, "手机号格式错误");
            }
            state.smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            state.smsSentAt.put(phone, System.currentTimeMillis());
            return Reply.ok(Reply.map("result", "success"));
        });
        // mobile, phoneRandcode: logs in the phone's account, creating one for a new phone
        backend.api("/g12eLogin/login/registMobile", (call, state) -> {
            String phone = call.text("mobile");
            Reply refused = checkSms(state, phone, call.text("phoneRandcode"));
            if (refused != null) {
                return refused;
            }
            State.User user = state.user(phone);
            if (user == null) {
                user = newUser(state, phone);
            }
            return Reply.ok(Reply.map("uid", user.uid, "username", user.username));
        });
        // mobile, thirdPartyType, thirdPartyUid, phoneRandcode: binds the phone and the third-party
        // account (to the phone's account, or a new one) and logs in
        backend.api("/g12eLogin/login/loginBindMobile", (call, state) -> {
            String phone = call.text("mobile");
            Reply refused = checkSms(state, phone, call.text("phoneRandcode"));
            if (refused != null) {
                return refused;
            }
            String key = call.text("thirdPartyType") + ":" + call.text("thirdPartyUid");
            State.User user = state.users.get(state.thirdParty.get(key));
            if (user == null) {
                user = state.user(phone);
            }
            if (user == null) {
                user = newUser(state, phone);
            }
            user.mobile = phone;
            state.thirdParty.put(key, user.uid);
            return Reply.ok(Reply.map("uid", user.uid, "username", user.username));
        });
        // mobile, userNo, randCode: binds the phone to the logged-in account
        backend.api("/user/login/mobileBind", (call, state) -> {
            String phone = call.text("mobile");
            Reply refused = checkSms(state, phone, call.text("randCode"));
            if (refused != null) {
                return refused;
            }
            State.User user = state.users.get(call.text("userNo"));
            if (user == null) {
                return Reply.fail(-1, "用户不存在");
            }
            State.User owner = state.user(phone);
            if (owner != null && owner != user) {
                return Reply.fail(-1, "该手机号已绑定其他账号");
            }
            user.mobile = phone;
            return Reply.ok(Reply.map("result", "success"));
        });
        // GET mobile, randCode: proves the old phone; userName carries the account's uid, which the
        // app compares with its session
        backend.api("/g12eLogin/login/checkPhone", (call, state) -> {
            String phone = call.text("mobile");
            Reply refused = checkSms(state, phone, call.text("randCode"));
            if (refused != null) {
                return refused;
            }
            State.User user = state.user(phone);
            return user == null ? Reply.fail(-1, "该手机号未绑定账号") : Reply.ok(Reply.map("userName", user.uid));
        });
        // mobile (old), randCode (sent to the new phone), newMobile, userName (uid)
        backend.api("/g12eLogin/login/changePhone", (call, state) -> {
            String newPhone = call.text("newMobile");
            Reply refused = checkSms(state, newPhone, call.text("randCode"));
            if (refused != null) {
                return refused;
            }
            State.User user = state.users.get(call.text("userName"));
            if (user == null || !user.mobile.equals(call.text("mobile"))) {
                return Reply.fail(-1, "原手机号信息错误");
            }
            if (state.user(newPhone) != null) {
                return Reply.fail(-1, "该手机号已绑定其他账号");
            }
            user.mobile = newPhone;
            return Reply.ok(Reply.map("result", "手机号修改成功"));
        });
        // mobile: whether an account has this phone
        backend.api("/g12eLogin/findPassword/checkPhone", (call, state) ->
                Reply.ok(Reply.map("result", state.user(call.text("mobile")) != null ? "success" : "unbound")));
        // mobile, phoneRandcode, password = AES of the new password
        backend.api("/g12eLogin/findPassword/updatePassword", (call, state) -> {
            String phone = call.text("mobile");
            Reply refused = checkSms(state, phone, call.text("phoneRandcode"));
            if (refused != null) {
                return refused;
            }
            State.User user = state.user(phone);
            String password = decrypt(call.text("password"));
            if (user == null || password == null) {
                return Reply.fail(-1, user == null ? "该手机号未绑定账号" : "密码格式错误");
            }
            user.password = password;
            return Reply.ok(Reply.map("result", "success"));
        });
        // userNo: deletes the account and its third-party links
        backend.api("/g12eLogin/login/deleteUser", (call, state) -> {
            State.User user = state.users.remove(call.text("userNo"));
            if (user == null) {
                return Reply.fail(-1, "用户不存在");
            }
            state.thirdParty.values().removeIf(user.uid::equals);
            return Reply.ok(Reply.map("result", "success"));
        });
        // WeChat's OAuth server (WX_API_DOMAIN): appid, secret, code from the WeChat app; the seed's
        // wxAuthCodes name the account each code stands for
        backend.open("/sns/oauth2/access_token", (call, state) -> {
            JsonElement unionId = state.seed.getAsJsonObject("wxAuthCodes").get(call.text("code"));
            if (unionId == null || call.text("secret").isEmpty()) {
                return Reply.json(Reply.map("errcode", 40029, "errmsg", "invalid code"));
            }
            String union = unionId.getAsString();
            return Reply.json(Reply.map("access_token", "wx-access-" + union, "expires_in", 7200,
                    "refresh_token", "wx-refresh-" + union, "openid", "wx-open-" + union,
                    "scope", "snsapi_userinfo", "unionid", union));
        });
    }

    /** Null when this is the phone's last code and it is still good, else the refusal. */
    private static Reply checkSms(State state, String phone, String code) {
        String sent = state.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return Reply.fail(-1, "验证码错误");
        }
        if (System.currentTimeMillis() - state.smsSentAt.get(phone) > SMS_VALID_MS) {
            return Reply.fail(-1, "验证码已过期，请重新获取");
        }
        state.smsCodes.remove(phone);
        return null;
    }

    private static State.User newUser(State state, String phone) {
        State.User user = new State.User();
        user.uid = String.valueOf(20001 + state.users.size());
        user.username = "g12e" + phone;
        user.password = "";
        user.mobile = phone;
        user.nickName = phone;
        state.users.put(user.uid, user);
        MineRoutes.addProfile(state, user);
        return user;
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
