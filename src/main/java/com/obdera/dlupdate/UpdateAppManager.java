/*
 * Runs an update check and shows the offer when asked. checkNewApp posts params to updateUrl
 * through the http manager, lets the UpdateCallback parse the reply, stores the parsed bean and
 * routes it to hasNewApp or noNewApp. showDialogFragment builds UpdateDialogFragment from the
 * stored bean, so it has an effect only after a reply has parsed into a bean. Exceptions thrown
 * while parsing, inside hasNewApp, or while showing the dialog go to the optional ExceptionHandler
 * instead of propagating.
 */
package com.obdera.dlupdate;

import androidx.fragment.app.FragmentActivity;

import com.obdera.dlupdate.http.UpdateAppHttpManager;
import com.obdera.dlupdate.listener.ExceptionHandler;
import com.obdera.dlupdate.listener.IUpdateDialogFragmentListener;

import java.util.Map;

/**
 * Sends the update check, hands the answer to the UpdateCallback and shows the update dialog for
 * an offered update.
 */
public class UpdateAppManager {

    private final FragmentActivity activity;
    private final UpdateAppHttpManager httpManager;
    private final String updateUrl;
    private final Map<String, String> params;
    private final int topPic;
    private final int themeColor;
    private final ExceptionHandler exceptionHandler;
    private final IUpdateDialogFragmentListener dialogFragmentListener;
    /**
     * Replaced by every reply that parses, whether or not it offers an update; showDialogFragment
     * reads it.
     */
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        this.activity = builder.activity;
        this.httpManager = builder.httpManager;
        this.updateUrl = builder.updateUrl;
        this.params = builder.params;
        this.topPic = builder.topPic;
        this.themeColor = builder.themeColor;
        this.exceptionHandler = builder.exceptionHandler;
        this.dialogFragmentListener = builder.dialogFragmentListener;
    }

    /**
     * The answer is parsed by the callback: an offered update goes to hasNewApp, anything else
     * (no update, an error answer, no answer) to noNewApp.
     */
    public void checkNewApp(final UpdateCallback callback) {
        // onRequestBefore runs before the post, and onRequestAfter runs first on both the response
        // path and the error path.
        callback.onRequestBefore();
        httpManager.asyncPost(updateUrl, params, new UpdateAppHttpManager.ResultCallback() {
            @Override
            public void onResponse(String result) {
                callback.onRequestAfter();
                try {
                    // An exception here or inside hasNewApp falls into the catch. A failing
                    // hasNewApp is therefore followed by a noNewApp call with the same result.
                    updateApp = callback.parseJson(result);
                    // A null bean, or any update value other than "Yes", is treated as no update.
                    if (updateApp != null && updateApp.isUpdate()) {
                        callback.hasNewApp(updateApp, UpdateAppManager.this);
                    } else {
                        callback.noNewApp(result);
                    }
                } catch (Exception e) {
                    handleException(e);
                    callback.noNewApp(result);
                }
            }

            @Override
            public void onError(String error) {
                callback.onRequestAfter();
                // On error, noNewApp receives the error text instead of a reply, so noNewApp must
                // handle both kinds of text.
                callback.noNewApp(error);
            }
        });
    }

    public void showDialogFragment() {
        // Returns quietly when there is no activity, when the activity is finishing, or when no
        // reply has been parsed yet.
        if (activity == null || activity.isFinishing() || updateApp == null) {
            return;
        }
        try {
            // The http manager and the listener are set on the instance, not in its arguments, so
            // a fragment recreated by the system has neither.
            UpdateDialogFragment fragment = UpdateDialogFragment.newInstance(updateApp, topPic, themeColor);
            fragment.setHttpManager(httpManager);
            fragment.setUpdateDialogFragmentListener(dialogFragmentListener);
            // commitAllowingStateLoss lets the add go through after onSaveInstanceState, where
            // commit would throw; the add can then be lost if the activity's state is restored.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(fragment, "UpdateDialogFragment")
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * With no handler set, the exception is dropped silently.
     */
    private void handleException(Exception e) {
        if (exceptionHandler != null) {
            exceptionHandler.onException(e);
        }
    }

    /**
     * build does no checks. checkNewApp needs httpManager to be set, and showDialogFragment needs
     * activity to be set.
     */
    public static class Builder {
        private FragmentActivity activity;
        private UpdateAppHttpManager httpManager;
        private String updateUrl;
        private Map<String, String> params;
        private int topPic;
        private int themeColor;
        private ExceptionHandler exceptionHandler;
        private IUpdateDialogFragmentListener dialogFragmentListener;

        public Builder setActivity(FragmentActivity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(UpdateAppHttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /**
         * Despite its name, this only stores the handler.
         */
        public Builder handleException(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            this.dialogFragmentListener = listener;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
