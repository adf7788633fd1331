// Stand-in for PictureSelector's selection model, PictureSelectionModel (the library is not served;
// a(boolean) and the two image-engine setters a/b(ImageEngine) keep the minified names the callers
// use): keeps the style, the switch and the image engine, and openExternalPreview shows the picture
// at that position in the device's image viewer.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class PictureSelectionModel {

    private final Activity activity;
    private int themeStyle;
    private boolean flag;
    private ImageEngine imageEngine;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    /** Theme style of the preview. */
    public PictureSelectionModel themeStyle(int themeStyle) {
        this.themeStyle = themeStyle;
        return this;
    }

    public PictureSelectionModel a(boolean flag) {
        this.flag = flag;
        return this;
    }

    /** Image engine that loads the pictures. */
    public PictureSelectionModel a(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel b(ImageEngine engine) {
        return a(engine);
    }

    /** Previews the picture at position. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        if (activity == null || medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        String path = medias.get(position).getPath();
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
