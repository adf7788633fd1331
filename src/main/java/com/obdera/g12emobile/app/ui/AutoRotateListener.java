/*
 * Forces an activity into sensor landscape when the device is held near 90 or 270 degrees, as an
 * orientation sensor listener. Readings near 0 or 180, angles in between and unknown orientation
 * leave the requested orientation unchanged. Every reading is logged first.
 */
package com.obdera.g12emobile.app.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.OrientationEventListener;

public class AutoRotateListener extends OrientationEventListener {

Activity activity;

protected AutoRotateListener(Activity activity){
    super(activity);
    this.activity = activity;
}

@Override
public void onOrientationChanged(int orientation) {
    Log.i("MyOrientationDetector ","onOrientationChanged:"+orientation);
    activity.getWindowManager().getDefaultDisplay().getOrientation();

    if (orientation == ORIENTATION_UNKNOWN) {
        return;
    }
    // The bounds are exclusive, so a reading of exactly 80 or 100 falls to the final else and
    // changes nothing.
    if (orientation > 350 || orientation < 10) { //0度
    } else if (orientation > 80 && orientation < 100) { // 90度
        // SENSOR_LANDSCAPE lets the sensor choose either landscape direction, so 90 and 270
        // request the same value; no branch here requests portrait again.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    } else if (orientation > 170 && orientation < 190) { //180度
        return;
    } else if (orientation > 260 && orientation < 280) { //270度
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    } else {
        return;
    }

}
}
