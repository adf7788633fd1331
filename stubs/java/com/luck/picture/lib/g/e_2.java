// Stand-in for PictureSelector's image-load listener (the library is not served; minified names).
package com.luck.picture.lib.g;

public interface e_2 {

    /** Loading started. */
    void a();

    /** Loading ended. */
    void b();
}
