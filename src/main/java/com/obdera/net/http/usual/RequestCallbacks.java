/*
 * Retrofit calls one of the two methods for each queued call. Any listener that is null is
 * skipped, and onRequestEnd runs after whichever branch was taken, so a loader started in
 * onRequestStart gets hidden.
 */
package com.obdera.net.http.usual;

import com.obdera.net.http.callback.IError;
import com.obdera.net.http.callback.IFailure;
import com.obdera.net.http.callback.IFailure2;
import com.obdera.net.http.callback.IRequest;
import com.obdera.net.http.callback.ISuccess;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a queued call's outcome to the listeners: a 2xx body to ISuccess, another status to
 * IError, a transport failure to IFailure; IRequest.onRequestEnd follows each.
 */
public class RequestCallbacks implements Callback<String> {
    private final IRequest mIRequest;
    private final ISuccess mISuccess;
    private final IFailure mIFailure;
    private final IError mIError;

    public RequestCallbacks(IRequest request, ISuccess success, IFailure failure, IError error) {
        this.mIRequest = request;
        this.mISuccess = success;
        this.mIFailure = failure;
        this.mIError = error;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // isSuccessful means a 2xx status; a non-2xx response with no IError set is dropped
        // without notice.
        if (response.isSuccessful()) {
            if (mISuccess != null) {
                mISuccess.onSuccess(response.body());
            }
        } else if (mIError != null) {
            mIError.onError(response.code(), response.message());
        }
        // Runs even when no success or error listener is set.
        if (mIRequest != null) {
            mIRequest.onRequestEnd();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (mIFailure != null) {
            // A failure listener that also implements IFailure2 receives the Throwable; a plain
            // IFailure only learns that the call failed.
            if (mIFailure instanceof IFailure2) {
                ((IFailure2) mIFailure).onFailure(t);
            } else {
                mIFailure.onFailure();
            }
        }
        if (mIRequest != null) {
            mIRequest.onRequestEnd();
        }
    }
}
