/*
 * An update answer that is Serializable, so UpdateDialogFragment can put it in its arguments
 * bundle. Each setter returns this, so calls can be chained.
 */
package com.obdera.dlupdate;

import java.io.Serializable;

/**
 * One update offer as parsed from the server: update is "Yes" or "No"; constraint marks a forced
 * update.
 */
public class UpdateAppBean implements Serializable {

    private String update;
    private String newVersion;
    private String apkFileUrl;
    private String updateLog;
    /**
     * When true, UpdateDialogFragment makes itself non-cancelable and leaves out its cancel
     * button.
     */
    private boolean constraint;

    public boolean isUpdate() {
        // Only the exact, case-sensitive text "Yes" counts; "yes", "YES", "No" and null all give
        // false.
        return "Yes".equals(update);
    }

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }
}
