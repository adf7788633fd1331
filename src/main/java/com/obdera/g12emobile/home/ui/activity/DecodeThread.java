/*
 * Runs a dedicated looper thread for barcode decoding and hands out its DecodeHandler once that
 * handler exists. The constructor builds the hints; when no formats are given it uses the
 * one-dimensional, QR code and Data Matrix sets. run prepares the looper, creates the handler,
 * then releases the latch that getHandler waits on.
 */
package com.obdera.g12emobile.home.ui.activity;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread {
    private final CaptureActivity activity;
    private final Hashtable<DecodeHintType, Object> hints;
    private Handler handler;
    private final CountDownLatch handlerLatch;
    DecodeThread(CaptureActivity activity,
                 Vector<BarcodeFormat> decodeFormats,
                 String characterSet,
                 ResultPointCallback resultPointCallback) {

        this.activity = activity;
        handlerLatch = new CountDownLatch(1);

        hints = new Hashtable<>(3);

        // Fall back to the default formats when none are given.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            Vector<BarcodeFormat> decodeFormats1 = new Vector<BarcodeFormat>();
            decodeFormats1.addAll(DecodeFormatManager.ONE_D_FORMATS);
            decodeFormats1.addAll(DecodeFormatManager.QR_CODE_FORMATS);
            decodeFormats1.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
            decodeFormats = decodeFormats1;
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        // Hashtable rejects null values, so the character set is only added when one is given. The
        // callback below is added unconditionally and therefore must be non-null.
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    Handler getHandler() {
        try {
            // Blocks until run has created the handler; countDown also makes the handler field
            // visible to the waiting thread. If the wait is interrupted, the method returns
            // whatever handler holds at that moment.
            handlerLatch.await();
        } catch (InterruptedException ie) {
            // ignored
        }
        return handler;
    }

    @Override
    public void run() {
        // prepare must come before the handler is built, because a Handler binds to the looper of
        // the thread that creates it. loop then blocks until a quit message arrives.
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerLatch.countDown();
        Looper.loop();
    }

}
