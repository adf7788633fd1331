// Stand-in for PictureSelector's image-load listener, OnImageCompleteCallback (the library is not
// served).
package com.luck.picture.lib.listener;

public interface OnImageCompleteCallback {

    /** Loading started. */
    void onShowLoading();

    /** Loading ended. */
    void onHideLoading();
}
