/*
 * Decodes camera preview frames on a looper thread using a ZXing MultiFormatReader and reports
 * each outcome to the capture activity's handler. A message with what 2 carries the frame bytes in
 * obj and the width and height in arg1 and arg2. A success replies with what 4, the Result and a
 * bitmap in the data bundle; a failure replies with what 3. A message with what 8 stops the
 * thread's looper.
 */
package com.obdera.g12emobile.home.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.obdera.basemodule.scan.camera.CameraManager;
import com.obdera.basemodule.scan.camera.CameraSource;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

final class DecodeHandler extends Handler {
    private static final String LOG_TAG = "c";
    private final CaptureActivity activity;
    /**
     * One reader serves every frame. Its hints are fixed in the constructor, so decodeWithState
     * does not re-read them on each call.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    DecodeHandler(CaptureActivity activity,
                  Hashtable<DecodeHintType, Object> hints) {
        this.reader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case 8:
                // Quitting the looper ends Looper.loop in DecodeThread.run, so the thread exits
                // after this message.
                Looper.myLooper().quit();
                break;
        }
    }

    /**
     * Rotates the preview frame, decodes it and logs how long it took.
     * The same reader is reused from one decode to the next.
     *
     * @param data   The YUV preview frame.
     * @param width  The width of the preview frame.
     * @param height The height of the preview frame.
     */
    private void decode(byte[] data, int width, int height) {
        long start = System.currentTimeMillis();

        byte[] rotatedData = new byte[data.length];
        int w = width;
        int h = height;
        // Turns the frame 90 degrees clockwise: pixel (x, y) moves to row x, column h-1-y of a
        // frame h pixels wide. With w=4 and h=3, pixel (0,0) goes to index 2 and pixel (3,2) goes
        // to index 9. Only the first w*h bytes, the luminance plane, are copied.
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++)
                rotatedData[x * h + h - y - 1] = data[x + y * w];
        }
        int tmp = width; // the rotated frame has width and height swapped
        width = height;
        height = tmp;
        Result rawResult = null;
        CameraSource source = CameraManager.get().buildLuminanceSource(rotatedData, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            rawResult = reader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // continue
        } finally {
            // Resetting runs whether decoding succeeded or threw, so no state from this frame is
            // carried into the next one.
            reader.reset();

        }

        if (rawResult != null) {
            long end = System.currentTimeMillis();
            Log.d(LOG_TAG, "Found barcode (" + (end - start) + " ms):\n" + rawResult.toString());
            Message message = Message.obtain(activity.getHandler(), 4,
                    rawResult);
            Bundle bundle = new Bundle();
            bundle.putParcelable("barcode_bitmap", source.toBitmap());
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message message = Message.obtain(activity.getHandler(), 3);
            message.sendToTarget();
        }
    }

}
