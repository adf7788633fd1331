/*
 * Fetches a remote document into local storage and hands it to FileViewer, closing itself once the
 * viewer opens. After storage permission is granted it builds a DownloadTask from the path, the
 * file name and a derived suffix. It then opens the file if it is already downloaded, or checks
 * the network and storage and starts the download. While registered on EventBus, progress,
 * completion, failure and cancel events for that task drive the progress text, the error view and
 * the final open. The top-bar refresh and a DownloadMarker event both rerun this path.
 */
package com.obdera.g12emobile.researchplatform.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.dldownload.download.DownloadCenter;
import com.obdera.dldownload.download.path.DownloadPath;
import com.obdera.framework.log.Logger;
import com.obdera.dlconfig.util.StorageUtil;
import com.obdera.framework.util.TextUtil;
import com.obdera.framework.util.ToastUtil;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.lifecycle.ActivityTracker;
import com.obdera.g12emobile.app.download.DownloadEvent;
import com.obdera.g12emobile.app.download.DownloadUtils;
import com.obdera.g12emobile.app.download.core.DownloadHelper;
import com.obdera.g12emobile.app.download.core.entity.DownloadMarker;
import com.obdera.g12emobile.app.download.core.entity.DownloadTask;
import com.obdera.g12emobile.app.common.PermissionUtils;
import com.obdera.g12emobile.app.ui.activity.BaseModelActivity;
import com.obdera.g12emobile.researchplatform.coustom.FileViewer;

import java.io.File;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PreviewActivity extends BaseModelActivity {

    private ProgressBar progressBar;
    private View loadingView;
    private TextView loadingText;
    private String fileName;
    private String filePath;
    private String downloadDir;
    private DownloadTask downloadTask;
    private String fileSuffix;

    /**
     * Launches from the activity ActivityTracker currently holds; path is the remote address and
     * fileName the base name, which gets its suffix appended later.
     */
    public static void start(String path, String fileName) {
        Intent intent = new Intent(ActivityTracker.currentActivity, PreviewActivity.class);
        intent.putExtra("data_free_fileName", fileName);
        intent.putExtra("data_free_file_path", path);
        ActivityTracker.currentActivity.startActivity(intent);
    }

    @Override
    protected void initFields() {
        setContentView(R.layout.activity_preview_layout);
    }

    @Override
    protected void initViews() {
        // These extra keys must match the ones written in start().
        filePath = getIntent().getStringExtra("data_free_file_path");
        fileName = getIntent().getStringExtra("data_free_fileName");
        // Holds an empty string when external storage is unavailable, which loadDocument treats as
        // having no usable directory.
        downloadDir = getDownloadDirectory();
        // Pairs with unregister in onDestroy, so both Subscriber methods receive events only while
        // this activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListeners() {
        progressBar = findViewById(R.id.pb_preview);
        progressBar.setIndeterminate(true);
        loadingView = findViewById(R.id.rl_preview_load);
        loadingText = findViewById(R.id.tv_preview_loading);
    }

    @Override
    protected void loadData() {
        // Refresh reruns the whole check, open-or-download sequence.
        topBar.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDocument();
            }
        });
    }

    @Override
    protected void initDefaults() {

        PermissionUtils.requestStoragePermission(this, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                // For example, a path ending in "report.docx" gives ".docx", so the local target
                // name becomes fileName + ".docx".
                fileSuffix= getFileSuffix(filePath);
                // downloadTask is created only here, after permission is granted; on denial the
                // activity finishes instead.
                downloadTask = DownloadHelper.createTask(filePath, getDownloadDirectory(), fileName + fileSuffix);
                loadDocument();
            }

            @Override
            public void onDenied() {
                finish();
            }
        });

    }

    private void loadDocument() {
        // Checks run in order: a non-empty address, then a usable download directory, and only
        // then is the loading view shown.
        try {
            // 地址是否为空
            if (TextUtil.isNotEmpty(filePath)) {
                // 下载目录是否可用
                if (!TextUtils.isEmpty(downloadDir)) {

                    showLoading();
                    // A file already on disk opens at once, skipping the network and permission
                    // checks.
                    if (DownloadHelper.isDownloaded(downloadTask)) {
                        openDocument();
                    } else {
                        // 没有下载则发起下载
                        requestStorage();
                    }
                } else {
                    // Each failure branch uses the same presentation: the loading view is removed,
                    // the top-bar button is shown, a message is set and hideLoading runs.
                    loadingView.setVisibility(View.GONE);
                    topBar.setShowButton(true);
                    topBar.setErrorInfo("内存空间不足");
                    hideLoading();
                }
            } else {
                loadingView.setVisibility(View.GONE);
                topBar.setShowButton(true);
                topBar.setErrorInfo("PDF地址为空，加载失败！");
                hideLoading();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("PDFVIEW", e.toString());
            // Any exception in the checks or the open falls back to the same error UI, so the user
            // can try refresh again.
            loadingView.setVisibility(View.GONE);
            topBar.setShowButton(true);
            topBar.setErrorInfo("文件加载失败了");
            hideLoading();
        }
    }

    private void requestStorage() {
        // Returns without downloading when checkNetwork fails; any message shown comes from
        // DownloadChecker.
        if (!DownloadUtils.DownloadChecker.checkNetwork(this)) {
            return;
        }
        // Permission is requested again here because this path is also reached from the
        // DownloadMarker handler, not only from initDefaults.
        PermissionUtils.requestStoragePermission(this, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                if (!DownloadUtils.DownloadChecker.checkStoragePath()) {
                    return;
                }
                startDownload();
            }

            @Override
            public void onDenied() {
                ToastUtil.show(getBaseContext(), R.string.request_storage_fail);
            }
        });
    }

    private void startDownload() {
        DownloadHelper.startTask(downloadTask);
    }

    /**
     * Receives only DownloadEvents posted with tag "0", on the main thread per the method name.
     */
    @Subscriber(tag = "0")
    public void onEventMainThread(DownloadEvent event) {
        if (event == null) {
            return;
        }
        // 命令 0 不校验任务，其余只处理当前任务
        if (event.what != 0) {
            // A non-zero command whose task or download index is null is dropped before the
            // comparison, so the equals call never sees a null.
            if (event.task == null || event.task.getDownloadIndex() == null) {
                return;
            }
            if (!downloadTask.getDownloadIndex().equals(event.task.getDownloadIndex())) {
                return;
            }
        }
        Logger.i(tag, "DownloadReceiver cmd:" + event.what + " baseFile: " + (event.task != null ? event.task.toString() : event.task));

        switch (event.what) {
            // 下载出错
            case -1:
            case 4:
                showDownloadError();
                break;
            // 下载完成
            case 8:
                Logger.i(tag, "DownloadBroadcastCMDConstants::下载完成");
                // The local task gets status 1, and openDocument reads its download path and
                // target name.
                downloadTask.setDownloadStatus(1);
                loadingView.setVisibility(View.GONE);
                openDocument();
                break;
            // 下载进度
            case 5:
                // Size and percent from the event's task are copied onto downloadTask and shown; a
                // percent of 42 displays "已下载42%".
                downloadTask.setDownloadStatus(2);
                downloadTask.setFileSize(event.task.getFileSize());
                downloadTask.setDownloadSize(event.task.getDownloadSize());
                downloadTask.setPercent(event.task.getPercent());
                progressBar.setProgress(event.task.getPercent());
                loadingText.setText("已下载" + event.task.getPercent() + "%");
                break;
            // 取消下载
            case 0:
                cancelDownload();
                break;
            default:
                break;
        }
    }

    private void showDownloadError() {
        loadingView.setVisibility(View.GONE);
        topBar.setShowButton(true);
        topBar.setErrorInfo("下载失败，请退出重试");
        hideLoading();
    }

    /**
     * Clears the task through DownloadHelper and then reuses the download-error UI, so a cancel
     * and a failure look the same to the user.
     */
    private void cancelDownload() {
        DownloadHelper.clearTask(downloadTask);
        showDownloadError();
    }

    /**
     * Opens downloadPath/targetName with FileViewer; on success the activity finishes and leaves
     * the viewer in front, otherwise file_read_error is shown.
     */
    private void openDocument() {
        try {
            loadingView.setVisibility(View.GONE);
            File file = new File(downloadTask.getDownloadPath(), downloadTask.getTargetName());
            if (file.exists()) {
                showLoading();
                String absolutePath = file.getAbsolutePath();
                boolean isSuccess = FileViewer.open(this, absolutePath);
                if (isSuccess) {
                    finish();
                } else {
                    topBar.setErrorInfo(R.string.file_read_error);
                    hideLoading();
                }
            } else {
                topBar.setErrorInfo(R.string.file_read_error);
                hideLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取下载路径方法
     */
    private String getDownloadDirectory() {
        // With external storage present, the result is the download root followed by /DataFree and
        // a researchPlatform subdirectory; otherwise it is an empty string.
        if (StorageUtil.isExternalStorageAvailable()) {
            String path = DownloadPath.getRootPath() + "/DataFree";
            if (!TextUtils.isEmpty("researchPlatform")) {
                return path + File.separator + "researchPlatform";
            }
            return path;
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses the default tag, so any DownloadMarker post restarts the download path, but only when
     * DownloadCenter reports nothing downloading.
     */
    @Subscriber
    public void onEventMainThread(DownloadMarker downloadMarker) {
        if (!DownloadCenter.getInstance().isDownloading()) {
            requestStorage();
        }
    }

    /**
     * The loading strip shows and the error view hides while a file is fetched or opened.
     */
    private void showLoading() {
        resumeBars();
        bottomBar.show();
    }

    /**
     * Every caller has hit an error: the loading strip hides and the error view shows.
     */
    private void hideLoading() {
        pauseBars();
    }

    /**
     * Returns the text from the last dot onward, so ".../guide.pdf" gives ".pdf"; a path with no
     * dot gets ".pdf", and an empty or null path gives "".
     */
    private String getFileSuffix(String url){
        if (TextUtils.isEmpty(url)){
            return "";
        }
        if (!url.contains(".")){
            return ".pdf";
        }
        return url.substring(url.lastIndexOf("."));
    }
}
