/*
 * Abstract scanning screen that ties the camera preview surface to a decode worker thread.
 * onResume opens the camera once the surface exists, either at once or later from surfaceCreated.
 * initCamera then starts DecodeThread and a main-looper CaptureHandler and asks for one preview
 * frame, sent to the decode thread with code 2. Results come back to CaptureHandler: code 4 passes
 * the result and bitmap to handleDecodeResult, and code 3 requests the next frame, so frames are
 * decoded one at a time. onPause stops the preview, sends message 8 to the decode thread, joins
 * that thread, drops pending results and closes the camera.
 */
package com.obdera.g12emobile.home.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.obdera.basemodule.scan.camera.CameraManager;
import com.obdera.g12emobile.R;

import java.io.IOException;

/**
 * 扫码页面基类：相机预览帧交给DecodeThread识别，识别成功回调handleDecodeResult，
 * 识别失败取下一帧继续识别
 */
public abstract class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    /**
     * This is non-null only while decoding runs. onPause uses it to decide whether there is a
     * thread and a preview to tear down.
     */
    private Handler handler;
    private DecodeThread decodeThread;
    /**
     * Records whether the preview surface exists, so onResume either opens the camera at once or
     * waits for surfaceCreated.
     */
    private boolean hasSurface;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_capture);
        hasSurface = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // The camera cannot attach without a surface, so surfaceCreated carries on from here.
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            CameraManager.get().stopPreview();
            Message.obtain(decodeThread.getHandler(), 8).sendToTarget();
            try {
                // Blocks the main thread until the decode thread ends. An interrupt is swallowed
                // and teardown continues.
                decodeThread.join();
            } catch (InterruptedException e) {
                // ignored
            }
            // Drops results that are already queued, so a code 3 cannot request a frame after the
            // camera is closed.
            handler.removeMessages(3);
            handler.removeMessages(4);
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_LONG).show();
            // On failure no decode thread starts and handler stays null, so onPause only closes
            // the driver.
            return;
        }
        // This check stops a second decode thread from starting if initCamera runs again while
        // decoding is active.
        if (handler == null) {
            decodeThread = new DecodeThread(this, null, null, point -> {
            });
            decodeThread.start();
            handler = new CaptureHandler();
            CameraManager.get().startPreview();
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), 2);
        }
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * 识别成功
     */
    public abstract void handleDecodeResult(Result rawResult, Bitmap barcode);

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps repeated surfaceCreated calls from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * 主线程接收识别结果：4成功，3失败
     */
    private final class CaptureHandler extends Handler {
        CaptureHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 4:
                    Bitmap barcode = message.getData().getParcelable("barcode_bitmap");
                    handleDecodeResult((Result) message.obj, barcode);
                    break;
                case 3:
                    // A failed frame requests exactly one more, so only one frame is in flight at
                    // a time.
                    CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), 2);
                    break;
            }
        }
    }
}
