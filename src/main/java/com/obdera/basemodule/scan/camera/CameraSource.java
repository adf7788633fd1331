/*
 * Exposes a preview frame's luminance plane to ZXing, reading the first width times height bytes
 * as one grey byte per pixel, row after row.
 */
package com.obdera.basemodule.scan.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * 相机预览帧的亮度数据（YUV的Y平面），供ZXing识别
 */
public final class CameraSource extends LuminanceSource {
    private final byte[] yuvData;

    public CameraSource(byte[] yuvData, int width, int height) {
        super(width, height);
        this.yuvData = yuvData;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        int width = getWidth();
        // Reuses the caller's buffer when it is long enough, else makes a new one; row y starts at
        // y times width, so row 2 of a 640-wide frame starts at byte 1280.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(yuvData, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        int area = getWidth() * getHeight();
        byte[] matrix = new byte[area];
        System.arraycopy(yuvData, 0, matrix, 0, area);
        return matrix;
    }

    /**
     * 灰度图
     */
    public Bitmap toBitmap() {
        int width = getWidth();
        int height = getHeight();
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int grey = yuvData[i] & 0xff;
            // & 0xff turns the signed byte into 0 to 255, and multiplying by 0x010101 copies it
            // into red, green and blue, so 0x80 gives opaque 0xFF808080.
            pixels[i] = 0xFF000000 | (grey * 0x00010101);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
