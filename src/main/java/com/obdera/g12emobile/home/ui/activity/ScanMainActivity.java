/*
 * Scanning screen built on CaptureActivity. It adds a title bar to the navigation area, lets the
 * user toggle the camera light, and opens a help screen. When a result is decoded, it hands the
 * text to ScanLoadingActivity and then closes itself.
 */
package com.obdera.g12emobile.home.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.basemodule.scan.camera.CameraManager;
import com.obdera.dlupdate.utils.DebugLog;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.widget.TitleBar;
import com.google.zxing.Result;

public class ScanMainActivity extends CaptureActivity implements View.OnClickListener {
    private TextView lightText;
    private LinearLayout navigationBar;
    /**
     * Tracks the light state, starting off; only onClick changes it.
     */
    private boolean isLightOn = false;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        initBeepSound();
    }

    /**
     * Looks up the navigation bar and the light label, and registers this activity as click
     * listener for the light label and the help text. It then adds the title bar, which needs
     * navigationBar to be set first.
     */
    private void initBeepSound() {
        navigationBar = findViewById(R.id.ll_navigation_bar);
        lightText = findViewById(R.id.tv_open_light);
        lightText.setOnClickListener(this);
        findViewById(R.id.scan_help_txt).setOnClickListener(this);
        playBeepAndVibrate();
    }

    private void playBeepAndVibrate() {
        TitleBar titleBar = new TitleBar(this);
        // Full width and 100 pixels tall, since LinearLayout.LayoutParams sizes are given in
        // pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 100);
        navigationBar.addView(titleBar.getView(), layoutParams);
        titleBar.setTitle(getResources().getString(R.string.str_scan));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void handleDecodeResult(Result rawResult, Bitmap barcode) {
        // A null result is ignored and this screen stays open. Otherwise the decoded text is
        // passed under the key URI, and this activity finishes 500 ms later through a Handler
        // bound to the calling thread's looper.
        if (rawResult != null) {
            DebugLog.e(">>>>ScanMainActivity扫描成功... " + rawResult.getText());
            Intent intent = new Intent(ScanMainActivity.this, ScanLoadingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("URI", rawResult.getText());
            intent.putExtras(bundle);
            ScanMainActivity.this.startActivity(intent);
            Handler handler = new Handler();
            handler.postDelayed(this::finishActivity, 500);
        }

    }

    private void finishActivity() {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_open_light:
                // The label shows the action the next tap will take. After the first tap the light
                // is on and the label reads the off_lamp string.
                if (isLightOn) {
                    CameraManager.get().closeLight();
                    lightText.setText(getString(R.string.on_lamp));
                    isLightOn = false;
                } else {
                    CameraManager.get().openLight();
                    lightText.setText(getString(R.string.off_lamp));
                    isLightOn = true;
                }
                break;
            case R.id.scan_help_txt:
                startActivity(new Intent(this, ScanHelpActivity.class));
                break;
            default:
                break;
        }
    }
}
