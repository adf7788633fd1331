// Stand-in for PictureSelector's SubsamplingScaleImageView (the library is not served): shows the
// given long image scaled to its width; the zoom settings are kept.
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SubsamplingScaleImageView extends ImageView {

    private boolean quickScaleEnabled;
    private boolean zoomEnabled;
    private boolean panEnabled;
    private int doubleTapZoomDuration;
    private int minimumScaleType;
    private int doubleTapZoomDpi;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_START);
        setAdjustViewBounds(true);
    }

    public void setQuickScaleEnabled(boolean enabled) {
        quickScaleEnabled = enabled;
    }

    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    public void setPanEnabled(boolean enabled) {
        panEnabled = enabled;
    }

    public void setDoubleTapZoomDuration(int duration) {
        doubleTapZoomDuration = duration;
    }

    public void setMinimumScaleType(int type) {
        minimumScaleType = type;
    }

    public void setDoubleTapZoomDpi(int dpi) {
        doubleTapZoomDpi = dpi;
    }

    /** Shows the image, starting from the given state. */
    public void setImage(ImageSource source, ImageViewState state) {
        setImageBitmap(source.bitmap);
    }
}
