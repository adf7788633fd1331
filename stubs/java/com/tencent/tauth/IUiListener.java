// Stand-in for the QQ Connect SDK's listener (com.tencent.tauth; not served by any registry).
// It has the three callbacks of the older SDKs and no abstract onWarning, as the callers expect.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
