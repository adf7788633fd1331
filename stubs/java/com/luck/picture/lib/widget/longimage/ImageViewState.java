// Stand-in for PictureSelector's long-image view state, ImageViewState (the library is not served):
// scale, centre and orientation to start from.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public final class ImageViewState {

    final float scale;
    final PointF center;
    final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.center = center;
        this.orientation = orientation;
    }
}
