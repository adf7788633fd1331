package com.obdera.net.http.callback;

/**
 * Replaces IFailure; failures are reported through onFailure(Throwable t).
 */
@FunctionalInterface
public interface IFailure2 extends IFailure {
    /**
     * This exists only to satisfy IFailure. DownloadHandler calls onFailure(Throwable) on
     * IFailure2 instead.
     */
    @Override
    @Deprecated
    default void onFailure() {
        System.out.println("IFailure2 onFailure method never call back , you can used onFailure(Throwable t)");
    }

    void onFailure(Throwable t);
}
