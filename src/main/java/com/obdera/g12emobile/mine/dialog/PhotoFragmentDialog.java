/*
 * Dialog offering camera capture or gallery pick for one image, returned as a decoded Bitmap plus
 * a File through PhotoCallback. Clicks pass through PermissionUtils to openCamera (writing into a
 * fixed temp file) or openGallery, and onActivityResult then receives the image. When isClip is
 * set, the image is forwarded to ClipImageActivity; otherwise it is decoded and compressed with
 * Luban before calling back. tempFile is kept across recreation through onSaveInstanceState and
 * initTempFile, so the camera result can still be found.
 */
package com.obdera.g12emobile.mine.dialog;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.common.PermissionUtils;
import com.obdera.g12emobile.app.ui.activity.ClipImageActivity;
import com.obdera.g12emobile.view.dialog.BaseFragmentDialog;
import com.pritaren.commonlib.utils.FileUtils2;
import com.pritaren.commonlib.utils.LogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

/**
 * Dialog -- 图片选择相机/图库
 */
public class PhotoFragmentDialog extends BaseFragmentDialog implements View.OnClickListener {

    /**
     * Bound from dialog_photo_select; lookView is wired to onClick, but its case does nothing.
     */
    RelativeLayout rootLayout;

    TextView lookView, cameraView, selectView, cancelView;

    /*裁剪模式*/
    private int clipMode = 2;
    private View rootView;

    /**
     * When null, results are still decoded and compressed, then dropped.
     */
    private PhotoCallback photoCallback;

    private String cachedPath;
    /**
     * Camera output target. It is saved under "tempFile" in onSaveInstanceState and restored in
     * initTempFile, so a recreated dialog reads the same file on request code 100.
     */
    private File tempFile;

    private RxPermissions rxPermissions;

    /**
     * From the "isClip" argument, false when absent. When true, camera and album results go to
     * ClipImageActivity instead of the callback.
     */
    private boolean isClip;

    private Bundle arguments;

    /*图片完成*/
    public interface PhotoCallback {
        /**
         * bitmap is decoded from the full original file and is null if decoding fails.
         * compressFile is the Luban output, or the original file when compression fails or for
         * request 102.
         */
        void onPhotoCallBack(Bitmap bitmap, File compressFile);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Clears fullScreen before super.onCreate, applies the bottom animation style, and
        // prepares tempFile, all before any view exists.
        fullScreen = false;
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MydialogAnimBottom);

        initTempFile(savedInstanceState);
    }

    /**
     * Same scheme as the feedback dialog: saved state wins; otherwise the photo directory is
     * created if absent and tempFile points at a fixed file name inside it.
     */
    private void initTempFile(Bundle savedInstanceState) {
        //如果进行了销毁,重新获取键值
        if (savedInstanceState != null && savedInstanceState.containsKey("tempFile")) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        } else {//创建临时文件
            String photo_path = FileUtils2.getDirPath("/photo/");
            //初始化文件夹
            File tempPhotoFolder = new File(photo_path);
            if (!tempPhotoFolder.exists()) {
                if (!tempPhotoFolder.isDirectory()) {
                    tempPhotoFolder.mkdir();
                }
            }
            String path_data = photo_path + File.separator + "zblm_temp.png";
            //将路径转成文件实例
            tempFile = FileUtils2.getFileByPath(path_data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and wires five click targets; isClip is the only argument read.
        rootView = inflater.inflate(R.layout.dialog_photo_select, container, false);
        rxPermissions = new RxPermissions(getActivity());

        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_halftransparent);
        cameraView = (TextView) rootView.findViewById(R.id.tv_camera_photo);
        selectView = (TextView) rootView.findViewById(R.id.tv_select_photo);
        cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);
        lookView = (TextView) rootView.findViewById(R.id.tv_look_photo);

        // 设置事件监听
        rootLayout.setOnClickListener(this);
        cameraView.setOnClickListener(this);
        selectView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        lookView.setOnClickListener(this);

        arguments = getArguments();
        if (arguments != null) {
            isClip = arguments.getBoolean("isClip");
        }

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cachedPath != null) {
            cachedPath = null;
        }
    }

    @Override
    public void onClick(View v) {
        // A camera tap asks for storage permission here, and openCamera then asks for camera
        // permission, so both must be granted before capture starts.
        switch (v.getId()) {
            case R.id.rl_halftransparent:
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_camera_photo:
                PermissionUtils.requestStoragePermission(getActivity(), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openCamera();
                    }
                });
                break;
            case R.id.tv_select_photo:
                PermissionUtils.requestStoragePermission(getActivity(), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openGallery();
                    }
                });
                break;
            case R.id.tv_look_photo:

                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores tempFile before calling super so the camera's target survives recreation while
        // the camera app is in front; initTempFile reads this key back.
        outState.putSerializable("tempFile", tempFile);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Uri uri = data != null ? data.getData() : null;
        // Handles 100 (camera), 101 (openGallery) and 102. Non-OK results are ignored, and this
        // method never dismisses the dialog.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // With clipping on, the image goes to ClipImageActivity and this branch makes
                    // no callback.
                    if (isClip) {
                        clipImage(Uri.fromFile(tempFile));
                    } else {
                        // A file Uri of tempFile resolves straight back to its own path.
                        String path_camera = getRealPathFromUri(getActivity(), Uri.fromFile(tempFile));
                        // Decoded at full size from the original before compression, and passed to
                        // the callback on both success and failure.
                        final Bitmap bmp_camera = BitmapFactory.decodeFile(path_camera);
                        final File temp = FileUtils2.getFileByPath(path_camera);
                        Luban.compress(getActivity(), temp).a(3).launch(new OnCompressListener() {
                            @Override
                            public void onSuccess(File compressed) {
                                if (photoCallback != null) {
                                    photoCallback.onPhotoCallBack(bmp_camera, compressed);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the original file takes the place of the compressed
                                // one; temp is checked for null before use.
                                LogUtils.e("error>>>" + e.getMessage());
                                if (photoCallback != null && temp != null) {
                                    photoCallback.onPhotoCallBack(bmp_camera, temp);
                                }
                            }

                            @Override
                            public void onStart() {

                            }
                        });
                    }
                    break;
                // Album pick started by openGallery; a missing Uri ends handling silently.
                case 101:
                    if (uri == null) {
                        return;
                    }
                    if (isClip) {
                        clipImage(uri);
                    } else {
                        // Content Uris resolve through the MediaStore DATA column; the path is
                        // null if that column or row is absent.
                        String path_camera = getRealPathFromUri(getActivity(), uri);
                        final Bitmap bmp_camera = BitmapFactory.decodeFile(path_camera);
                        final File temp = FileUtils2.getFileByPath(path_camera);
                        Luban.compress(getActivity(), temp).a(3).launch(new OnCompressListener() {
                            @Override
                            public void onSuccess(File compressed) {
                                if (photoCallback != null) {
                                    photoCallback.onPhotoCallBack(bmp_camera, compressed);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.e("error>>>" + e.getMessage());
                                if (photoCallback != null && temp != null) {
                                    photoCallback.onPhotoCallBack(bmp_camera, temp);
                                }
                            }

                            @Override
                            public void onStart() {

                            }
                        });
                    }
                    break;
                // Handled without clipping or compression: the image is decoded and its original
                // file is handed straight to the callback.
                case 102:
                    if (uri == null) {
                        return;
                    }
                    // data.getData() is the same Uri already null-checked above.
                    String path_gallery = getRealPathFromUri(getActivity(), data.getData());
                    final Bitmap bmp_gallery = BitmapFactory.decodeFile(path_gallery);
                    File temp = FileUtils2.getFileByPath(path_gallery);
                    if (photoCallback != null) {
                        photoCallback.onPhotoCallBack(bmp_gallery, temp);
                    }
                    break;

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same replay as the feedback dialog: 104 and 103 act only on a granted first result,
        // while 105 always calls openCamera, which checks permission again.
        if (requestCode == 104) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        } else if (requestCode == 103) {//相册
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            }
        } else if (requestCode == 105) {
            openCamera();
        }
    }

    public void clipImage(Uri uri) {
        // A null uri is ignored; otherwise ClipImageActivity starts from this fragment with
        // clipMode.
        if (uri == null) {
            return;
        }
        ClipImageActivity.start(this, uri, clipMode);
    }

    /**
     * 获取图片真实的路径
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        // Maps file or scheme-less Uris to their path and content Uris to the first row's
        // MediaStore DATA column. It returns null for anything else, including an empty cursor or
        // an absent column.
        String volumePath = null;

        if (contentUri == null) return null;
        String scheme = contentUri.getScheme();
        if (scheme == null)
            volumePath = contentUri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            volumePath = contentUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex > -1) {
                        volumePath = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return volumePath;
    }

    public void setPhotoCallback(PhotoCallback callback) {
        // Must be set before the result comes in; otherwise the result is skipped.
        this.photoCallback = callback;
    }

    private void openCamera() {
        // Same capture flow as the feedback dialog: tempFile is shared through FileProvider under
        // package name plus ".fileprovider" with write access, and the result returns as 100.
        PermissionUtils.requestCameraPermission(getActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(),
                        getActivity().getPackageName() + ".fileprovider", tempFile));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, 100);
            }
        });
    }

    private void openGallery() {
        // 打开图库
        Intent getAlbum = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent wrapperIntent = Intent.createChooser(getAlbum, "请选择图片");
        // Uses request code 101, which onActivityResult treats as the album pick with optional
        // clipping.
        startActivityForResult(wrapperIntent, 101);
    }
}
