/*
 * Singleton HTTP client for the login server. Each method puts its arguments into a parameter map
 * under the server's key names and wraps the map with an endpoint path in RequestParams. It then
 * subscribes the caller's Observer to the reply, parsed into the named bean class. Nothing is
 * returned: results, errors and the Disposable reach the caller only through that Observer. Every
 * call goes through LoginApi.getInstance(), the same instance as this. All requests are POSTs
 * except checkAuth, which uses GET.
 */
package com.obdera.g12emobile.login.model.remote;

import com.obdera.basedata.RequestParams;
import com.obdera.g12emobile.app.model.BaseModelClient;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.login.entities.LoginAuthBean;
import com.obdera.g12emobile.login.entities.LoginCommonBean;
import com.obdera.g12emobile.login.entities.LoginThirdBean;
import com.obdera.g12emobile.login.entities.LoginUser;

import io.reactivex.Observer;

import java.util.WeakHashMap;

public class LoginApi extends BaseModelClient {
    private LoginApi() {

    }

    public static LoginApi getInstance() {
        return LoginApi.InstanceHolder.instance;
    }

    /**
     * Asks the server to send an SMS code to the phone; the key here is mobilePhone, unlike the
     * mobile key the other methods use.
     */
    public void sendSms(String phone, Observer<LoginCommonBean> resultObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("mobilePhone", phone);
        RequestParams requestParams = new RequestParams(1, "", "/g12eLogin/login/sendMsg", params);
        LoginApi.getInstance().post(requestParams, LoginCommonBean.class).subscribe(resultObserver);
    }

    /**
     * LoginPresenter uses this for SMS-code login and treats a LoginUser with a null result as
     * failure.
     */
    public void registerByMobile(String phone, String smsCode, Observer<LoginUser> resultObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("mobile", phone);
        params.put("phoneRandcode", smsCode);
        RequestParams requestParams = new RequestParams(3, "", "/g12eLogin/login/registMobile", params);
        LoginApi.getInstance().post(requestParams, LoginUser.class).subscribe(resultObserver);
    }

    /**
     * The password is sent exactly as passed, so any encryption is the caller's job.
     */
    public void loginByPassword(String userName, String password, Observer<LoginUser> resultObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("username", userName);
        params.put("password", password);
        RequestParams requestParams = new RequestParams(2, "", "/g12eLogin/login/password", params);
        LoginApi.getInstance().post(requestParams, LoginUser.class).subscribe(resultObserver);
    }


    /**
     * ResetPasswordPresenter passes a password already run through AesEncryptor.
     */
    public void resetPassword(String mobile, String phoneRandcode, String password, Observer<LoginCommonBean> resultObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("mobile", mobile);
        params.put("phoneRandcode", phoneRandcode);
        params.put("password", password);
        RequestParams requestParams = new RequestParams(6, "", "/g12eLogin/findPassword/updatePassword", params);
        LoginApi.getInstance().post(requestParams, LoginCommonBean.class).subscribe(resultObserver);
    }

    /**
     * The uid goes under the key username.
     */
    public void checkBindMobile(String uid, Observer<LoginCommonBean> resultObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("username", uid);
        RequestParams requestParams = new RequestParams(7, "", "/g12eLogin/login/isBindMobile", params);
        LoginApi.getInstance().post(requestParams, LoginCommonBean.class).subscribe(resultObserver);
    }

    /**
     * The code and thirdPartyType are forwarded unchanged; the reply is parsed as a
     * LoginThirdBean.
     */
    public void loginByThirdParty(String code, String type, Observer<LoginThirdBean> resultObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("code", code);
        params.put("thirdPartyType", type);
        RequestParams requestParams = new RequestParams(8, "", "/g12eLogin/login/thirdParty", params);
        LoginApi.getInstance().post(requestParams, LoginThirdBean.class).subscribe(resultObserver);
    }

    /**
     * userNo is read from UserSession when the call is made, so a user must already be stored
     * there.
     */
    public void bindMobile(String mobile, String smsCode, Observer<LoginCommonBean> resultObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("mobile", mobile);
        params.put("userNo", UserSession.getUserNo());
        params.put("randCode", smsCode);
        RequestParams requestParams = new RequestParams(9, "", "/user/login/mobileBind", params);
        LoginApi.getInstance().post(requestParams, LoginCommonBean.class).subscribe(resultObserver);
    }

    /**
     * The unionID argument is sent as thirdPartyUid; BindPhonePresenter passes its thirdPartyUid
     * field here.
     */
    public void loginBindMobile(String mobile, String smsCode, String thirdType, String unionID, Observer<LoginUser> resultObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("mobile", mobile);
        params.put("thirdPartyType", thirdType);
        params.put("thirdPartyUid", unionID);
        params.put("phoneRandcode", smsCode);
        RequestParams requestParams = new RequestParams(10, "", "/g12eLogin/login/loginBindMobile", params);
        LoginApi.getInstance().post(requestParams, LoginUser.class).subscribe(resultObserver);
    }

    /**
     * ResetPasswordPresenter.checkPhoneBound calls this to learn whether a number has an account.
     */
    public void checkPhone(String mobile, Observer<LoginCommonBean> resultObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("mobile", mobile);
        RequestParams requestParams = new RequestParams(4, "", "/g12eLogin/findPassword/checkPhone", params);
        LoginApi.getInstance().post(requestParams, LoginCommonBean.class).subscribe(resultObserver);
    }

    /**
     * The only GET here; the SMS code goes under randCode, and BindPhonePresenter compares the
     * returned user name with the stored access token.
     */
    public void checkAuth(String mobile, String smsCode, Observer<LoginAuthBean> resultObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("mobile", mobile);
        params.put("randCode", smsCode);
        RequestParams requestParams = new RequestParams(11, "", "/g12eLogin/login/checkPhone", params);
        LoginApi.getInstance().get(requestParams, LoginAuthBean.class).subscribe(resultObserver);
    }

    /**
     * The current number goes under mobile and the replacement under newMobile; BindPhonePresenter
     * passes the access token as userName.
     */
    public void changePhone(String oldMobile, String smsCode, String newMobile, String userName, Observer<LoginCommonBean> resultObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("mobile", oldMobile);
        params.put("randCode", smsCode);
        params.put("newMobile", newMobile);
        params.put("userName", userName);
        RequestParams requestParams = new RequestParams(12, "", "/g12eLogin/login/changePhone", params);
        LoginApi.getInstance().post(requestParams, LoginCommonBean.class).subscribe(resultObserver);
    }
    /**
     * LogoutPresenter calls this with UserSession.getUserNo() to remove the account.
     */
    public void deleteUser(String uid, Observer<LoginCommonBean> resultObserver) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("userNo", uid);
        RequestParams requestParams = new RequestParams(13, "", "/g12eLogin/login/deleteUser", params);
        LoginApi.getInstance().post(requestParams, LoginCommonBean.class).subscribe(resultObserver);
    }


    /**
     * Built once by class loading when getInstance is first called.
     */
    private static class InstanceHolder {
        private static final LoginApi instance = new LoginApi();
    }


}
