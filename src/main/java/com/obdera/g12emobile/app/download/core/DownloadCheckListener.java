/*
 * Checks a finished download task by moving its temporary file onto the target name and reports
 * the result to the task check callback. The prepare and release hooks do nothing.
 */
package com.obdera.g12emobile.app.download.core;

import android.text.TextUtils;

import com.pritaren.commonlib.utils.FileUtils2;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.download.core.DownloadTaskInfo;
import com.obdera.download.task.TaskCheckCallback;
import com.obdera.download.task.TaskCheckListener;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.download.core.entity.DownloadTask;

import java.io.File;

public class DownloadCheckListener implements TaskCheckListener {



  /**
   * 临时文件存在时将其移为目标文件并返回false，否则回调错误并返回true
   */
  @Override
  public boolean checkTask(DownloadTaskInfo downloadTaskInfo, TaskCheckCallback taskCheckCallback) {
    // Every failure path reports the same code "1002" with the same message string, and a null
    // callback is skipped without changing the return value.
    if(downloadTaskInfo == null || !(downloadTaskInfo instanceof DownloadTask)){
      if (taskCheckCallback != null) {
        taskCheckCallback.onError(String.valueOf(1002), AppConfig2.getApplicationContext().getString(R.string.download_error_tip_str));
      }
      return true;
    }

    DownloadTask downloadTask = (DownloadTask)downloadTaskInfo;
    if(TextUtils.isEmpty(downloadTask.getTargetName()) || TextUtils.isEmpty(downloadTask.getFileName()) ){
      if (taskCheckCallback != null) {
        taskCheckCallback.onError(String.valueOf(1002), AppConfig2.getApplicationContext().getString(R.string.download_error_tip_str));
      }
      return true;
    }

    // Both paths share the download directory; with names from DownloadHelper.createTask,
    // /d/a.pdf.tmp is moved to /d/a.pdf.
    String savePath = downloadTask.getDownloadPath() + File.separator + downloadTask.getFileName();
    String targetPath = downloadTask.getDownloadPath() + File.separator + downloadTask.getTargetName();
    boolean isMoved = FileUtils2.isFileExist(savePath);
    if (isMoved) {
      // An older file at the target name is deleted first so the move can take its place.
      if (FileUtils2.isFileExist(targetPath)) {
        FileUtils2.deleteFile(targetPath);
      }
      FileUtils2.moveFile(savePath, targetPath);
      if (taskCheckCallback != null) {
        taskCheckCallback.onSuccess();
      }
      return false;
    }

    // With no temporary file there is nothing to move, so the check fails.
    if (taskCheckCallback != null) {
      taskCheckCallback.onError(String.valueOf(1002), AppConfig2.getApplicationContext().getString(R.string.download_error_tip_str));
    }
    return true;
  }

  @Override
  public void onTaskPrepare(DownloadTaskInfo downLoadTask) {

  }

  @Override
  public void onTaskRelease(DownloadTaskInfo downLoadTask) {

  }
}
