/*
 * An Android screen that collects one medical record and submits it: the record type, visit time,
 * hospital, department, doctor, diagnosis and any attached images, PDF or Word files. Picked files
 * build up in filePaths, which feeds the grid adapter. On submit, requestUploadToken and
 * uploadFile run in a loop, one file at a time: each pass fetches temporary credentials, puts the
 * file into object storage and appends its URL to imageUrls. When the last file is stored,
 * uploadRecord posts the form with those URLs. uploadIndex and imageUrls persist after a failure,
 * so the next submit resumes at the file that failed.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.syretix.zkjk.R;
import com.syretix.zkjk.business.healthManage.SelectDepartmentActivity;
import com.syretix.zkjk.business.healthManage.SelectHospitalActivity;
import com.syretix.zkjk.engine.MatisseGlideEngine;
import com.syretix.zkjk.network.ApiConfig;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.HealthCareApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.util.CameraUtils;
import com.syretix.zkjk.util.DateUtil;
import com.syretix.zkjk.util.ResourceUtils;
import com.syretix.zkjk.util.ShareUtils;
import com.syretix.zkjk.widgets.FilePickRemindDialog;
import com.syretix.zkjk.widgets.TextOptionsDialog;

import com.google.gson.JsonArray;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * Each form row and the submit button route through onClick, and the date picker reports back
 * through onDateSet.
 */
public class AddMedicalActivity extends BaseActivity implements View.OnClickListener, com.jzxiang.pickerview.listener.OnDateSetListener {


    public static final String STS_TOKEN_URL = "http://203.0.113.10/health-care/system/sts/getToken";


    //医疗类型
    private LinearLayout medicalTypeLayout;
    private TextView medicalTypeView;
    /**
     * The type code sent to the server runs from 1 to 4, one above the matching index in
     * medicalTypeNames; it starts at 2 before anything is picked.
     */
    private int medicalTypeIndex = 2;
    private String[] medicalTypeNames = {"门诊处方", "化验单", "医学影像", "住院记录"};

    //就诊时间
    private LinearLayout medicalTimeLayout;
    private TextView medicalTimeView;
    /**
     * Visit time in whole seconds since the epoch, set only by onDateSet; it stays 0 until a date
     * is chosen.
     */
    private int medicalTimestamp;

    //科室
    private LinearLayout departmentLayout;
    private TextView departmentView;

    //医院
    private LinearLayout hospitalLayout;
    private TextView hospitalView;

    private Button submitButton;
    private RecyclerView fileRecycler;
    private PhotoSelectAdapter fileAdapter;

    private TextOptionsDialog typeDialog;
    private TimePickerDialog timePicker;

    private AlertDialog.Builder dialogBuilder;

    /**
     * Set while the upload chain or record post is in flight. Every terminal path of that chain
     * resets it, and onClick refuses a second submit while it is set.
     */
    protected boolean uploading;

    /**
     * get doctor name
     */
    private String doctorName;


    /**
     * get diagnosed result
     */
    private String diagnosis;


    /**
     * Local paths of the attached files in the order they were added; the upload loop walks this
     * list by uploadIndex.
     */
    private List<String> filePaths;
    /**
     * Index of the next file to upload, which equals the number of files already stored. It only
     * advances on a successful put, so after a failure a new submit restarts at the same file.
     */
    private int uploadIndex;
    private int unusedCount;

    private HealthCareApi healthApi;
    private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Both default to the empty string, so uploadRecord sends "" for a hospital or department that
     * was never chosen.
     */
    private String hospitalText = "";
    private String departmentText = "";

    /**
     * URLs of the uploaded files, one per successful put and in upload order; uploadRecord sends
     * it as a JSON array string.
     */
    private JsonArray imageUrls = new JsonArray();

    /**
     * Final step of a submit: posts the form fields with the collected URLs on the io scheduler
     * and handles the reply on the main thread.
     */
    private void uploadRecord() {
        healthApi.uploadHealthCase(ShareUtils.getToken(), medicalTimestamp, medicalTypeIndex, hospitalText, departmentText, doctorName, diagnosis, imageUrls.toString()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<okhttp3.ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(okhttp3.ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            // Only a JSON body whose "status" is exactly "success" counts as done.
                            // A bad body or any other status shows the failure toast and leaves
                            // the screen open for a retry.
                            if ("success".equals(new JSONObject(result).optString("status"))) {
                                showToast("上传成功");
                                // finish closes the screen only on success; the lines below still
                                // clear the flag and the progress indicator on every reply.
                                finish();
                            } else {
                                showToast("上传失败");
                            }
                        } catch (Exception e) {
                            showToast("上传失败");
                        }
                        uploading = false;
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error only clears the flag and hides progress. Nothing else
                        // changes, so the next submit posts the record again.
                        e.printStackTrace();
                        uploading = false;
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Gets fresh upload credentials for the file at uploadIndex, builds a client from them and
     * hands off to uploadFile. The loop calls it once per file.
     */
    private void requestUploadToken() {
        String tempPath = filePaths.get(uploadIndex);
        String fileType = "1";
        // The server is told the kind of file: "2" for Word or PDF and "1" for anything else, such
        // as an image from the picker.
        if (com.zhihu.matisse.internal.utils.PhotoMetadataUtils.isWord(tempPath) || com.zhihu.matisse.internal.utils.PhotoMetadataUtils.isPdf(tempPath)) {
            fileType = "2";
        }
        uploading = true;
        healthApi.getStsToken(ShareUtils.getToken(),fileType).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<okhttp3.ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(okhttp3.ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            JSONObject payloadObj = new JSONObject(result);
                            // getString and getJSONObject throw when a key is missing; the catch
                            // below then ends the chain the same way as a "fail" status.
                            String status = payloadObj.getString("status");
                            JSONObject dataObject = payloadObj.getJSONObject("data");
                            if (status.equals("fail")) {
                                String errorMsg = dataObject.getString("error");
                                int errorCode = dataObject.optInt("error_code");
                                Log.i("justTestfailed", "error:" + errorMsg);
                                uploading = false;
                                dismissProgress();
                            } else {
                                // The storage location and the three credential parts are
                                // overwritten on every response, and uploadFile reads them for the
                                // object key and the final URL.
                                ossEndpoint = dataObject.getString("Endpoint");
                                ossBucket = dataObject.getString("Bucket");
                                ossDir = dataObject.getString("Dir");
                                accessKeyId = dataObject.getString("AccessKeyId");
                                accessKeySecret = dataObject.getString("AccessKeySecret");
                                securityToken = dataObject.getString("SecurityToken");
                                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                                // A new client is built for every file, so each put uses the
                                // credentials from its own token response.
                                ossClient = new OSSClient(AddMedicalActivity.this, ossEndpoint, credentialProvider);
                                uploadFile(filePaths.get(uploadIndex));
                            }
                        } catch (Exception e) {
                            uploading = false;
                            dismissProgress();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        uploading = false;
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Filled by requestUploadToken before each uploadFile call; ossDir prefixes the object key,
     * and ossBucket with ossEndpoint form the stored URL.
     */
    private String ossEndpoint;
    private String ossDir;
    private String ossBucket;

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    /**
     * Runs scanAndPickFiles directly when the camera permission is already held, or after the user
     * grants it. A denial is only logged and nothing opens. Both paths return null.
     */
    private Unit requestCameraPermission() {
        String[] permissions = {Manifest.permission.CAMERA};
        boolean granted = com.github.dfqin.grantor.PermissionsUtil.hasPermission(AddMedicalActivity.this, permissions);
        if (!granted) {
            com.github.dfqin.grantor.PermissionsUtil.requestPermission(AddMedicalActivity.this, new com.github.dfqin.grantor.PermissionListener() {
                @Override
                public void permissionDenied(@androidx.annotation.NonNull String[] permissions) {
                    Log.e("11", "permissionDenied");
                }

                @Override
                public void permissionGranted(@androidx.annotation.NonNull String[] permissions) {
                    Log.e("11", "granted");
                    scanAndPickFiles();
                }
            }, permissions);
        } else {
            scanAndPickFiles();
        }
        return null;
    }

    private void showFilePickRemindDialog(View view) {
        FilePickRemindDialog dialog = new FilePickRemindDialog(this);
        dialog.show();
    }

    /**
     * Runs a background pass that asks the media scanner to index documents in three fixed
     * download folders, then opens a file chooser on the main thread once the pass ends.
     */
    @SuppressLint("StaticFieldLeak")
    private void scanAndPickFiles() {
        AsyncTask<String, String, String> task = new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... strings) {
                // Each folder is scanned only if it exists. Missing folders are skipped without
                // error.
                File wxFile = new File("/storage/emulated/0/tencent/MicroMsg/Download/");
                scanDirectory(wxFile);
                File qqFile = new File("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/");
                scanDirectory(qqFile);

                File qqQyFile = new File("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQ_business/");
                scanDirectory(qqQyFile);
                // The returned value and the "1" passed to execute carry no meaning; onPostExecute
                // only hands the value to super.
                return "2";

            }

            private void scanDirectory(File wxFile) {
                if (wxFile.exists()) {
                    // Keeps names that end in pdf, doc or docx. The test is a plain case-sensitive
                    // suffix check, so "a.pdf" passes and "A.PDF" does not.
                    File[] files = wxFile.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            if (TextUtils.isEmpty(pathname.getName())) {
                                return false;
                            }
                            if (pathname.getName().endsWith("pdf") || pathname.getName().endsWith("doc") || pathname.getName().endsWith("docx")) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });
                    // listFiles returns null when the path is not a readable directory; scanFiles
                    // checks for that before looping.
                    scanFiles(files);
                }
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // On Android 10 (Q) and later the user first chooses a source in a dialog. Older
                // versions open the picker straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    showFileSourceDialog();
                } else {
                    // The picker allows images, PDF and Word, with camera capture through the
                    // app's file provider. The cap keeps the list at 15: with 4 files already
                    // attached, 15 - 4 lets 11 more be chosen.
                    com.zhihu.matisse.Matisse.from(AddMedicalActivity.this)
                            .choose(com.zhihu.matisse.MimeType.ofImage_PDF_WORD())
                            .capture(true)
                            .captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, "com.syretix.zkjk.fileprovider"))
                            .countable(true)
                            .maxSelectable(15 - filePaths.size())
                            .restrictOrientation(-1)
                            .thumbnailScale(0.85f)
                            .theme(R.style.Matisse_Zhihu)
                            .imageEngine(new MatisseGlideEngine())
                            .showPreview(false)
                            .forResult(REQUEST_CODE_CHOOSE);
                }
            }

            // Each file is handed to MediaScannerConnection one at a time, with no MIME type and
            // no completion callback.
            private void scanFiles(File[] fileList) {
                if (fileList != null) {
                    for (File fileResult : fileList) {
                        Log.e("sampledev", "fileResult====234===== " + fileResult.getAbsolutePath());
                        //更新媒体库文件夹,让mediaScanner刷新，这样扫描文件就能获取到全部文件了
                        MediaScannerConnection.scanFile(AddMedicalActivity.this, new String[]{fileResult.getAbsolutePath()}, null, null);
                    }
                }
            }
        };

        task.execute("1");
    }


    /**
     * A new picker is built on every call. Its upper bound is the current time, so no future date
     * can be chosen, and the chosen value arrives in onDateSet.
     */
    private void showTimePicker() {
        timePicker = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("")
                .setYearText("")
                .setMonthText("")
                .setMinMillseconds(-2209017600000l)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCyclic(false)
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(com.jzxiang.pickerview.data.Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();

        timePicker.show(getSupportFragmentManager(), "year_month_day");
    }

    private TextOptionsDialog fileSourceDialog;


    /**
     * The display text comes from DateUtil while the stored value is in seconds: 1,600,000,000,000
     * ms becomes 1,600,000,000.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String selectTime = DateUtil.formatDateTime(millseconds);
        medicalTimestamp = (int) (millseconds / 1000);
        medicalTimeView.setText(selectTime);
    }

    /**
     * The source dialog is created once and reused. If it is already showing it is dismissed and
     * shown again rather than stacked.
     */
    public void showFileSourceDialog() {
        if (fileSourceDialog == null) {
            fileSourceDialog = new TextOptionsDialog(AddMedicalActivity.this,
                    ResourceUtils.getString(R.string.update_photo),
                    ResourceUtils.getString(R.string.update_file_from_wx),
                    ResourceUtils.getString(R.string.update_file_from_qq));
            fileSourceDialog.setCanceledOnTouchOutside(true);
            fileSourceDialog.setOnItemClickListener(new TextOptionsDialog.OnItemClickListener() {
                @Override
                public void onFirstClick() {
                    fileSourceDialog.dismiss();
                    // The same picker setup as the older-version path in scanAndPickFiles, with
                    // the same 15-file cap.
                    com.zhihu.matisse.Matisse.from(AddMedicalActivity.this)
                            .choose(com.zhihu.matisse.MimeType.ofImage_PDF_WORD())
                            .capture(true)
                            .captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, "com.syretix.zkjk.fileprovider"))
                            .countable(true)
                            .maxSelectable(15 - filePaths.size())
                            .restrictOrientation(-1)
                            .thumbnailScale(0.85f)
                            .theme(R.style.Matisse_Zhihu)
                            .imageEngine(new MatisseGlideEngine())
                            .showPreview(false)
                            .forResult(REQUEST_CODE_CHOOSE);
                }

                @Override
                public void onSecondClick() {
                    // The flag and the progress indicator are set before another app is launched;
                    // onResume clears both when the user comes back.
                    returnedFromSettings = true;
                    showProgress();
                    CameraUtils.openWeChat(AddMedicalActivity.this);
                    fileSourceDialog.dismiss();
                }

                @Override
                public void onThirdClick() {
                    returnedFromSettings = true;
                    showProgress();
                    CameraUtils.openQQ(AddMedicalActivity.this);
                    fileSourceDialog.dismiss();
                }
            });
            fileSourceDialog.setOnOtherClickListener(new TextOptionsDialog.OnOtherClickListener() {
                @Override
                public void onOtherClick() {
                    // The extra option sets medicalTypeIndex to 4 and dismisses the dialog; it
                    // leaves medicalTypeView unchanged.
                    medicalTypeIndex = 4;
                    fileSourceDialog.dismiss();
                }
            });
        }
        if (fileSourceDialog.isShowing()) {
            fileSourceDialog.dismiss();
        }
        fileSourceDialog.show();
    }


    /**
     * Rebuilt by requestUploadToken for every file before uploadFile uses it.
     */
    private OSS ossClient;

    /**
     * Puts one file into the bucket and, on success, continues the loop: the next file if any
     * remain, otherwise the record post.
     */
    public void uploadFile(String selectedFilePath) {
        // The key is the credential directory plus the bare file name. A directory "case" and a
        // path "/sdcard/Download/a.pdf" give "case/a.pdf".
        String objectKey = ossDir + "/" + selectedFilePath.substring(selectedFilePath.lastIndexOf("/") + 1);
        PutObjectRequest put = new PutObjectRequest(ossBucket, objectKey, selectedFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // The callbacks below fire when the put finishes. The failure toast is posted through
        // runOnUiThread so it runs on the main thread.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The index advances before it is compared. With three files, the third success
                // makes it 3, which equals the size, so uploadRecord runs instead of another token
                // request.
                uploadIndex++;
                imageUrls.add(ApiConfig.resolveHost("http://" + ossBucket + "." + ossEndpoint.replace("http://", "") + "/" + objectKey));

                if (uploadIndex < filePaths.size()) {
                    requestUploadToken();
                } else {
                    uploadRecord();
                    Log.i("justTest", "success");
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等。
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                Log.i("justTest", "failed");
                // The index was not advanced, so imageUrls still holds only the earlier successes
                // and a new submit retries this file.
                uploading = false;
                dismissProgress();
                runOnUiThread(() -> showToast("上传失败"));
            }
        });
    }

    /**
     * The type dialog is built lazily. Each of its four choices sets the label from
     * medicalTypeNames and the 1-based code together, so the two stay in step.
     */
    public void showMedicalTypeDialog() {
        if (typeDialog == null) {
            typeDialog = new TextOptionsDialog(AddMedicalActivity.this,
                    medicalTypeNames[0], medicalTypeNames[1], medicalTypeNames[2], medicalTypeNames[3]
            );
            typeDialog.setCanceledOnTouchOutside(true);
            typeDialog.setOnItemClickListener(new TextOptionsDialog.OnItemClickListener() {
                @Override
                public void onFirstClick() {
                    medicalTypeView.setText(medicalTypeNames[0]);
                    medicalTypeIndex = 1;
                    typeDialog.dismiss();
                }

                @Override
                public void onSecondClick() {
                    medicalTypeView.setText(medicalTypeNames[1]);
                    medicalTypeIndex = 2;
                    typeDialog.dismiss();
                }

                @Override
                public void onThirdClick() {
                    medicalTypeView.setText(medicalTypeNames[2]);
                    medicalTypeIndex = 3;
                    typeDialog.dismiss();
                }
            });

            typeDialog.setOnOtherClickListener(new TextOptionsDialog.OnOtherClickListener() {
                @Override
                public void onOtherClick() {
                    // The fourth option arrives through the dialog's separate other-click listener
                    // rather than a fourth item callback.
                    medicalTypeView.setText(medicalTypeNames[3]);
                    medicalTypeIndex = 4;
                    typeDialog.dismiss();
                }
            });
        }

        if (typeDialog.isShowing()) {
            typeDialog.dismiss();
        }

        typeDialog.show();
    }

    /**
     * Request code for the multi-file picker; 2 and 3 below belong to the department and hospital
     * selectors started in onClick.
     */
    private static final int REQUEST_CODE_CHOOSE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled result is ignored, whatever screen sent it.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Code 1000 brings back a single document URI. It is first tried as a direct file path;
        // only if that file does not exist is it resolved through PathUtils.
        if (requestCode == 1000) {
            if (data == null) {
                return;
            } else {
                Uri uri = data.getData();
                com.blankj.utilcode.util.LogUtils.e("-add--uri---->" + uri.getPath());
                if (!TextUtils.isEmpty(uri.getPath())) {
                    File file = new File(uri.getPath());
                    if (file.exists()) {
                        // A path that resolves to an existing file is added as is, with no type
                        // check, and the method returns.
                        filePaths.add(file.getAbsolutePath());
                        fileAdapter.setData(filePaths);
                        fileAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                String path = "";
                try {
                    path = com.zhihu.matisse.internal.utils.PathUtils.getPath(getContext(), uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showLong("该系统版本无法获取外部程序文件路径！");
                    return;
                } else {
                    // A resolved path is only accepted if it is a PDF or Word file; otherwise a
                    // toast asks for a new choice and nothing is added.
                    if (com.zhihu.matisse.internal.utils.PhotoMetadataUtils.isPdf(path) || com.zhihu.matisse.internal.utils.PhotoMetadataUtils.isWord(path)) {
                        filePaths.add(path);
                        fileAdapter.setData(filePaths);
                        fileAdapter.notifyDataSetChanged();
                        return;
                    } else {
                        ToastUtils.showLong("文件不是PDF或Word，请重新选择！");
                    }
                }
            }
        }

        // A 1000 result that reaches this block matches none of the codes below, so nothing more
        // happens for it.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_CHOOSE) {

                // Picker paths are appended after the existing ones, so earlier attachments are
                // kept and the grid shows them all.
                List<String> list = com.zhihu.matisse.Matisse.obtainPathResult(data);
                if (list != null) {
                    filePaths.addAll(list);
                }
                fileAdapter.setData(filePaths);
                fileAdapter.notifyDataSetChanged();
            } else if (requestCode == 2) {//选择科室回传
                // The chosen department and hospital are trimmed before they are stored and shown,
                // so the label and the value sent in uploadRecord always match.
                departmentText = data.getStringExtra("department");
                departmentText = departmentText.trim();
                departmentView.setText(departmentText);
            } else if (requestCode == 3) {//选择医院回传
                hospitalText = data.getStringExtra("hospital");
                hospitalText = hospitalText.trim();
                hospitalView.setText(hospitalText);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_medical_type:
                //选择类型
                showMedicalTypeDialog();
                break;

            case R.id.lly_department:
                //选择科室
                com.blankj.utilcode.util.ActivityUtils.startActivityForResult(this, SelectDepartmentActivity.class, 2);
                break;
            case R.id.lly_hospital:
                //选择医院
                com.blankj.utilcode.util.ActivityUtils.startActivityForResult(this, SelectHospitalActivity.class, 3);
                break;
            case R.id.lly_medical_time:
                //选择时间
                showTimePicker();
                break;
            case R.id.btn_submit:
                // Submit checks the labels in order: type first, then date. Doctor and diagnosis
                // may be empty.
                if (TextUtils.isEmpty(medicalTypeView.getText())) {
                    showToast("请先选择报告类型");
                    return;
                }
                if (TextUtils.isEmpty(medicalTimeView.getText())) {
                    showToast("请先选择检查日期");
                    return;
                }
                // Doctor and diagnosis are read from the inputs on every submit, so edits made
                // after a failed attempt are sent on the retry.
                doctorName = doctorEdit.getText().toString();
                diagnosis = diagnosisEdit.getText().toString();
                // This check comes after the fields are read, so pressing submit during an upload
                // still refreshes doctorName and diagnosis.
                if (uploading) {
                    showToast("正在上传");
                    break;
                }
                if (uploadIndex >= filePaths.size()) {
                    //no file, or every file uploaded before a failed submit
                    uploadRecord();
                } else {
                    // Progress is shown here once for the whole chain; each exit path of the chain
                    // hides it.
                    showProgress();
                    requestUploadToken();
                }
                break;
            default:
                break;
        }
    }


    private EditText hospitalEdit;
    private EditText departmentEdit;
    private EditText doctorEdit;
    private EditText diagnosisEdit;

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medical);
        initTitleBar("上传病历");
        medicalTypeView = findViewById(R.id.tv_medical_type);
        medicalTimeView = findViewById(R.id.tv_medical_time);

        hospitalView = findViewById(R.id.tv_hospital);
        departmentView = findViewById(R.id.tv_department);

        medicalTypeLayout = findViewById(R.id.lly_medical_type);
        departmentLayout = findViewById(R.id.lly_department);
        hospitalLayout = findViewById(R.id.lly_hospital);
        medicalTimeLayout = findViewById(R.id.lly_medical_time);
        submitButton = findViewById(R.id.btn_submit);
        fileRecycler = findViewById(R.id.rv_file);


        fileRecycler.setNestedScrollingEnabled(false);
        // Attached files are shown in a three-column grid.
        fileRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        submitButton.setOnClickListener(this);
        medicalTypeLayout.setOnClickListener(this);
        departmentLayout.setOnClickListener(this);
        hospitalLayout.setOnClickListener(this);
        medicalTimeLayout.setOnClickListener(this);

        hospitalEdit = findViewById(R.id.et_hospital);
        departmentEdit = findViewById(R.id.et_department);
        doctorEdit = findViewById(R.id.et_doctor);
        diagnosisEdit = findViewById(R.id.et_diagnosis);

        healthApi = HttpClient.getInstance().createService(HealthCareApi.class);
        // The list is created before the adapter is given it, so onActivityResult and onResume can
        // append to it and refresh the same adapter.
        filePaths = new ArrayList<>();
        fileAdapter = new PhotoSelectAdapter();
        // The adapter gets a callback object built from this screen.
        fileAdapter.setDoAfter(new AddMedicalActivityCallback(this));
        fileRecycler.setAdapter(fileAdapter);
        findViewById(R.id.tv_select_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilePickRemindDialog(view);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private boolean returnedFromSettings;

    @Override
    public void onResume() {
        super.onResume();
        // A path left under "FILE_PATH" is taken in once: the key is cleared and
        // "MAIN_OPEN_REMIND" reset so the same file is not added again on a later resume.
        String path = SPStaticUtils.getString("FILE_PATH", "");
        // The null checks let this run safely even when the list or adapter is not set up yet.
        if (!TextUtils.isEmpty(path) && filePaths != null) {
            SPStaticUtils.put("MAIN_OPEN_REMIND", 0);
            SPStaticUtils.put("FILE_PATH", "");
            filePaths.add(path);
            if (fileAdapter != null) {
                fileAdapter.setData(filePaths);
                fileAdapter.notifyDataSetChanged();
            }
        }

        // Hides the progress shown before another app was opened from the file source dialog, once
        // the user comes back.
        if (returnedFromSettings) {
            returnedFromSettings = false;
            dismissProgress();
        }
    }

    /**
     * Runs the same permission check and file scan as the first request, and returns null.
     */
    public Unit requestCameraPermissionAgain() {
        requestCameraPermission();
        return null;
    }

}
