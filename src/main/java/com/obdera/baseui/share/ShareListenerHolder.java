/*
 * Lazily creates one QQ IUiListener for the whole process, using double-checked locking on the
 * class. The listener turns share outcomes into ShareEvent posts on the default EventBus under tag
 * "JS_SHARE". Completion posts ("0", "1"), an error posts ("0", "0"), and cancel posts nothing.
 */
package com.obdera.baseui.share;

import com.tencent.tauth.UiError;

import org.simple.eventbus.EventBus;

public class ShareListenerHolder {

    private static com.tencent.tauth.IUiListener instance = null;

    public static com.tencent.tauth.IUiListener getInstance() {
        if (instance == null) {
            synchronized (ShareListenerHolder.class) {
                if (instance == null) {
                    instance = new com.tencent.tauth.IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            EventBus.getDefault().post(new ShareEvent("0", "1"), "JS_SHARE");
                        }

                        @Override
                        public void onError(UiError uiError) {
                            EventBus.getDefault().post(new ShareEvent("0", "0"), "JS_SHARE");
                        }

                        // Cancelling posts no event, so subscribers hear nothing for a cancelled
                        // share.
                        @Override
                        public void onCancel() {

                        }
                    };
                }
            }
        }
        return instance;
    }
}
