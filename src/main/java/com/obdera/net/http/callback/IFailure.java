package com.obdera.net.http.callback;

/**
 * 废弃类 ，由IFailure2 代替
 */
@Deprecated
public interface IFailure {
    /**
     * Has no cause. DownloadHandler calls it only for listeners that are not IFailure2.
     */
    @Deprecated
    void onFailure();
}
