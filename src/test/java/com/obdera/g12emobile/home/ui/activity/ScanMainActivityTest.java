/*
 * Pushes hand-built preview frames through ScanMainActivity's camera pipeline and follows what a
 * decoded QR code starts. The test calls the surface callbacks itself, takes the Camera from
 * CameraManager, and uses showToCamera to send one frame and wait for the decoder's result on the
 * main looper. A blank frame must start nothing, while a QR-encoded address must start
 * ScanLoadingActivity. That activity is then built from the intent to check the forward to
 * WebActivity, and again with plain text to check it stays open. The torch and help buttons are
 * checked last, and the activity is paused at the end.
 */
package com.obdera.g12emobile.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obdera.basemodule.scan.camera.CameraManager;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.Harness;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The camera's preview frames go through the app's decoder; a QR code opens ScanLoadingActivity,
 * which opens a scanned web address in WebActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanMainActivityTest {

    @Test
    public void qrPictureOpensScanLoadingWhichOpensAWebAddressAndAPictureWithoutCodeOpensNothing() throws Exception {
        ActivityController<ScanMainActivity> controller = Robolectric.buildActivity(ScanMainActivity.class).setup();
        ScanMainActivity scan = controller.get();
        ShadowSurfaceView.FakeSurfaceHolder surface =
                shadowOf((SurfaceView) scan.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        // Robolectric never creates the surface, so its callbacks are called here; iterating a
        // copy guards against a callback changing the holder's list during the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(surface.getCallbacks())) {
            callback.surfaceCreated(surface);
        }
        // CameraManager keeps the opened Camera in a private field; reading it gives the shadowed
        // camera whose preview callback and parameters the test drives.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");

        // A frame with no code must start no activity.
        assertNull(showToCamera(scan, camera, null));

        String text = AppConfig2.getInstance().getProperty("DOMAIN") + "/resource/scan?id=1001";
        // The code is drawn 240 pixels square and must fit inside the preview size, or the
        // centring below gives a negative index.
        Intent opened = showToCamera(scan, camera, new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240));
        assertEquals(ScanLoadingActivity.class.getName(), opened.getComponent().getClassName());
        // a web address opens in the app's web page and the loading screen closes
        Activity loading = Robolectric.buildActivity(ScanLoadingActivity.class, opened).setup().get();
        // ScanLoadingActivity decides during setup: an address is forwarded under the Url extra
        // and the loading screen finishes.
        Intent page = shadowOf(loading).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(text, page.getStringExtra("Url"));
        assertTrue(loading.isFinishing());
        // text that is no address stays shown
        Activity plain = Robolectric.buildActivity(ScanLoadingActivity.class,
                new Intent().putExtra("URI", "G12E-1001")).setup().get();
        assertEquals("G12E-1001", ((TextView) plain.findViewById(R.id.tv_scan_uri)).getText().toString());
        assertNull(shadowOf(plain).getNextStartedActivity());
        assertFalse(plain.isFinishing());

        scan.findViewById(R.id.tv_open_light).performClick();
        // The light button sets torch mode on the same Camera the frames come from.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        scan.findViewById(R.id.scan_help_txt).performClick();
        assertEquals(ScanHelpActivity.class.getName(), Harness.follow(scan).getClass().getName());
        controller.pause();
    }

    /** One preview frame (the Y plane of a white picture, with the code drawn in its middle). */
    private static Intent showToCamera(Activity scan, Camera camera, BitMatrix code) throws InterruptedException {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A YUV 4:2:0 buffer: width×height luminance bytes, then half as many again for chroma, so
        // a 640×480 preview needs 460800 bytes. Filling with 255 makes the luminance white; the
        // code is drawn only into the luminance part.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; code != null && y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Centres the code: with a 480-row preview and a 240-row code, row = 120 + y,
                    // and the column offset is computed the same way within each row of width
                    // bytes.
                    int row = (size.height - code.getHeight()) / 2 + y;
                    // Dark modules become 0 at row×width plus the centred column.
                    frame[row * size.width + (size.width - code.getWidth()) / 2 + x] = 0;
                }
            }
        }
        // The shadow hands the frame to the registered preview callback; decoding then runs off
        // the main thread, which is why the code below waits.
        shadowOf(camera).invokePreviewCallback(frame);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Polls up to 500 times at 10 ms, about 5 seconds, and stops as soon as the decoder has
        // queued a message on the main looper.
        for (int i = 0; i < 500 && main.isIdle(); i++) {
            Thread.sleep(10);
        }
        // Runs the queued result so any start has happened; a null next-started intent then means
        // the frame opened nothing.
        main.idle();
        return shadowOf(scan).getNextStartedActivity();
    }
}
