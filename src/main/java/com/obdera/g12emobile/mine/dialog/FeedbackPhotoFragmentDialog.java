/*
 * Dialog that lets the user take a photo or pick one from the gallery, then hands the image to
 * whichever listener the host set. A tap first goes through PermissionUtils, then starts the
 * camera (writing into a fixed temp file) or a gallery picker, and onActivityResult receives the
 * image. Camera shots are compressed with Luban and delivered from a ThreadPoolManager task, while
 * gallery picks are delivered at once without compression. Arguments read in onCreateView decide
 * whether the list listener (multiple) or the single-file callback gets the result, and whether
 * the cut path is used.
 */
package com.obdera.g12emobile.mine.dialog;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.obdera.framework.thread.ThreadPoolManager;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.common.PermissionUtils;
import com.obdera.g12emobile.view.dialog.BaseFragmentDialog;
import com.pritaren.commonlib.utils.FileUtils2;
import com.pritaren.commonlib.utils.LogUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

/**
 * Dialog -- 图片选择相机/图库
 */
public class FeedbackPhotoFragmentDialog extends BaseFragmentDialog implements View.OnClickListener {

    /**
     * Bound in onCreateView; the half-transparent backdrop dismisses the dialog just like the
     * cancel button.
     */
    RelativeLayout rootLayout;

    TextView cameraView, selectView, cancelView;

    private View rootView;

    private PhotoFileCallback photoCallback;

    private String cachedPath;
    /**
     * Target file the camera writes into. It is built or restored in initTempFile, exposed to the
     * camera app through FileProvider in openCamera, and read back when request code 100 returns.
     */
    private File tempFile;
    /**
     * Single-mode result, held as a field because the Runnable posted to ThreadPoolManager reads
     * it when it runs, not when it is posted.
     */
    private File imageFile;

    private RxPermissions rxPermissions;

    /**
     * isCut chooses which LocalMedia path becomes imageFile in single mode and defaults to true
     * when the argument is absent; isClip is only read from arguments here.
     */
    private boolean isClip, isCut;
    /**
     * When true, results go to selectedListener as a list; otherwise they go to photoCallback as
     * one File.
     */
    private boolean multiple = false;
    private boolean crop = true;
    /**
     * Selection limits copied from arguments; onCreateView raises zero or negative values to 1.
     */
    private int maxSelectNum = 1;
    private int minSelectNum = 1;
    private List<LocalMedia> selectedMedia;

    private Bundle arguments;
    private int mode = 2;
    private SelectedPhotoListener selectedListener;

    /**
     * fullScreen is cleared before super.onCreate runs, and the camera target file is prepared
     * before any view or click exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        fullScreen = false;
        super.onCreate(savedInstanceState);

        initTempFile(savedInstanceState);
    }

    /**
     * Saved state under the key "tempFile" wins when present. Otherwise the photo directory is
     * created if absent (mkdir makes only the last level), and tempFile points at a fixed file
     * name in it, so every camera shot targets the same path.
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
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cachedPath together with the view.
        if (cachedPath != null) {
            cachedPath = null;
        }
    }

    @Override
    public void onClick(View v) {
        // The backdrop and cancel both dismiss. The two photo actions first ask PermissionUtils
        // and dismiss the dialog if the user refuses.
        switch (v.getId()) {
            case R.id.rl_halftransparent:
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_camera_photo:
                // openCamera requests camera permission again itself, so this outer request only
                // gates entry to it.
                PermissionUtils.requestCameraPermission(getActivity(), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openCamera();
                    }

                    @Override
                    public void onDenied() {
                        super.onDenied();
                        dismissAllowingStateLoss();
                    }
                });
                break;
            case R.id.tv_select_photo:
                PermissionUtils.requestStoragePermission(getActivity(), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openGallery();
                    }

                    @Override
                    public void onDenied() {
                        super.onDenied();
                        dismissAllowingStateLoss();
                    }
                });
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the dialog_photo_select layout, wires the backdrop and the three text actions
        // to onClick, then copies options from arguments. Missing boolean keys read as false,
        // except isCut, which defaults to true.
        rootView = inflater.inflate(R.layout.dialog_photo_select, container, false);
        rxPermissions = new RxPermissions(getActivity());

        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_halftransparent);
        cameraView = (TextView) rootView.findViewById(R.id.tv_camera_photo);
        selectView = (TextView) rootView.findViewById(R.id.tv_select_photo);
        cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);

        // 设置事件监听
        rootLayout.setOnClickListener(this);
        cameraView.setOnClickListener(this);
        selectView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        arguments = getArguments();
        if (arguments != null) {
            isClip = arguments.getBoolean("isClip");
            multiple = arguments.getBoolean("ismultiple");
            crop = arguments.getBoolean("crop");
            isCut = arguments.getBoolean("isCut", true);
            maxSelectNum = arguments.getInt("maxselectnum");
            minSelectNum = arguments.getInt("minselectnum");
            selectedMedia = arguments.getParcelableArrayList("selectmedialist");

            // Example: with no "maxselectnum" key, getInt returns 0, so maxSelectNum becomes 1; a
            // value of 9 stays 9.
            minSelectNum = minSelectNum > 0 ? minSelectNum : 1;
            maxSelectNum = maxSelectNum > 0 ? maxSelectNum : 1;
        }

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Replays the action for raw permission results. 104 opens the camera and 103 the gallery
        // only when the first grant is PERMISSION_GRANTED, while 105 calls openCamera whatever the
        // outcome, and openCamera then checks again.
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

    /**
     * 获取图片真实的路径
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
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
                // Closed after the first row is read, whether or not a path was found.
                cursor.close();
            }
        }
        return volumePath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the gallery branch uses uri; the camera branch reads tempFile, so null data does
        // not matter there.
        Uri uri = data != null ? data.getData() : null;

        // Cancelled results fall through and leave the dialog open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Uri.fromFile gives a file scheme, so getRealPathFromUri just returns
                    // tempFile's own path. Despite the variable name, this is the raw camera
                    // output; compression happens next.
                    File compressedCameraFile = FileUtils2.getFileByPath(getRealPathFromUri(getActivity(), Uri.fromFile(tempFile)));
                    // Dismissed before compression starts; the listener below works only with
                    // fields of this object, not with its views.
                    dismissAllowingStateLoss();
                    // a(3) is passed as it stands. launch reports through onSuccess, or through
                    // onError, which reuses onSuccess with the raw file.
                    Luban.compress(getContext(), compressedCameraFile).a(3).launch(new OnCompressListener() {
                        @Override
                        public void onSuccess(File compressed) {
                            // Wraps the single file as one LocalMedia whose cut path and path are
                            // both the compressed file.
                            final List<LocalMedia> temp = new ArrayList<>();
                            LocalMedia media = new LocalMedia();
                            media.setCutPath(compressed.getAbsolutePath());
                            media.setPath(compressed.getAbsolutePath());
                            temp.add(media);
                            if (multiple) {
                                // The listener is checked before posting and again inside run,
                                // since setSelectedListener can replace it in between.
                                if (selectedListener != null)
                                    ThreadPoolManager.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (selectedListener != null) {
                                                selectedListener.onSelectedPhoto(temp);
                                            }
                                        }
                                    });
                            } else {
                                // Single mode: isCut true takes the cut path, which is the
                                // compressed file set above; otherwise tempMedia.f() is used as it
                                // stands.
                                LocalMedia tempMedia = temp.get(0);
                                if (isCut) {
                                    imageFile = FileUtils2.getFileByPath(tempMedia.getCutPath());
                                } else {
                                    imageFile = FileUtils2.getFileByPath(tempMedia.f());
                                }
                                LogUtils.i("imageFile>>>>>>>", imageFile.getAbsolutePath());
                                if (photoCallback != null) {
                                    // photoCallback is invoked from a ThreadPoolManager task
                                    // rather than directly from onSuccess, unlike the gallery
                                    // branch below.
                                    ThreadPoolManager.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (photoCallback != null) {
                                                photoCallback.onImageReady(imageFile);
                                            }
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failure is logged, and the uncompressed photo is handed on instead.
                            LogUtils.e("error>>>" + e.getMessage());
                            onSuccess(compressedCameraFile);
                        }

                        @Override
                        public void onStart() {

                        }
                    });
                    break;
                // Gallery result: the picked Uri is resolved to a path, and if none resolves the
                // method returns with the dialog still open.
                case 102:
                    String path_gallery = getRealPathFromUri(getContext(), uri);
                    if (TextUtils.isEmpty(path_gallery)) {
                        return;
                    }
                    // No compression here; the original path goes synchronously to whichever
                    // listener matches multiple.
                    List<LocalMedia> temp_gallery = new ArrayList<>();
                    LocalMedia media = new LocalMedia();
                    media.setCutPath(path_gallery);
                    media.setPath(path_gallery);
                    temp_gallery.add(media);

                    if (multiple) {
                        if (selectedListener != null) {
                            selectedListener.onSelectedPhoto(temp_gallery);
                        }
                    } else {
                        LocalMedia tempMedia = temp_gallery.get(0);
                        //是否裁剪
                        if (isCut) {
                            imageFile = FileUtils2.getFileByPath(tempMedia.getCutPath());
                        } else {
                            imageFile = FileUtils2.getFileByPath(tempMedia.f());
                        }
                        LogUtils.i("imageFile>>>>>>", imageFile.getAbsolutePath());
                        if (photoCallback != null) {
                            photoCallback.onImageReady(imageFile);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Must be set before a result arrives; with no listener set, that result is dropped.
     */
    public void setSelectedListener(SelectedPhotoListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public void setPhotoCallback(PhotoFileCallback photoCallback) {
        this.photoCallback = photoCallback;
    }

    /**
     * Receives picked photos as LocalMedia; both result paths send a one-item list.
     */
    public interface SelectedPhotoListener {
        void onSelectedPhoto(List<LocalMedia> selectedMedia);
    }

    /**
     * Receives the single chosen image as a File: the compressed camera shot (or the raw one if
     * compression failed), or the original gallery file.
     */
    public interface PhotoFileCallback {
        /*完成*/
        void onImageReady(File imaggFile);
    }

    /**
     * Starts an image pick over external MediaStore images, wrapped in a chooser, with request
     * code 102, which onActivityResult treats as the gallery result.
     */
    private void openGallery() {
        // 打开图库
        Intent getAlbum = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent wrapperIntent = Intent.createChooser(getAlbum, "请选择图片");
        startActivityForResult(wrapperIntent, 102);
    }

    /**
     * Requests camera permission, then launches the capture intent with tempFile exposed as a
     * content Uri. The authority, package name plus ".fileprovider", must match a FileProvider
     * declared for the app, and the write grant lets the camera app save into the file. The result
     * returns as request code 100.
     */
    private void openCamera() {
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
}
