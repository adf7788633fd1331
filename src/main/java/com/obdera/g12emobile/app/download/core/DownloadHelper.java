/*
 * Builds download tasks that write to a temporary name, which DownloadCheckListener later renames.
 * It also checks whether the final file exists and hands tasks to DownloadManager.
 */
package com.obdera.g12emobile.app.download.core;

import com.obdera.download.core.DownloadIndex;
import com.obdera.g12emobile.app.download.DownloadManager;
import com.obdera.g12emobile.app.download.core.entity.DownloadTask;

import java.io.File;

public class DownloadHelper {

  public static boolean isDownloaded(DownloadTask downloadTask) {
    // Looks for the target name, not the temporary one, so a leftover .tmp file doesn't count.
    File file = new File(downloadTask.getDownloadPath(), downloadTask.getTargetName());
    return file.isFile() && file.exists();
  }

  public static DownloadTask createTask(String urlString, String targetPath, String targetName) {
    DownloadTask downloadTask = new DownloadTask();
    downloadTask.setDownloadUrl(urlString);
    downloadTask.setDownloadPath(targetPath);
    downloadTask.setTargetName(targetName);
    // The temporary name is the target plus ".tmp", so a.pdf downloads to a.pdf.tmp; the index is
    // keyed by the full target path.
    downloadTask.setFileName(targetName + ".tmp");
    downloadTask.setDisplayName(targetName);
    downloadTask.setDownloadIndex(new DownloadIndex(targetPath + File.separator + targetName));
    return downloadTask;
  }

  public static void clearTask(DownloadTask downloadTask) {

  }


  public static void startTask(DownloadTask downloadTask) {
    if (downloadTask == null) {
      return;
    }
    boolean shouldStart = DownloadManager.getInstance().canStart(downloadTask);
    if (shouldStart) {
      // The status becomes 3 only when DownloadManager.canStart allows the task, and it is set
      // before startDownload is called.
      downloadTask.setDownloadStatus(3);
      DownloadManager.getInstance().startDownload(downloadTask);
    }

  }
}
