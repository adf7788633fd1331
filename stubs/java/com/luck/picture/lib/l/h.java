// Stand-in for PictureSelector's media helper (the library is not served; minified names).
package com.luck.picture.lib.l;

public final class h {

    private h() {
    }

    /** Whether a picture of this size is a long one: more than three times as high as wide. */
    public static boolean a(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
