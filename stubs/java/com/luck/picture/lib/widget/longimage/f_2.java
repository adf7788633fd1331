// Stand-in for PictureSelector's long-image view state (the library is not served; minified name):
// scale, centre and orientation to start from.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public final class f_2 {

    final float scale;
    final PointF center;
    final int orientation;

    public f_2(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.center = center;
        this.orientation = orientation;
    }
}
