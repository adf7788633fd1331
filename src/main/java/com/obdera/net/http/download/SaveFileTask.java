/*
 * Writes a downloaded response body to a file in the background, then reports the saved file's
 * path and the end of the request.
 */
package com.obdera.net.http.download;

import android.os.AsyncTask;

import com.obdera.net.util.FileSaver;
import com.obdera.net.http.callback.IRequest;
import com.obdera.net.http.callback.ISuccess;

import java.io.File;
import java.io.InputStream;

import okhttp3.ResponseBody;

final class SaveFileTask extends AsyncTask<Object, Void, File> {
    private final IRequest mIRequest;
    private final ISuccess mISuccess;

    SaveFileTask(IRequest mIRequest, ISuccess mISuccess) {
        this.mIRequest = mIRequest;
        this.mISuccess = mISuccess;
    }

    @Override
    protected File doInBackground(Object... params) {
        // Positions 0 to 3 hold the directory, extension, body and name, and each is cast without
        // checks, so passing them in another order throws ClassCastException.
        final String downloadDir = (String) params[0];
        String extension = (String) params[1];
        final ResponseBody body = (ResponseBody) params[2];
        final String name = (String) params[3];
        final InputStream is = body.byteStream();
        String tmpDownloadDir = downloadDir;
        String tmpExtension = extension;
        // A null or empty directory falls back to "down_loads". A null extension becomes "" so
        // toUpperCase cannot throw; an extension of "pdf", for example, is passed on as both "PDF"
        // and "pdf".
        if (tmpDownloadDir == null || "".equals(tmpDownloadDir)) {
            tmpDownloadDir = "down_loads";
        }
        if (tmpExtension == null || "".equals(tmpExtension)) {
            tmpExtension = "";
        }
        // With a null name the extension is passed to FileSaver; otherwise only the name is passed
        // and the extension is ignored.
        if (name == null) {
            return FileSaver.save(is, tmpDownloadDir, tmpExtension.toUpperCase(), tmpExtension);
        } else {
            return FileSaver.save(is, tmpDownloadDir, name);
        }
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        // onSuccess fires only for a non-null file, but onRequestEnd fires either way.
        if (mISuccess != null && file != null) {
            mISuccess.onSuccess(file.getPath());
        }
        if (mIRequest != null) {
            mIRequest.onRequestEnd();
        }
    }
}
