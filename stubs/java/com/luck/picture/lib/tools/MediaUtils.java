// Stand-in for PictureSelector's media helper, MediaUtils (the library is not served).
package com.luck.picture.lib.tools;

public final class MediaUtils {

    private MediaUtils() {
    }

    /** Whether a picture of this size is a long one: more than three times as high as wide. */
    public static boolean isLongImg(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
