// Stand-in for PictureSelector's selection model (the library is not served; its members are the
// minified ones the callers use): keeps the style, the switch and the image engine, and a(int,
// List) shows the picture at that position in the device's image viewer.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.d.b_2;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class c_2 {

    private final Activity activity;
    private int themeStyle;
    private boolean flag;
    private b_2 imageEngine;

    c_2(Activity activity) {
        this.activity = activity;
    }

    /** Theme style of the preview. */
    public c_2 a(int themeStyle) {
        this.themeStyle = themeStyle;
        return this;
    }

    public c_2 a(boolean flag) {
        this.flag = flag;
        return this;
    }

    /** Image engine that loads the pictures. */
    public c_2 a(b_2 engine) {
        this.imageEngine = engine;
        return this;
    }

    public c_2 b(b_2 engine) {
        return a(engine);
    }

    /** Previews the picture at position. */
    public void a(int position, List<LocalMedia> medias) {
        if (activity == null || medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        String path = medias.get(position).a();
        if (path == null) {
            return;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
