/*
 * Turns a video frame's separate Y, U and V planes into an ARGB Bitmap, and shows a mirrored,
 * cropped copy of that bitmap as a view's background. onSetYuvDate stores its result in the static
 * bmp. roatePicture reads that field and, while it is still null, retries on the view every 100
 * ms, limited by a shared static counter.
 */
package com.zalnotra.utils;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bumptech.glide.util.ByteBufferUtil;
import com.talkcloud.media.entity.TKVideoFrame;

/**
 * 处理视频数据工具类
 */
public class VideoDateUtil {
    /**
     * Latest converted frame. It is written by onSetYuvDate and read by roatePicture.
     */
    public static Bitmap bmp;
    /**
     * Retry counter for roatePicture. It is static and never reset here, so once it reaches 8, no
     * further retries run for any view.
     */
    private static int RELOAD;

    /**
     *  使用Glide 的字节缓冲工具取出字节数组
     * ,实现YUV数据转Bitmap
     */
    public static void onSetYuvDate(TKVideoFrame tkVideoFrame) {
        byte[] yVedioByte = ByteBufferUtil.toBytes(tkVideoFrame.yBuffer);
        byte[] vVedioByte = ByteBufferUtil.toBytes(tkVideoFrame.vBuffer);
        byte[] uVedioByte = ByteBufferUtil.toBytes(tkVideoFrame.uBuffer);

        // The planes are joined in Y, U, V order, which is the I420 layout yuvI420toARGB expects:
        // U at offset frameSize and V at frameSize * 5 / 4.
        byte[] rotatedData = new byte[yVedioByte.length + vVedioByte.length
                + uVedioByte.length];
        System.arraycopy(yVedioByte, 0, rotatedData, 0, yVedioByte.length);
        System.arraycopy(uVedioByte, 0, rotatedData, yVedioByte.length, uVedioByte.length);
        System.arraycopy(vVedioByte, 0, rotatedData, yVedioByte.length
                + uVedioByte.length, vVedioByte.length);
        int[] b = yuvI420toARGB(rotatedData, tkVideoFrame.width, tkVideoFrame.height);
        bmp = Bitmap.createBitmap(tkVideoFrame.width, tkVideoFrame.height, Bitmap.Config.ARGB_8888);
        bmp.setPixels(b, 0, tkVideoFrame.width, 0, 0, tkVideoFrame.width, tkVideoFrame.height);
    }

    //颜色转换，YUV I420 转 ARGB
    public static int[] yuvI420toARGB(byte[] yuv, int width, int height) {
        final int frameSize = width * height;

        final int[] argb = new int[frameSize];

        for (int i = 0; i < frameSize; i++) {
            int u, v, r, g, y, b, uvp, p;
            // Each 2x2 block of pixels shares one chroma sample. For width 4, pixel 5 (row 1,
            // column 1) maps to uvp 0, and pixel 10 (row 2, column 2) maps to 1 * 2 + 1 = 3.
            uvp = (i / width) / 2 * (width / 2) + (i % width) / 2;
            y = (0xff & ((int) yuv[i]));
            u = (0xff & ((int) yuv[frameSize + uvp]));
            v = (0xff & ((int) yuv[frameSize / 4 + frameSize + uvp]));

            b = (int) (y + 1.8556 * (u - 128));
            g = (int) (y - (0.4681 * (v - 128) + 0.1872 * (u - 128)));
            r = (int) (y + 1.5748 * (v - 128));
            b = b > 255 ? 255 : (b < 0 ? 0 : b);
            g = g > 255 ? 255 : (g < 0 ? 0 : g);
            r = r > 255 ? 255 : (r < 0 ? 0 : r);

            p = 0xff000000;
            p = p | ((r << 16) & 0xff0000) | ((g << 8) & 0xff00) | b & 0xff;
            argb[i] = p;
        }
        return argb;
    }

    /**
     *
     * @param isLeftOrRight  是否镜像，true为左右镜像，false 为上下镜像
     * @param view     需要展示镜像的view
     */
    public static void roatePicture(final boolean isLeftOrRight, final View view, final int widRatio, final int hidRatio) {
        if (bmp != null && view != null) {
            Bitmap rotateBitmap = null;
            Camera cam = new Camera();
            cam.save();
            Matrix m = new Matrix();
            if (isLeftOrRight) {
                cam.rotateY(180);
            } else {
                cam.rotateX(180);
            }
            cam.getMatrix(m);
            cam.restore();
            m.preTranslate(bmp.getWidth() >> 1, bmp.getHeight() >> 1);
            m.postTranslate(bmp.getWidth(), bmp.getHeight());
            try {
                // Crops to the widRatio:hidRatio shape while mirroring. Example: width 640 at 16:9
                // height 480 starts at y 60 and takes 360 rows.
                if (widRatio > hidRatio) {
                    int tmpTop1 = bmp.getHeight() - bmp.getWidth() * hidRatio / widRatio;
                    rotateBitmap = Bitmap.createBitmap(bmp, 0, tmpTop1 / 2, bmp.getWidth(), bmp.getWidth() * hidRatio / widRatio, m, true);
                } else if (hidRatio == widRatio){//宽高比一样
                    rotateBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
                } else {
                    // When height outweighs width in the ratio, the crop keeps a centred strip.
                    // For example, width 640 at 9:16 gives tmpleft = 280, so the crop starts at x
                    // 140 and is 360 pixels wide.
                    int tmpleft = (int) ((1 - (float) widRatio / (float) hidRatio) * bmp.getWidth());
                    rotateBitmap = Bitmap.createBitmap(bmp, tmpleft / 2, 0, bmp.getWidth() * widRatio / hidRatio, bmp.getHeight(), m, true);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            if (rotateBitmap != null) {
                view.setBackground(new BitmapDrawable(rotateBitmap));
            }
            return;
        } else {
            // While bmp is null, the same call is retried after 100 ms, until the shared counter
            // reaches 8.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RELOAD++;
                    if (RELOAD >= 8){
                        return;
                    }
                    roatePicture(isLeftOrRight,view,widRatio,hidRatio);
                }
            }, 100);
        }
    }
}
