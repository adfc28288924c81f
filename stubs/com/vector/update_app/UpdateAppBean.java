// Stand-in for the update description of the vector update-app library (com.qianwen:update-app, not served).
// The server's checkUpdate answer is read into it by Gson; its JSON keys are "update" ("Yes" when a newer
// version exists, else "No"), "new_version", "apk_file_url", "update_log" and "constraint" (true for an
// update the user may not skip). The app then adds where to save the APK and how to download it.
package com.vector.update_app;

import java.io.Serializable;

public class UpdateAppBean implements Serializable {

    private String update;
    private String new_version;
    private String apk_file_url;
    private String update_log;
    private boolean constraint;

    private String targetPath;
    private HttpManager httpManager;

    /** Whether the server reports a newer version. */
    public boolean isUpdate() {
        return "Yes".equalsIgnoreCase(update);
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    /** Whether there is an update to present to the user (the same as {@link #isUpdate()}). */
    public boolean isShow() {
        return isUpdate();
    }

    public String getNew_version() {
        return new_version;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public String getApkFileUrl() {
        return apk_file_url;
    }

    public void setApkFileUrl(String apkFileUrl) {
        this.apk_file_url = apkFileUrl;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    /** A forced update: the dialog cannot be dismissed without updating. */
    public boolean isConstraint() {
        return constraint;
    }

    public void setConstraint(boolean constraint) {
        this.constraint = constraint;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public HttpManager getHttpManager() {
        return httpManager;
    }

    public void setHttpManager(HttpManager httpManager) {
        this.httpManager = httpManager;
    }
}
