/*
 * Callback handed an activity result, given as its request code and the returned Intent data.
 */
package com.obdera.dlupdate.listener;

import android.content.Intent;

public interface ActForResultCallback {

    void onActivityResult(int requestCode,Intent data);

}
