/*
 * Shows an image in a circular or rectangular crop view, clips it, saves the clip as a PNG,
 * compresses it with Luban and returns the compressed file as the activity result. start launches
 * it from a dialog, with the source URI as intent data and the crop type as an extra. onResume
 * picks the matching view, the OK button runs cropAndSave, and the compress callback sets
 * RESULT_OK with the file URI and then finishes. getPathFromUri is a separate helper that turns a
 * file or content URI into a filesystem path.
 */
package com.obdera.g12emobile.app.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.view.clip.ClipViewLayout;
import com.obdera.g12emobile.view.dialog.BaseFragmentDialog;
import com.pritaren.commonlib.utils.FileUtils2;
import com.pritaren.commonlib.utils.LogUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

/**
 * 裁切图片界面
 */
public class ClipImageActivity extends RxAppCompatActivity implements View.OnClickListener {

    /**
     * Read once in onCreate; whether it is present decides where cropAndSave writes the clipped
     * image.
     */
    private Uri sourceUri;
    /**
     * 1 selects the circular crop view; any other value selects the rectangular one.
     */
    private int cropType;

    ClipViewLayout cropViewCircle;
    ClipViewLayout cropViewRectangle;
    TextView cancelButton;
    TextView confirmButton;
    RelativeLayout bottomLayout;

    public static void start(BaseFragmentDialog dialog, Uri sourceUri, int type) {
        Intent intent = new Intent();
        intent.setClass(dialog.getActivity(), ClipImageActivity.class);
        intent.putExtra("type", type);
        intent.setData(sourceUri);
        // The result is requested through the dialog with request code 102.
        dialog.startActivityForResult(intent, 102);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_clip_image);
        // A missing type extra defaults to 1, the circular crop.
        cropType = getIntent().getIntExtra("type", 1);
        sourceUri = getIntent().getData();

        cropViewCircle = findViewById(R.id.clipViewLayoutCircle);
        cropViewRectangle = findViewById(R.id.clipViewLayoutRectangle);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.bt_ok);
        bottomLayout = findViewById(R.id.bottom);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the chosen view is reloaded from the intent data each time the
        // screen returns to the foreground.
        if (cropType == 1) {
            cropViewCircle.setVisibility(View.VISIBLE);
            cropViewRectangle.setVisibility(View.GONE);
            cropViewCircle.setImageSrc(getIntent().getData());

        } else {
            cropViewRectangle.setVisibility(View.VISIBLE);
            cropViewCircle.setVisibility(View.GONE);
            cropViewRectangle.setImageSrc(getIntent().getData());
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks come only from the two buttons registered in onCreate.
        switch (view.getId()) {

            case R.id.btn_cancel:
                finish();
                break;
            case R.id.bt_ok:
                cropAndSave();
                break;
        }
    }

    /**
     * 剪切图片，并保存本地
     */
    private void cropAndSave() {
        // The bitmap comes from whichever view onResume made visible, chosen by the same cropType.
        Bitmap zoomedCropBitmap = cropType == 1 ?
                cropViewCircle.clip() : cropViewRectangle.clip();
        if (zoomedCropBitmap == null) {
            Log.e("android", "zoomedCropBitmap == null");
            return;
        }
        // With a source URI, the clipped bitmap is written to a cache file and compressed; without
        // one, it is written to a fixed temp file in the photo directory.
        if (sourceUri != null) {
            // The file name is fixed, so each crop overwrites the previous one in the app cache
            // directory.
            File clipFile = new File(getCacheDir(), "clip_temp.png");
            if (!saveBitmap(zoomedCropBitmap, clipFile)) {
                return;
            }
            // Compression runs asynchronously; the activity finishes only in onSuccess.
            Luban.compress(ClipImageActivity.this, FileUtils2.getFile(new String[]{clipFile.getPath()}))
                    .a(3)
                    .launch(new OnCompressListener() {
                        @Override
                        public void onSuccess(File file) {
                            LogUtils.e("success>>>" + file.getPath());
                            Intent intent = new Intent();
                            intent.setData(Uri.fromFile(file));
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the error is only logged; no result is set and the screen
                            // stays open for another try.
                            LogUtils.e("error>>>" + e.getMessage());
                        }
                    });

        } else {
            String path = FileUtils2.getDirPath("/photo/");

            File file = new File(path);
            // Creates the photo directory when it is missing, before the temp file is written
            // there.
            if (!file.exists() && !file.isDirectory()) {
                file.mkdir();
            }
            // This name is also fixed, so each crop replaces the same temp file.
            String img = path + File.separator + "zblm_temp.png";
            if (!saveBitmap(zoomedCropBitmap, new File(img))) {
                return;
            }
            Luban.compress(ClipImageActivity.this, FileUtils2.getFile(new String[]{img}))
                    .a(3)
                    .launch(new OnCompressListener() {
                        @Override
                        public void onSuccess(File file) {
                            LogUtils.e("success>>>" + file.getPath());
                            Intent intent = new Intent();
                            intent.setData(Uri.fromFile(file));
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("error>>>" + e.getMessage());
                        }
                    });
        }
    }

    private static boolean saveBitmap(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 is ignored; the return value tells whether
            // the encoding succeeded.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Covers a file that cannot be opened as well as write errors, and turns both into
            // false so the caller stops.
            LogUtils.e("error>>>" + e.getMessage());
            return false;
        } finally {
            if (out != null) {
                // Closing in finally releases the stream whether the encoding succeeded, returned
                // false or threw.
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 将相册里的图片转化成绝对路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
}
