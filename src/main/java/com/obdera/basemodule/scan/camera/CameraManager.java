/*
 * Drives the device camera for code scanning through one shared instance. Calls go in order:
 * openDriver binds the camera to a surface, and startPreview starts frames. requestPreviewFrame
 * then asks for one frame at a time, which the inner PreviewCallback posts to a Handler, and
 * stopPreview and closeDriver follow. The camera field and the previewing flag gate each step, so
 * repeated or early calls do nothing. The flash is switched through the camera parameters.
 */
package com.obdera.basemodule.scan.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码相机：打开/关闭相机、预览、取预览帧和闪光灯
 */
public final class CameraManager {
    private static CameraManager cameraManager;

    private Camera camera;
    private boolean previewing;
    private final PreviewCallback previewCallback = new PreviewCallback();

    public static CameraManager get() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        // If a camera is already open this does nothing, even when given another holder.
        if (camera == null) {
            // Camera.open gives the first back-facing camera, or null when there is none, which
            // becomes an IOException.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            // 竖屏预览，识别时帧再转90度
            camera.setDisplayOrientation(90);
        }
    }

    /**
     * Release leaves the previewing flag as it was, so stopPreview should come first.
     */
    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the callback and its handler keeps a frame that arrives after stopping from
            // reaching the old handler.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * 下一帧预览数据交给handler：what为message，arg1/arg2为宽高，obj为帧数据
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            // The callback is one-shot, so the caller requests again for each next frame.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public CameraSource buildLuminanceSource(byte[] data, int width, int height) {
        return new CameraSource(data, width, height);
    }

    public void openLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String flashMode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(flashMode);
        camera.setParameters(parameters);
    }

    private static final class PreviewCallback implements Camera.PreviewCallback {
        private Handler previewHandler;
        private int previewMessage;

        void setHandler(Handler previewHandler, int previewMessage) {
            this.previewHandler = previewHandler;
            this.previewMessage = previewMessage;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (previewHandler != null) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                previewHandler.obtainMessage(previewMessage, size.width, size.height, data)
                        .sendToTarget();
                // Dropping the handler makes each request deliver at most one message.
                previewHandler = null;
            }
        }
    }
}
