// Stand-in for PictureSelector's entry point (the library is not served; d_2.a(Activity) is the
// minified PictureSelector.create).
package com.luck.picture.lib;

import android.app.Activity;

public final class d_2 {

    private d_2() {
    }

    public static c_2 a(Activity activity) {
        return new c_2(activity);
    }
}
