/*
 * Sends an SMS request through LoginApi and reports each stage to an optional SmsCallback:
 * onSendStart before the request, then onSubscribed with the Disposable, then onSendSuccess with
 * the number or onSendError with a message. A response with a result counts as success and also
 * shows a toast. Otherwise the server's error message is passed on.
 */
package com.obdera.g12emobile.login.utils;

import android.content.Context;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.util.ToastUtil;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.login.model.remote.LoginApi;
import com.obdera.g12emobile.login.entities.LoginCommonBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SmsSender {
    private SmsCallback callback;
    private int countdown;
    /**
     * Fallback text, read from resources once in the constructor. It is used only when handling a
     * response throws.
     */
    private String errorMessage;

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public interface SmsCallback {
        void onSendStart();

        void onSubscribed(Disposable disposable);

        void onSendSuccess(String mobile);

        void onSendError(String msg);
    }

    /**
     * context must be non-null because a string resource is read here. callback may be null, and
     * every call on it is guarded.
     */
    public SmsSender(Context context,SmsCallback callback) {
        this.callback = callback;
        this.errorMessage = context.getString(R.string.sms_send_error);
        this.countdown =0;
    }

    public void sendSms(final String memberMobile) {
        // Called before the request is made, even if the request then fails.
        if (this.callback != null) this.callback.onSendStart();
        LoginApi.getInstance().sendSms(memberMobile, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // Passes the Disposable on so the caller can cancel the request.
                if (callback != null) callback.onSubscribed(d);
            }

            @Override
            public void onNext(Object o) {
                LoginCommonBean bean = (LoginCommonBean) o;
                handleSendResult(bean);
            }

            private void handleSendResult(LoginCommonBean bean) {
                try {
                    // Success depends only on a non-null result; the result's contents are not
                    // read.
                    if (bean.getResult() != null) {
                        LoginCommonBean.ResultBean result = bean.getResult();
                        if (callback != null) {
                            callback.onSendSuccess(memberMobile);
                        }
                        // The success toast shows even when callback is null.
                        ToastUtil.show(AppConfig2.getApplicationContext(), AppConfig2.getApplicationContext().getString(R.string.sms_sucess));
                    } else if (callback != null) {
                        callback.onSendError(bean.getErrorMsg());
                    }
                } catch (Exception e) {
                    // A null bean lands here as well, so the caller receives errorMessage instead
                    // of server text.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onSendError(errorMessage);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    // Request failures pass the Throwable's message, which can be null.
                    callback.onSendError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
