// Stand-in for the dialog side of the vector update-app library (com.qianwen:update-app, not served): shows
// the new version and its change log with an update button; the button downloads the APK through the bean's
// HttpManager into the bean's targetPath, shows the progress, and hands the file to the system installer
// (utilcode AppUtils). A forced update (constraint) cannot be dismissed.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;

public class UpdateAppManager {

    private final Activity activity;
    private final UpdateAppBean bean;

    public UpdateAppManager(Activity activity, UpdateAppBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public AlertDialog showDialog() {
        String version = bean.getNew_version() == null ? "" : bean.getNew_version();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version)
                .setMessage(bean.getUpdate_log())
                .setCancelable(!bean.isConstraint())
                .setPositiveButton("立即更新", (dialog, which) -> download());
        if (!bean.isConstraint()) {
            builder.setNegativeButton("以后再说", (dialog, which) -> dialog.dismiss());
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(!bean.isConstraint());
        dialog.show();
        return dialog;
    }

    private void download() {
        HttpManager httpManager = bean.getHttpManager();
        String url = bean.getApkFileUrl();
        if (httpManager == null || TextUtils.isEmpty(url)) {
            Toast.makeText(activity, "下载地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        String path = bean.getTargetPath();
        if (TextUtils.isEmpty(path)) {
            path = activity.getCacheDir().getAbsolutePath();
        }
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        int query = fileName.indexOf('?');
        if (query >= 0) {
            fileName = fileName.substring(0, query);
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = "update.apk";
        }
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMax(100);
        progress.setTitle("正在下载");
        progress.setCancelable(false);
        httpManager.download(url, path, fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                progress.show();
            }

            @Override
            public void onProgress(float value, long total) {
                progress.setProgress(Math.round(value * 100));
            }

            @Override
            public void onResponse(File file) {
                progress.dismiss();
                AppUtils.installApp(file);
            }

            @Override
            public void onError(String error) {
                progress.dismiss();
                Toast.makeText(activity, "下载失败：" + error, Toast.LENGTH_SHORT).show();
                if (bean.isConstraint()) {
                    // A forced update offers the dialog again, since the app may not go on without it.
                    showDialog();
                }
            }
        });
    }
}
