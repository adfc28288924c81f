/*
 * Lets the user pick an examination date, a hospital and a set of images or PDF/Word files, then
 * uploads each file to OSS and posts the report. On submit, onClick checks the form and calls
 * fetchOssTokenAndUpload. That method requests a fresh STS token for the file at uploadIndex,
 * builds an OSS client and hands the file to uploadFile. Each successful upload appends the file's
 * URL to reportRequest and advances uploadIndex, then either repeats for the next file or calls
 * submitReport. The uploading flag blocks a second submit while this chain runs, and every failure
 * path clears it together with the progress dialog.
 */
package com.syretix.zkjk.ui.healthyManager;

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
import android.widget.Toast;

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

public class AddReportActivity extends BaseActivity implements View.OnClickListener, com.jzxiang.pickerview.listener.OnDateSetListener {
    /**
     * Examination date in seconds since the epoch, set by onDateSet; 0 means no date has been
     * picked yet and blocks submit.
     */
    private int medicalTime;
    /**
     * Hospital name returned by SelectHospitalActivity under request code 3, trimmed; while empty,
     * submit is refused.
     */
    private String hospitalName = "";
    private TextView medicalTimeText, hospitalText;
    private LinearLayout medicalTimeLayout, hospitalLayout;
    private Button submitButton;
    private EditText hospitalInput;
    private HealthCareApi apiService;
    private int pickerMode = 2;
    private AlertDialog.Builder dialogBuilder;
    private TimePickerDialog timePicker;
    /**
     * True from the first token request until the report post finishes or any step fails; onClick
     * refuses to start a new submit while it is set.
     */
    protected boolean uploading;
    /**
     * URLs of files already uploaded, in upload order; its JSON text is sent as the report's file
     * list. Entries survive a failed attempt, so a retry neither uploads nor adds those files
     * again.
     */
    private JsonArray reportRequest = new JsonArray();
    /**
     * Rebuilt for every file from that file's STS token response, so each upload uses the
     * credentials fetched just before it.
     */
    private OSS ossClient;
    private String ossEndpoint, ossBucket, ossDir, accessKeyId, accessKeySecret, securityToken;
    /**
     * Index in imagePaths of the next file to upload. It only grows on a successful upload and is
     * never reset, so a retried submit resumes after the last file that succeeded.
     */
    private int uploadIndex = 0;

    private Uri photoUri;
    /**
     * Set when another app is opened from the select dialog, so onResume can dismiss the progress
     * shown while the user was away.
     */
    private boolean resumeRefresh;
    private RecyclerView recyclerView;
    private PhotoSelectAdapter imageAdapter;
    /**
     * Local paths of the chosen files, shown by imageAdapter and uploaded in list order.
     */
    private List<String> imagePaths;
    private TextOptionsDialog chooseDialog;
    private String[] storagePermissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Final step of the chain, reached once every file is uploaded: posts the date, the hospital
     * and the URL array. A "success" status closes the screen; any other result leaves the form
     * and the uploaded URLs in place, so pressing submit again calls this directly without
     * re-uploading.
     */
    private void submitReport() {
        apiService.uploadHealthExamination(ShareUtils.getToken(), medicalTime, hospitalName, reportRequest.toString())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<okhttp3.ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(okhttp3.ResponseBody apiResponse) {
                        // Reading or parsing the body can throw. The catch still clears uploading so
                        // the user can tap submit again.
                        try {
                            String result = new String(apiResponse.bytes());
                            uploading = false;
                            // optString yields an empty string when status is missing, so a reply
                            // without that field counts as a failure.
                            if ("success".equals(new JSONObject(result).optString("status"))) {
                                Toast.makeText(AddReportActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                showToast("上传失败");
                            }
                        } catch (Exception e) {
                            uploading = false;
                            showToast("上传失败");
                        }
                        dismissProgress();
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

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Starts or continues the upload chain for imagePaths[uploadIndex]. The token request carries
     * a file type, "2" for Word or PDF and "1" for anything else, so report.pdf is sent as type 2
     * and photo.jpg as type 1.
     */
    private void fetchOssTokenAndUpload() {
        String imagePath = imagePaths.get(uploadIndex);
        String fileType;
        if (com.zhihu.matisse.internal.utils.PhotoMetadataUtils.isWord(imagePath) || com.zhihu.matisse.internal.utils.PhotoMetadataUtils.isPdf(imagePath)) {
            fileType = "2";
        } else {
            fileType = "1";
        }
        // Set here as well as checked in onClick, because uploadFile calls back into this method
        // for each later file.
        uploading = true;
        apiService.getStsToken(ShareUtils.getToken(), fileType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<okhttp3.ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(okhttp3.ResponseBody apiResponse) {
                        try {
                            String string1 = new String(apiResponse.bytes());
                            JSONObject jSONObject = new JSONObject(string1);
                            String statusRep = jSONObject.getString("status");
                            // The data object is read before the status check, so a reply without
                            // "data" throws into the catch even when the status is "fail".
                            JSONObject dataObject = jSONObject.getJSONObject("data");
                            // A "fail" status ends the chain after logging the error, with no
                            // toast shown.
                            if (statusRep.equals("fail")) {
                                String error = dataObject.getString("error");
                                int errorCode = dataObject.optInt("error_code");
                                Log.i("justTestfailed", "error:" + error);
                                uploading = false;
                                dismissProgress();
                            } else {
                                // All six fields are required; getString throws on any missing
                                // key, and the catch then stops the upload.
                                ossEndpoint = dataObject.getString("Endpoint");
                                ossBucket = dataObject.getString("Bucket");
                                ossDir = dataObject.getString("Dir");
                                accessKeyId = dataObject.getString("AccessKeyId");
                                accessKeySecret = dataObject.getString("AccessKeySecret");
                                securityToken = dataObject.getString("SecurityToken");
                                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                                // A new client is built for each file, so the token fetched for
                                // one file is never reused for the next.
                                ossClient = new OSSClient(AddReportActivity.this, ossEndpoint, credentialProvider);
                                uploadFile(imagePaths.get(uploadIndex));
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
     * Only the camera permission is checked before the scan and the picker start. If it is
     * refused, the denial is logged and nothing opens. Returns null typed as kotlin Unit.
     */
    private Unit checkCameraPermission() {
        String[] CAMERA_PERMISSIONS = {android.Manifest.permission.CAMERA};
        if (com.github.dfqin.grantor.PermissionsUtil.hasPermission(AddReportActivity.this, CAMERA_PERMISSIONS)) {
            scanDocumentFiles();
        } else {
            com.github.dfqin.grantor.PermissionsUtil.requestPermission(AddReportActivity.this,
                    new com.github.dfqin.grantor.PermissionListener() {
                        @Override
                        public void permissionDenied(@androidx.annotation.NonNull String[] refusedPermissions) {
                            Log.e("11", "permissionDenied");
                        }

                        @Override
                        public void permissionGranted(@androidx.annotation.NonNull String[] approvedPermissions) {
                            Log.e("11", "granted");
                            scanDocumentFiles();
                        }
                    },
                    CAMERA_PERMISSIONS);
        }
        return null;
    }

    /**
     * 上传文件提醒dialog
     */
    private void showFileRemindDialog(View view) {
        FilePickRemindDialog filePickRemindDialog = new FilePickRemindDialog(this);
        filePickRemindDialog.show();
    }

    /**
     * Starts file selection by going through the permission check, which leads on to
     * scanDocumentFiles.
     */
    public Unit openCamera() {
        checkCameraPermission();
        return null;
    }

    /**
     * On a background thread, submits PDF and Word files from three fixed download folders to the
     * media scanner, so that media-store queries such as the picker's can find them. The picker or
     * the select dialog then opens on the main thread in onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    private void scanDocumentFiles() {

        com.blankj.utilcode.util.LogUtils.e("开始===========================");
        AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {

            private void scanDirectory(File firstFile) {
                if (!firstFile.exists()) {
                    return;
                }
                FileFilter filter = new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        // Matches on the name suffix without a dot, so "scan.pdf" and "x.docx"
                        // pass, as does any name that ends in those letters.
                        if (TextUtils.isEmpty(file.getName())) {
                            return false;
                        }
                        return file.getName().endsWith("pdf") || file.getName().endsWith("doc") || file.getName().endsWith("docx");
                    }
                };
                // listFiles returns null when the path is not a readable directory, and scanFiles
                // treats that as nothing to do.
                File[] space = firstFile.listFiles(filter);
                scanFiles(space);

            }

            private void scanFiles(File[] fileResult) {
                if (fileResult == null) {
                    return;
                }

                for (File file : fileResult) {
                    Log.e("fileScan", "fileResult====234===== " + file.getAbsolutePath());
                    // Each match is passed by absolute path with a null MIME type, leaving the
                    // scanner to infer the type from the file.
                    MediaScannerConnection.scanFile(AddReportActivity.this,
                            new String[]{file.getAbsolutePath()}, null, null);
                }
            }

            @Override
            protected String doInBackground(String... strings) {
                //文件一
                File weChat = new File("/storage/emulated/0/tencent/MicroMsg/Download/");
                scanDirectory(weChat);
                //文件二
                File qq = new File("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/");
                scanDirectory(qq);
                //文件三
                File qqBusiness = new File("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQ_business/");
                scanDirectory(qqBusiness);
                return "2";
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                // On API 29 and above the user first chooses between the picker and two other
                // apps; below that level the picker opens directly.
                if (Build.VERSION.SDK_INT >= 29) {
                    showSelectDialog();
                } else {
                    com.zhihu.matisse.Matisse.from(AddReportActivity.this)
                            .choose(com.zhihu.matisse.MimeType.ofImage_PDF_WORD())
                            .capture(true)
                            .captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, "com.syretix.zkjk.fileprovider"))
                            .countable(true)
                            .maxSelectable(15 - imagePaths.size())
                            .restrictOrientation(-1)
                            .thumbnailScale(0.85f)
                            .theme(R.style.Matisse_Zhihu)
                            .imageEngine(new MatisseGlideEngine())
                            .showPreview(false)
                            .forResult(1);
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        };
        asyncTask.execute("1");
    }


    /**
     * Opens a date wheel whose latest selectable moment is the current time, so a future date
     * can't be chosen. The choice arrives in onDateSet through setCallBack(this).
     */
    private void showTimePicker() {
        timePicker = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("")
                .setYearText("")
                .setMonthText("")
                .setMinMillseconds(-2209017600000L)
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

    /**
     * The dialog is built on first use and reused afterwards; if it is already on screen it is
     * dismissed before show() so it opens afresh.
     */
    public void showSelectDialog() {
        if (chooseDialog == null) {
            chooseDialog =
                    new TextOptionsDialog(AddReportActivity.this,
                            ResourceUtils.getString(R.string.update_photo),
                            ResourceUtils.getString(R.string.update_file_from_wx),
                            ResourceUtils.getString(R.string.update_file_from_qq)
                    );

            chooseDialog.setCanceledOnTouchOutside(true);
            chooseDialog.setOnItemClickListener(new TextOptionsDialog.OnItemClickListener() {
                @Override
                public void onFirstClick() {
                    chooseDialog.dismiss();

                    // Same picker settings and request code as the path for lower API levels.
                    com.zhihu.matisse.Matisse.from(AddReportActivity.this)
                            .choose(com.zhihu.matisse.MimeType.ofImage_PDF_WORD())
                            .capture(true)
                            .captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, "com.syretix.zkjk.fileprovider"))
                            .countable(true)
                            .maxSelectable(15 - imagePaths.size())
                            .restrictOrientation(-1)
                            .thumbnailScale(0.85f)
                            .theme(R.style.Matisse_Zhihu)
                            .imageEngine(new MatisseGlideEngine())
                            .showPreview(false)
                            .forResult(1);

                }

                @Override
                public void onSecondClick() {
                    // The progress stays visible while the other app is in front; the flag lets
                    // onResume dismiss it when the user returns.
                    resumeRefresh = true;
                    showProgress();
                    CameraUtils.openWeChat(AddReportActivity.this);
                    chooseDialog.dismiss();
                }


                @Override
                public void onThirdClick() {
                    resumeRefresh = true;
                    showProgress();
                    CameraUtils.openQQ(AddReportActivity.this);
                    chooseDialog.dismiss();
                }
            });

            chooseDialog.setOnOtherClickListener(new TextOptionsDialog.OnOtherClickListener() {
                @Override
                public void onOtherClick() {
                    pickerMode = 4;
                    chooseDialog.dismiss();
                }

            });
        }

        if (chooseDialog.isShowing()) {
            chooseDialog.dismiss();
        }
        chooseDialog.show();
    }


    /**
     * Uploads one local file under ossDir, named by the last segment of its path: Dir "reports"
     * with path "/sdcard/DCIM/a.jpg" gives the key "reports/a.jpg". It relies on
     * fetchOssTokenAndUpload having just set ossClient, ossBucket and ossDir.
     */
    public void uploadFile(String uploadingImagePath) {
        String ossFileName = ossDir + "/" + uploadingImagePath.substring(uploadingImagePath.lastIndexOf("/") + 1);
        final PutObjectRequest put = new PutObjectRequest(ossBucket, ossFileName, uploadingImagePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                uploadIndex++;
                reportRequest.add(ApiConfig.resolveHost("http://" + ossBucket + "." + ossEndpoint.replace("http://", "") + "/" + ossFileName));
                // Files go up strictly one after another; the next token is requested only after
                // this upload has succeeded.
                if (uploadIndex < imagePaths.size()) {
                    fetchOssTokenAndUpload();
                } else {
                    submitReport();
                    Log.i("justTest", "success");
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                Log.i("justTest", "failed");
                // Clears uploading and the progress so submit can be tapped again. uploadIndex
                // keeps its value.
                uploading = false;
                dismissProgress();
                // The toast is posted with runOnUiThread because this callback comes from the OSS
                // SDK's worker thread rather than the main thread.
                runOnUiThread(() -> showToast("上传失败"));
            }
        });
    }

    /**
     * Stores the picked time in whole seconds, so 1700000000123 ms becomes 1700000000, and shows
     * the date as formatted by DateUtil.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String text = DateUtil.formatDate(millseconds);
        medicalTime = (int) (millseconds / 1000);
        medicalTimeText.setText(text);
    }

    /**
     * Merges results from three requests: 1000 delivers a single document by Uri, 1 the picker's
     * selection and 3 the chosen hospital. Results that are not RESULT_OK or come without an
     * Intent are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1000 && data != null) {
            String filePath = "";
            Uri uri = data.getData();
            com.blankj.utilcode.util.LogUtils.e("-add--uri---->" + uri.getPath());
            // A Uri whose path already names an existing file is added as it is. Otherwise the
            // path is resolved with PathUtils.getPath and must point to a PDF or Word file.
            if (!TextUtils.isEmpty(uri.getPath())) {
                File file = new File(uri.getPath());
                if (file.exists()) {
                    imagePaths.add(file.getAbsolutePath());
                    imageAdapter.setData(imagePaths);
                    imageAdapter.notifyDataSetChanged();
                    return;
                }
            }

            try {
                filePath = com.zhihu.matisse.internal.utils.PathUtils.getPath(getContext(), uri);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A resolution that throws only prints the stack trace and leaves filePath empty,
            // which ends here with a toast.
            if (TextUtils.isEmpty(filePath)) {
                ToastUtils.showLong("该系统版本无法获取外部程序文件路径！");
                return;
            }

            if (!com.zhihu.matisse.internal.utils.PhotoMetadataUtils.isPdf(filePath) && !com.zhihu.matisse.internal.utils.PhotoMetadataUtils.isWord(filePath)) {
                ToastUtils.showLong("文件不是PDF或Word，请重新选择！");
                return;
            }
            imagePaths.add(filePath);
            imageAdapter.setData(imagePaths);
            imageAdapter.notifyDataSetChanged();

        } else if (resultCode == RESULT_OK && data != null) {
            if(requestCode == 1){
                // Selected paths are appended rather than swapped in, so earlier choices stay; a
                // null result still refreshes the grid.
                List<String> tempSelectImagePaths = com.zhihu.matisse.Matisse.obtainPathResult(data);
                if(tempSelectImagePaths != null){
                    imagePaths.addAll(tempSelectImagePaths);
                }
                imageAdapter.setData(imagePaths);
                imageAdapter.notifyDataSetChanged();
            } else if (requestCode == 3) {
                hospitalName = data.getStringExtra("hospital").trim();


                hospitalText.setText(hospitalName);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Submit runs its checks in a fixed order (date, hospital, files, then an upload in
        // progress) and stops with a toast at the first one that fails.
        switch (v.getId()) {

            case R.id.bt_report_add:
                if (medicalTime == 0) {
                    showToast("请先选择检查日期");
                    return;
                } else if (TextUtils.isEmpty(hospitalName)) {
                    showToast("请先选择就诊机构");
                    return;
                } else if (imagePaths.size() == 0) {
                    showToast("请先添加图片");
                    return;
                } else if (uploading) {
                    showToast("正在上传");
                    return;
                }
                if (uploadIndex >= imagePaths.size()) {
                    // every file was uploaded before a failed submit
                    submitReport();
                } else {
                    // The progress stays up across all file uploads and is dismissed by whichever
                    // step ends the chain.
                    showProgress();
                    fetchOssTokenAndUpload();
                }
                break;
            case R.id.lly_medical_time:
                showTimePicker();
                break;
            case R.id.lly_hospital:
                // The chosen hospital comes back to onActivityResult under request code 3.
                com.blankj.utilcode.util.ActivityUtils.startActivityForResult(this, SelectHospitalActivity.class, 3);
                break;
        }
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_report);
        initTitleBar("上传体检报告");
        medicalTimeText = findViewById(R.id.tv_medical_time);
        hospitalText = findViewById(R.id.tv_hospital);
        medicalTimeLayout = findViewById(R.id.lly_medical_time);
        hospitalLayout = findViewById(R.id.lly_hospital);
        submitButton = findViewById(R.id.bt_report_add);
        hospitalInput = findViewById(R.id.et_report_add_hospital);


        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setNestedScrollingEnabled(false);
        // Chosen files are shown three per row.
        GridLayoutManager gridManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridManager);


        submitButton.setOnClickListener(this);
        medicalTimeLayout.setOnClickListener(this);
        hospitalLayout.setOnClickListener(this);
        apiService = HttpClient.getInstance().createService(HealthCareApi.class);

        imagePaths = new ArrayList<>();
        imageAdapter = new PhotoSelectAdapter();
        imageAdapter.setDoAfter(new AddReportActivityCallback(this));

        recyclerView.setAdapter(imageAdapter);

        // Tapping the add-files label first shows FilePickRemindDialog.
        findViewById(R.id.tv_select_img).setOnClickListener(view -> showFileRemindDialog(view));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A path another screen left under FILE_PATH in shared preferences is appended once. The
        // key is cleared right after it is read so a later resume does not add the path again, and
        // MAIN_OPEN_REMIND is reset to 0 at the same time.
        String path = SPStaticUtils.getString("FILE_PATH", "");
        if (!TextUtils.isEmpty(path) && imagePaths != null) {
            SPStaticUtils.put("MAIN_OPEN_REMIND", 0);
            SPStaticUtils.put("FILE_PATH", "");
            imagePaths.add(path);
            if (imageAdapter != null) {
                imageAdapter.setData(imagePaths);
                imageAdapter.notifyDataSetChanged();
            }
        }

        if (resumeRefresh) {
            resumeRefresh = false;
            dismissProgress();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
