/*
 * Shows the user's profile and lets the user change their height and avatar. onCreate builds the
 * views and services and fetches the profile for display. Picking a height reveals a save button
 * that sends selectedHeight and closes the screen on success. Tapping the avatar starts a chain
 * across callbacks: permission request, picker (request code 1), square crop, a
 * temporary-credential request, an asynchronous object-storage upload, and a call storing the
 * uploaded image URL on the profile. Fields such as cropPath, the credential strings and avatarUrl
 * carry data between these steps, so they are set in that order.
 */
package com.syretix.zkjk.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.syretix.zkjk.R;
import com.syretix.zkjk.UserSession;
import com.syretix.zkjk.data.model.UserInfo;
import com.syretix.zkjk.data.model.UserInfoResp;
import com.syretix.zkjk.engine.MatisseGlideEngine;
import com.syretix.zkjk.network.ApiConfig;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.HealthCareApi;
import com.syretix.zkjk.api.UserApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.FileUtil;
import com.syretix.zkjk.util.IdCardUtils;
import com.syretix.zkjk.util.SharedPrefs;
import com.syretix.zkjk.util.ShareUtils;

import cn.qqtheme.framework.picker.NumberPicker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout heightLayout;
    private TextView heightView;

    private ImageView avatarView;
    private TextView usernameView, cardNumView, sexView, birthdayView, companyView,
            realNameView;

    private UserApi userService;
    private HealthCareApi avatarService;

    private NumberPicker heightPicker;

    /**
     * Height in centimetres chosen in the picker. It stays 0 until a value is picked, and the save
     * button that sends it only appears after a pick.
     */
    private int selectedHeight;

    private AlertDialog.Builder dialogBuilder;

    /**
     * File path of the cropped image, set when the crop result arrives and read later by
     * requestOssToken when it starts the upload.
     */
    private String cropPath;
    /**
     * Storage settings and temporary credentials copied from the token response; avatarUrl is
     * built from bucket, endpoint and the object name after a successful upload.
     */
    private String bucket, ossDir, endpoint, accessKeyId, accessKeySecret, securityToken,
            avatarUrl;

    private int uploadCount;

    private String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private OSS ossClient;

    /**
     * Opens the crop screen for the picked image and writes the result to a new temporary image
     * file; the crop result comes back to onActivityResult under UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri uri) {

        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(3, 0, 3);
        options.setToolbarTitle("裁剪头像");
        options.setCropGridStrokeWidth(2);
        options.setCropFrameStrokeWidth(10);
        options.setMaxScaleMultiplier(3);
        options.setHideBottomControls(true);
        options.setShowCropFrame(false);
        options.setShowCropGrid(false);
        options.setCircleDimmedLayer(true);
        options.setToolbarWidgetColor(ColorUtils.getColor(R.color.white));
        options.setDimmedLayerColor(Color.parseColor("#AA000000"));
        options.setToolbarColor(Color.parseColor("#1E8AE8"));
        options.setStatusBarColor(Color.parseColor("#1E8AE8"));
        options.setCropGridColor(ColorUtils.getColor(R.color.white));
        options.setCropFrameColor(ColorUtils.getColor(R.color.white));

        // Aspect ratio 1:1 plus a 200 by 200 maximum, so a square selection of 800 by 800 is saved
        // scaled down to 200 by 200.
        UCrop.of(uri,
                Uri.fromFile(FileUtil.createTempFile(FileUtil.FileType.IMG)))
                .withAspectRatio(1, 1)
                .withAspectRatio(1,1)
                .withMaxResultSize(200, 200)
                .withOptions(options)
                .start(UserInfoActivity.this);
    }

    /**
     * Sends avatarUrl to the profile endpoint after an upload. On a success status it also updates
     * the cached user record in UserSession with the new image.
     */
    private void uploadAvatarUrl() {
        avatarService.editUserInfo(readStoredString(), null, avatarUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String body = new String(responseBody.bytes());
                            // optString gives an empty string when status is missing, so such a
                            // body counts as failure. A body that is not JSON throws and also ends
                            // in the failure toast.
                            if("success".equals(new JSONObject(body).optString("status"))) {
                                showToast("修改成功");
                                UserSession.getInstance().getUserData().getUserinfo().setUser_img(avatarUrl);
                            } else {
                                showToast("修改失败");
                            }
                        } catch (Exception exe) {
                            exe.printStackTrace();
                            showToast("修改失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server for temporary storage credentials and, when they arrive, builds the storage
     * client and starts uploading cropPath.
     */
    private void requestOssToken() {
        avatarService.getStsToken(ShareUtils.getToken(), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            JSONObject object = new JSONObject(result);
                            // getString and getJSONObject throw when a key is missing. A response
                            // without status, data or any of the six credential fields therefore
                            // falls into the catch and shows the failure toast.
                            String status = object.getString("status");
                            JSONObject data = object.getJSONObject("data");
                            // On a fail status only the error text is logged; no toast appears and
                            // no upload starts.
                            if(status.equals("fail")) {
                                String error = data.getString("error");
                                int errcode = data.optInt("error_code");
                                Log.i("justTestfailed", "error:" + error);
                            } else {
                                endpoint = data.getString("Endpoint");
                                bucket = data.getString("Bucket");
                                ossDir = data.getString("Dir");
                                accessKeyId = data.getString("AccessKeyId");
                                accessKeySecret = data.getString("AccessKeySecret");
                                securityToken = data.getString("SecurityToken");

                                uploadCount = 0;
                                // The key id, secret and security token form a temporary
                                // credential set, and endpoint is the host the new client sends
                                // requests to.
                                OSSCredentialProvider provider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                                ossClient = new OSSClient(UserInfoActivity.this, endpoint, provider);
                                // The upload starts only after the credentials are stored, because
                                // uploadToOss reads bucket, ossDir, endpoint and ossClient from
                                // these fields.
                                uploadToOss(cropPath);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showToast("修改失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests camera and storage permission, then opens a single-image picker that can also take
     * a photo. The result returns to onActivityResult with request code 1; if permission is
     * denied, nothing opens.
     */
    private void pickImage() {
        PermissionUtils.permission("CAMERA", "STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        Matisse.from(UserInfoActivity.this).choose(MimeType.ofImage())
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true,
                                        "com.syretix.zkjk.fileprovider"))
                                .countable(true)
                                .maxSelectable(1)
                                .restrictOrientation(-1)
                                .thumbnailScale(0.85f)
                                .theme(R.style.Matisse_Zhihu)
                                .imageEngine(new MatisseGlideEngine())
                                .showPreview(false)
                                .forResult(1);
                    }

                    @Override
                    public void onDenied() {

                    }
                })
                .request();
    }

    /**
     * Fills the screen from a profile record. The avatar is loaded only when an image URL is
     * present, so an empty URL keeps the layout's default image.
     */
    private void showUserInfo(UserInfo userInfo) {
        if(!TextUtils.isEmpty(userInfo.getUser_img())) {
            Glide.with(avatarView).load(userInfo.getUser_img()).into(avatarView);
        }
        usernameView.setText(userInfo.getName());
        // The identity card number is shown through IdCardUtils.maskIdCard rather than in full.
        cardNumView.setText(IdCardUtils.maskIdCard(userInfo.getIdentity_card()));
        realNameView.setText(userInfo.getName());
        companyView.setText(userInfo.getUnit_name());
        // Sex value 0 selects the first label; any other value, including unexpected ones, selects
        // the second.
        sexView.setText(userInfo.getSex() == 0 ? "女" : "男");
        birthdayView.setText(userInfo.getBirthday());
        heightView.setText(userInfo.getHeight() + "厘米");
    }

    /**
     * Looks up the profile widgets, wires the avatar tap to pickImage and the height row to this
     * activity's onClick, and creates the service used for credentials and avatar updates.
     */
    private void initView() {
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
        usernameView = (TextView) findViewById(R.id.tv_username);
        cardNumView = (TextView) findViewById(R.id.tv_card_num);
        realNameView = (TextView) findViewById(R.id.tv_real_name);
        companyView = (TextView) findViewById(R.id.tv_company);
        sexView = (TextView) findViewById(R.id.tv_sex);
        birthdayView = (TextView) findViewById(R.id.tv_birthday);
        heightLayout = (LinearLayout) findViewById(R.id.v_height);
        heightView = (TextView) findViewById(R.id.tv_height);

        avatarService = HttpClient.getInstance().createService(HealthCareApi.class);

        heightLayout.setOnClickListener(this);
    }

    /**
     * Turns setBackupView into a save button that calls saveUserInfo; it does nothing when that
     * view is null.
     */
    private void showSaveButton() {
        if(setBackupView != null) {
            setBackupView.setText("保存");
            setBackupView.setVisibility(View.VISIBLE);
            setBackupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveUserInfo();
                }
            });
        }
    }

    /**
     * Builds the picker on first use and reuses it afterwards, so the range, start value and
     * listener are set only once.
     */
    private void showHeightPicker() {
        if(heightPicker == null) {

            heightPicker = new NumberPicker(this);
            heightPicker.setWidth(heightPicker.getScreenWidthPixels());

            heightPicker.setCycleDisable(false);
            heightPicker.setDividerVisible(false);
            heightPicker.setOffset(2);

            // Range 145 to 200 in steps of 1 gives 56 choices, with 172 preselected.
            heightPicker.setRange(145, 200, 1);
            heightPicker.setSelectedItem(172);
            heightPicker.setLabel("厘米");
            heightPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                @Override
                public void onNumberPicked(int i, Number number) {
                    // The first pick reveals the save button; later picks only update
                    // selectedHeight and the label.
                    if(setBackupView.getVisibility() != View.VISIBLE) {
                        showSaveButton();
                    }
                    selectedHeight = number.intValue();
                    heightView.setText(selectedHeight + "厘米");
                }
            });
        }
        heightPicker.show();
    }

    private void showAvatarBitmap(Bitmap bm) {
        avatarView.setImageBitmap(bm);
        requestOssToken();
    }

    /**
     * Shows the cropped file at reduced size and starts the upload chain. With inSampleSize 4 the
     * decoder keeps one pixel in four along each side, so a 200 by 200 crop is shown at 50 by 50,
     * one sixteenth of the pixels.
     */
    private void showCroppedImage(final String imaePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4; //1/4 size
        Bitmap bitmap = BitmapFactory.decodeFile(imaePath, options);
        avatarView.setImageBitmap(bitmap);
        requestOssToken();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(true);
        setContentView(R.layout.activity_user_info);

        userService = HttpClient.getInstance().createService(UserApi.class);

        initTitleBar("个人信息");

        initView();

        // The profile is fetched after initView so that the text views exist when showUserInfo
        // fills them.
        loadUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches forResult in pickImage. Only the first selected image is cropped,
        // and a cancelled or empty result does nothing.
        if(requestCode == 1) {
            if(resultCode == Activity.RESULT_OK && data != null) {
                List<Uri> uris = Matisse.obtainResult(data);
                if(uris != null && uris.size() > 0) {
                    startCrop(uris.get(0));
                }
            }
        }

        // Checked independently of the picker result. The crop output path is stored in cropPath
        // before showCroppedImage runs, because the upload needs it.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            Uri resultUri = UCrop.getOutput(data);
            cropPath = resultUri.getPath();
            showCroppedImage(cropPath);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_height:
                showHeightPicker();
                break;
        }
    }

    /**
     * Sends selectedHeight with the token saved in preferences. On success it replaces the
     * session's user info with the returned record and closes the screen; otherwise it shows the
     * server's error text, if any.
     */
    public void saveUserInfo() {
        String token = (String) SharedPrefs.get(getContext(), Constants.KEY_TOKEN, "");
        userService.editUserHeight(token, selectedHeight)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfoResp response) {
                        if("success".equals(response.getStatus())) {
                            UserInfo info = response.getData().getUserinfo();
                            UserSession.getInstance().setUserInfo(info);
                            ToastUtils.showShort("设置成功");
                            finish();
                        } else {
                            if(response.getData() != null && !TextUtils.isEmpty(response.getData().getError())) {
                                ToastUtils.showShort(response.getData().getError());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadUserInfo() {
        // The stored token defaults to an empty string when none is saved, and that value is still
        // sent.
        String token = (String) SharedPrefs.get(getContext(), Constants.KEY_TOKEN, "");
        userService.getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfoResp userInfoResp) {
                        try {
                            // Only a success status updates the screen; exceptions, such as from a
                            // missing data object, are printed by the catch.
                            if ("success".equals(userInfoResp.getStatus())) {
                                UserInfo userInfo = userInfoResp.getData().getUserinfo();
                                showUserInfo(userInfo);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uploads the file at filePath to the bucket under ossDir with the client built in
     * requestOssToken, then records the resulting URL and saves it to the profile.
     */
    public void uploadToOss(String filePath) {
        // Takes the text after the last slash: a path ending in /cache/abc.jpg gives abc.jpg and
        // the object name ossDir/abc.jpg. A path with no slash is used whole, since lastIndexOf
        // returns -1.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        String objectName = ossDir + "/" + fileName;
        PutObjectRequest put = new PutObjectRequest(bucket, objectName, filePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                uploadCount++;
                // The scheme is removed from endpoint so the bucket can be placed in front of it
                // as a subdomain: bucket B and endpoint E give host B.E and path ossDir/fileName,
                // which is then passed through ApiConfig.resolveHost.
                avatarUrl = ApiConfig.resolveHost("http://" + bucket + "." + endpoint.replace("http://","") + "/" + objectName);
                uploadAvatarUrl();
                Log.i("justTest", "success");
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常如网络异常等。
                    clientExcepion.printStackTrace();
                }
                // Service errors are logged with their code and ids; like client errors, they
                // produce no message to the user.
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                Log.i("justTest", "failed");
            }
        });
    }
}
