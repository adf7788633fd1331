// Stand-in for PictureSelector's entry point, PictureSelector (the library is not served):
// create(Activity) starts a selection model.
package com.luck.picture.lib;

import android.app.Activity;

public final class PictureSelector {

    private PictureSelector() {
    }

    public static PictureSelectionModel create(Activity activity) {
        return new PictureSelectionModel(activity);
    }
}
