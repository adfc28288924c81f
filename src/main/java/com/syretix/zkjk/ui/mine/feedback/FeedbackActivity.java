/*
 * Collects a feedback entry (type, text, contact and up to six images) and sends it. The user
 * picks a type from a three-option dialog and adds images through PictureSelector into an
 * ImageSelectAdapter grid. On submit, the inputs are checked and an STS token is fetched to build
 * an OSS client. The images are then uploaded one at a time, each success callback starting the
 * next, and their URLs are gathered into a JSON array. After the last upload, FeedbackPresenter
 * posts the feedback, and a successful result closes the screen. One progress dialog spans the
 * token fetch, the uploads and the post.
 */
package com.syretix.zkjk.ui.mine.feedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syretix.zkjk.R;
import com.syretix.zkjk.network.ApiConfig;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.HealthCareApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.mine.feedbacklist.FeedBackListActivity;
import com.syretix.zkjk.util.Preconditions;
import com.syretix.zkjk.util.ShareUtils;
import com.syretix.zkjk.widgets.TextOptionsDialog;
import com.rentario.lib_common.base.ItemChangeListener;
import com.rentario.lib_common.ui.FileSelectBean;
import com.rentario.lib_common.ui.ImageSelectAdapter;
import com.rentario.lib_common.utils.PictureImageEngine;

import com.google.gson.JsonArray;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Serves as the presenter's view and as the image grid's change listener, so adapter events come
 * back here as onInserted, onUpdated and onRemoved.
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener, FeedbackView, ItemChangeListener<FileSelectBean> {

    private FeedbackPresenter presenter;
    private EditText contentEdit, contactEdit;
    private Button submitButton;

    private TextView tipsText, typeTitle;
    /**
     * The six OSS fields below are filled from the token response in validateAndUpload and read by
     * uploadImage; uploadImage must not run before they are set.
     */
    private String securityToken;
    private String endpoint;
    private String bucket;
    private String accessKeyId;
    private String accessKeySecret;
    private String dir;
    private OSS ossClient;
    private RecyclerView recyclerView;
    private ImageSelectAdapter imageAdapter;
    private HealthCareApi ossTokenApi;
    /**
     * Rebuilt from the adapter on every submit tap, so it mirrors the grid at that moment.
     */
    private List<String> imagePaths;
    private AlertDialog.Builder dialogBuilder;
    private Uri photoUri;
    /**
     * -1 means no type chosen yet and blocks submit; the dialog sets 1, 2 or 3, one more than the
     * index in typeOptions.
     */
    private int feedbackType = -1;
    private TextOptionsDialog typeDialog;
    private String[] typeOptions = {"建议", "投诉", "其他"};
    private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Number of images uploaded so far in the current round, which is also the index of the next
     * image to upload.
     */
    private int uploadIndex;
    /**
     * Uploaded image URLs in upload order; replaced with an empty array each time a new token
     * arrives, so a retry does not keep URLs from a failed round.
     */
    private JsonArray imageUrls = new JsonArray();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setStatusBar(true);
        initTitleBar("意见反馈");
        presenter = new FeedbackPresenter();
        presenter.attachView(this);
        initView();
    }

    private void submitFeedback() {
        String content = contentEdit.getText().toString();
        String mobile = contactEdit.getText().toString();
        // Sends imageUrls as JSON array text, so it must be called only after every image has been
        // uploaded.
        presenter.submitFeedback(getUserToken(), feedbackType, content, mobile, imageUrls.toString());
    }

    /**
     * The remaining room is 6 minus the images already in the grid; with 4 chosen, at most 2 more
     * can be picked. flag becomes the request code that onActivityResult matches.
     */
    @SuppressLint("SourceLockedOrientationActivity") private void openPictureSelector(int flag) {
        PictureSelector.create(this)
            .themeStyle(R.style.picture_default_style)
            .maxSelectNum(6 - imageAdapter.items.size())
            .minSelectNum(1)
            .isCompress(true)
            .compressQuality(60)
            .minimumCompressSize(500)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .loadImageEngine(PictureImageEngine.getInstance())
            .forResult(flag);
    }

    /**
     * Checks content, then images, then mobile, and stops at the first empty one with a toast.
     * Only then does it show progress and request a token.
     */
    private void validateAndUpload() {
        String content = contentEdit.getText().toString();
        String mobile = contactEdit.getText().toString();

        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "反馈信息未填写", Toast.LENGTH_SHORT).show();
            return;
        }

        // Because of this check, imagePaths has at least one entry when imagePaths.get(0) runs
        // below.
        if (imagePaths.size() == 0) {
            Toast.makeText(this, "图片未选择", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "联系方式未填写", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress();
        ossTokenApi.getStsToken(ShareUtils.getToken(), "1")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Observer<ResponseBody>() {
                @Override public void onSubscribe(Disposable d) {

                }

                @Override public void onNext(ResponseBody response) {
                    try {
                        String string = new String(response.bytes());

                        JSONObject jsonObject = new JSONObject(string);

                        String status = jsonObject.getString("status");

                        // "data" is read before status is checked, so a reply without it throws
                        // and ends in the catch block's failure toast.
                        JSONObject data = jsonObject.getJSONObject("data");
                        // A "fail" status only logs the error and closes progress, with no message
                        // to the user.
                        if (status.equals("fail")) {
                            String notice = data.getString("error");
                            data.optInt("error_code");
                            Log.i("justTestfailed", "error:" + notice);
                            dismissProgress();
                        } else {
                            endpoint = data.getString("Endpoint");
                            bucket = data.getString("Bucket");
                            dir = data.getString("Dir");
                            accessKeyId = data.getString("AccessKeyId");
                            accessKeySecret = data.getString("AccessKeySecret");
                            securityToken = data.getString("SecurityToken");
                            uploadIndex = 0;
                            imageUrls = new JsonArray();
                            // A new client is built from each token, so every submit uploads with
                            // fresh temporary credentials.
                            OSSStsTokenCredentialProvider stsTokenCredentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);

                            ossClient = new OSSClient(FeedbackActivity.this, endpoint, stsTokenCredentialProvider);
                            uploadImage(imagePaths.get(0));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                        Toast.makeText(FeedbackActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override public void onError(Throwable e) {
                    e.printStackTrace();
                    dismissProgress();
                }

                @Override public void onComplete() {
                }
            });
    }

    private void requestStoragePermission() {
        // 321 is the request code onRequestPermissionsResult checks.
        ActivityCompat.requestPermissions(this, storagePermissions, 321);
    }

    private void initView() {
        typeTitle = findViewById(R.id.type_title);
        submitButton = findViewById(R.id.btn_submit);
        recyclerView = findViewById(R.id.recyclerView);
        contentEdit = findViewById(R.id.et_feedback_info);
        contactEdit = findViewById(R.id.et_mobile);
        tipsText = findViewById(R.id.tips);

        submitButton.setOnClickListener(this);
        typeTitle.setOnClickListener(this);

        setBackupView.setText("历史反馈");
        setBackupView.setVisibility(View.VISIBLE);
        setBackupView.setOnClickListener(this);

        ossTokenApi = HttpClient.getInstance().createService(HealthCareApi.class);
        imagePaths = new ArrayList<>();
        // The adapter is given the same limit of six that openPictureSelector uses, and this
        // activity as its listener.
        imageAdapter = new ImageSelectAdapter(this, 6, this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(imageAdapter);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // Shows the current length against 100, for example "37/100"; the number is only
                // displayed here.
                tipsText.setText(s.toString().length() + "/100");
            }
        });
    }

    /**
     * Uses request code 1, the only code onActivityResult handles.
     */
    @Override public void onInserted(FileSelectBean item) {
        openPictureSelector(1);
    }

    /**
     * 检查权限
     */
    public void checkStoragePermission() {
        // Below API 23 permissions are granted at install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= 23) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, storagePermissions[0]) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            }
        }
    }

    /**
     * The presenter calls this only on success, and it also closes the progress dialog opened in
     * validateAndUpload.
     */
    @Override public void onSubmitResult(boolean result) {
        dismissProgress();
        finish();
    }

    @Override public void onUpdated(FileSelectBean item) {
        // indexOf returns -1 if the item is no longer in the adapter; what removeItem does with
        // that is up to the adapter.
        imageAdapter.removeItem(imageAdapter.items.indexOf(item));
    }

    @Override public void onRemoved(FileSelectBean item) {
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 321) {
            // An empty grantResults means the request was interrupted, so it is ignored.
            if (Build.VERSION.SDK_INT >= 23 && grantResults.length > 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    // If no rationale should be shown after a denial, the user has blocked the
                    // prompt, so only a toast appears; if one should be shown, the screen closes.
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        Toast.makeText(this, "权限获取失败，无法上传图片", Toast.LENGTH_SHORT).show();
                    } else {
                        this.finish();
                    }
                } else {
                    Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The object key is dir, a slash and the file name after the last '/', so with dir "d" the
     * path ".../abc.jpg" is stored as "d/abc.jpg". Each success starts the next upload, so uploads
     * never overlap. On failure the chain stops: the later images are not sent, feedback is not
     * submitted, and only the progress dialog closes.
     */
    public void uploadImage(String url) {

        String filepath = dir + '/' + url.substring(url.lastIndexOf("/") + 1);
        PutObjectRequest put = new PutObjectRequest(bucket, filepath, url);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                uploadIndex += 1;
                imageUrls.add(ApiConfig.resolveHost("http://" + bucket + "." + endpoint.replace("http://", "") + "/" + filepath));
                // Once uploadIndex reaches the list size, every image has a URL and the feedback
                // is submitted.
                if (uploadIndex < imagePaths.size()) {
                    uploadImage(imagePaths.get(uploadIndex));
                } else {
                    submitFeedback();
                    Log.i("justTest", "success");
                }
            }

            @Override public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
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
                dismissProgress();
            }
        });
    }

    /**
     * The dialog is built once and reused; the first, second and third options set feedbackType to
     * 1, 2 and 3 and copy the label into typeTitle.
     */
    public void showTypeDialog() {
        if (typeDialog == null) {
            typeDialog = new TextOptionsDialog(FeedbackActivity.this, typeOptions[0], typeOptions[1], typeOptions[2]);
            typeDialog.setCanceledOnTouchOutside(true);
            typeDialog.setOnItemClickListener(new TextOptionsDialog.OnItemClickListener() {
                @Override public void onFirstClick() {
                    typeTitle.setText(typeOptions[0]);
                    feedbackType = 1;
                    typeDialog.dismiss();
                }

                @Override public void onSecondClick() {
                    typeTitle.setText(typeOptions[1]);
                    feedbackType = 2;
                    typeDialog.dismiss();
                }

                @Override public void onThirdClick() {
                    typeTitle.setText(typeOptions[2]);
                    feedbackType = 3;
                    typeDialog.dismiss();
                }
            });
        }
        // Dismisses before show so a repeated tap reopens the dialog instead of stacking it.
        if (typeDialog.isShowing()) {
            typeDialog.dismiss();
        }
        typeDialog.show();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and non-null data adds images; cancelling the picker
        // leaves the grid unchanged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<FileSelectBean> list = new ArrayList<>();
                    // Existing items are copied first, so new picks are added to the grid rather
                    // than replacing it.
                    list.addAll(imageAdapter.items);
                    for (LocalMedia localMedia : selectList) {
                        String path = "";
                        // Uses the first path available, in this order: the Android Q copy, the
                        // original when isOriginal is set, the compressed file, and finally the
                        // raw path.
                        if (localMedia.getAndroidQToPath() != null) {
                            path = localMedia.getAndroidQToPath();
                        } else if (localMedia.isOriginal()) {
                            path = localMedia.getOriginalPath();
                        } else if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        list.add(new FileSelectBean("", path, "img"));
                    }
                    imageAdapter.replaceItems(list);
                }
            }
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The type is checked before imagePaths is rebuilt, so nothing is collected or
                // uploaded until a type is chosen.
                if (feedbackType == -1) {
                    ToastUtils.showShort("请选择反馈类型");
                    return;
                }
                imagePaths.clear();
                for (FileSelectBean info : imageAdapter.items) {
                    imagePaths.add(info.getPath());
                }

                Preconditions.check(imagePaths);

                validateAndUpload();
                break;
            // Reached from the title-bar backup view, which initView labels as feedback history
            // and gives this listener.
            case R.id.tv_set_backup:
                startActivity(new Intent(this, FeedBackListActivity.class));
                break;
            case R.id.type_title:
                showTypeDialog();
                break;
        }
    }
}
