/*
 * Every method has an empty body, so a subclass overrides only what it needs: a failure, loaded
 * time points, or a list of PaperInfo.
 */
package com.obdera.dlpaperlibrary.paper.listener;

import com.obdera.dlpaperlibrary.paper.PaperException;
import com.obdera.dlpaperlibrary.paper.bean.TimePoint;
import com.obdera.dlpaperlibrary.paper.model.PaperInfo;

import java.util.List;

/**
 * 讲义加载结果；使用者只覆盖需要的回调
 */
public abstract class PaperResultCallback {

    public void onError(PaperException error) {
    }

    public void onSuccess(List<TimePoint> data) {
    }

    public void onResult(List<PaperInfo> papers) {
    }
}
