/*
 * Sorts each RxJava emission into subclass callbacks. onNext checks ApiResponse and StatusResponse
 * wrappers by their code and calls onResponseSuccess, onResponseError or onOtherLogin; any other
 * type goes straight to onResponseSuccess. onError turns stream failures into an ErrorCode for
 * onResponseError, and also calls onHttpException for HTTP errors. Subclasses supply the two
 * abstract callbacks and may override the empty hooks.
 */
package com.pritaren.commonlib.base;

import com.pritaren.commonlib.R;
import com.pritaren.commonlib.app.ApplicationHolder;
import com.pritaren.commonlib.utils.ErrorCode;
import com.pritaren.commonlib.utils.LogUtils;
import com.pritaren.commonlib.utils.NetworkUtils;
import com.pritaren.commonlib.utils.ToastUtils;

import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.HttpException;

public abstract class BaseDataSubscriber<T> extends DisposableObserver<T> {

    private String TAG = "BaseDataSubscriber";

    /**
     * Receives the emitted object itself, so a wrapper arrives whole rather than unwrapped to its
     * result.
     */
    protected abstract void onResponseSuccess(T response);

    protected abstract void onResponseError(ErrorCode errorCode);

    @Override
    public void onComplete() {

    }

    /**
     * Hook for code 100100. That branch calls nothing else, so without an override the caller is
     * told of neither success nor error.
     */
    protected void onOtherLogin(ErrorCode errorCode) {
    }

    /**
     * Runs after onResponseError, and only for HttpException failures.
     */
    protected void onHttpException(ErrorCode errorCode) {
    }

    /**
     * Reads the type argument of the direct superclass. For example, class UserSubscriber extends
     * BaseDataSubscriber<User> yields User.class. A raw subclass, or an argument such as
     * List<User>, fails with ClassCastException.
     */
    public Class<T> getTClass() {
        Type type = getClass().getGenericSuperclass();
        Type[] arr = ((ParameterizedType) type).getActualTypeArguments();
        return (Class<T>) arr[0];
    }

    @Override
    public void onStart() {
        super.onStart();
        // When offline, this only calls this object's onComplete, which is empty unless
        // overridden; nothing is disposed.
        if (!NetworkUtils.isNetworkAvailable(ApplicationHolder.application)) {
            onComplete();
        }
    }

    @Override
    public void onNext(T response) {

        // ApiResponse code 0 is success. Any other code goes through status, where 200 also counts
        // as success and also passes the wrapper.
        if (response instanceof ApiResponse) {
            ApiResponse apiResponse = (ApiResponse) response;
            int code = apiResponse.getErrorCode();
            if (code == 0) {
                onResponseSuccess(response);
            } else {
                status(apiResponse, code);
            }
        } else if (response instanceof StatusResponse) {
            StatusResponse statusResponse = (StatusResponse) response;
            status(statusResponse, statusResponse.getCode());
        } else {
            onResponseSuccess(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Any other throwable, including an exception from a request's parse step, becomes code -1
        // with the localized retry string.
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            int code = exception.code();
            ErrorCode errorCode = new ErrorCode(code, exception.getMessage());
            onResponseError(errorCode);
            onHttpException(errorCode);
        } else {
            onResponseError(new ErrorCode(-1, ApplicationHolder.application.getResources().getString(R.string.loading_retry)));
        }
    }

    private void status(StatusResponse response, int code) {

        // Here 0 also counts as success. Codes 500, 100000 and -1 show the server message but
        // report the localized retry string, and unknown codes report -1.
        switch (code) {
            case 200:
            case 0:
                onResponseSuccess((T) response);
                break;
            case 500:
                ToastUtils.show(response.getMessage());
                onResponseError(new ErrorCode(500, ApplicationHolder.application.getResources().getString(R.string.loading_retry)));
                break;
            case 100000:
                ToastUtils.show(response.getMessage());
                onResponseError(new ErrorCode(100000, ApplicationHolder.application.getResources().getString(R.string.loading_retry)));
                break;
            case -1:
                ToastUtils.show(response.getMessage());
                onResponseError(new ErrorCode(-1, ApplicationHolder.application.getResources().getString(R.string.loading_retry)));
                break;
            case 100100:
                onOtherLogin(new ErrorCode(-1, response.getMessage()));
                break;
            default:
                onResponseError(new ErrorCode(-1, response.getMessage()));
                break;
        }
    }

    /**
     * Unlike the StatusResponse overload, this keeps errorMsg, and unknown codes keep their own
     * value. For example, the empty-cache placeholder reaches onResponseError(111111, its
     * message), and a parse failure arrives with -88.
     */
    private void status(ApiResponse response, int code) {
        LogUtils.d("error message>>>" + response.getErrorMsg() + ">>>>>errcode>>>" + response.getErrorCode());

        switch (code) {
            case 200:
                onResponseSuccess((T) response);
                break;
            case 500:
                ToastUtils.show(response.getErrorMsg());
                onResponseError(new ErrorCode(500, response.getErrorMsg()));
                break;
            case 100000:
                ToastUtils.show(response.getErrorMsg());
                onResponseError(new ErrorCode(100000, response.getErrorMsg()));
                break;
            case -1:
                ToastUtils.show(response.getErrorMsg());
                onResponseError(new ErrorCode(-1, response.getErrorMsg()));
                break;
            case 100100:
                onOtherLogin(new ErrorCode(-1, response.getErrorMsg()));
                break;
            default:
                onResponseError(new ErrorCode(response.getErrorCode(), response.getErrorMsg()));
                break;
        }
    }
}
