/*
 * Runs a Bluetooth scale measurement and uploads the resulting weight. onCreate wires up the views
 * and, unless the launching intent carries canTo=1, hands over at once to WeightSplActivity for
 * manual entry and closes. The scan button has two stages, keyed on measured. Before a reading, it
 * sets up the device manager, confirms with a dialog, starts a scan and arms a 10-second timeout.
 * Once measureCallback has stored a reading in weightValue, the button uploads that value through
 * putWeight. The target row loads interventions into a picker, and the chosen interventionId is
 * sent by syncWeight along with supplementType.
 */
package com.syretix.zkjk.ui.examination;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.quanolin.vtble.VTDevice;
import com.quanolin.vtble.VTDeviceScale;
import com.quanolin.vtble.VTDeviceManager;
import com.quanolin.vtble.VTModelIdentifier;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.InterventionData;
import com.syretix.zkjk.data.model.InterventionResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.HealthCareApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.util.ResourceUtils;
import com.syretix.zkjk.widgets.ListSelectDialog;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Becomes the device manager's listener on the first scan tap; only the advertisement-discovered,
 * service-discovered and disconnected callbacks do anything.
 */
public class WeightActivity extends BaseActivity implements VTDeviceManager.DeviceManagerListener {


    private TextView infoText;
    private TextView stateText;
    private Button scanButton;
    /**
     * Created lazily on the first scan tap and reused afterwards; onDestroy releases it only if it
     * was ever created.
     */
    private VTDeviceManager bleManager;
    /**
     * Fixed profile (age 27, height 175, gender 0), built once together with the manager and
     * handed to the scale after a reading with code 200.
     */
    private JSONObject userInfo;
    /**
     * Emptied before each scan; nothing in this class appends to it.
     */
    private StringBuffer dataBuffer;
    /**
     * Set by whichever discovery callback fired last; that same callback attaches measureCallback,
     * so it is set by the time a reading arrives.
     */
    private VTDeviceScale scale;
    private AlertDialog.Builder dialogBuilder;
    private ProgressDialog progressDialog;
    private List<String> names;

    /**
     * Position last tapped in the picker; because the self-test entry is appended last, the final
     * index means no intervention.
     */
    private int selectedIndex;

    private ListSelectDialog interventionDialog;
    /**
     * The picker dialog is built once over this same list, so clearing and refilling it in
     * loadInterventions changes what the dialog shows.
     */
    private List<InterventionData> interventions = new ArrayList<>();

    private TextView targetText;
    private TextView goalText;
    private LinearLayout targetLayout;

    private InterventionData intervention;

    private HealthCareApi apiService;

    /**
     * Sent as the supplement type with every sync from this screen; nothing here changes it.
     */
    private int supplementType = 2;
    /**
     * Kept as text: filled from the scale's details.weight or from a manual-entry result, parsed
     * with Float.valueOf only in syncWeight, and returned by onLeaving.
     */
    private String weightValue = "0";
    /**
     * 0 means self-test; replaced by the id of an intervention passed in the intent or chosen in
     * the picker.
     */
    private int interventionId = 0;
    /**
     * Switches the scan button from measuring to syncing, and stops the timeout from showing the
     * failure state; set only when a reading containing a weight arrives.
     */
    private boolean measured;

    /**
     * Receives scale results as JSON text, and posts every view update through runOnUiThread. Both
     * branches show the same success state whenever details.weight exists; only code 200 also
     * pushes userInfo back to the scale. Example: {"code":200,"details":{"weight":62.4}} sets
     * weightValue to "62.4" and the button to 同步数据.
     */
    private VTDeviceScale.ScaleDataListener measureCallback = new VTDeviceScale.ScaleDataListener() {
        @Override
        public void onDataAvailable(final String res) {
            super.onDataAvailable(res);
            try {
                final JSONObject result = new JSONObject(res);
                // Text that is not JSON, or has no code key, ends in the JSONException catch and
                // leaves the screen unchanged.
                int code = (int) result.get("code");
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result.has("details")) {
                                JSONObject details = result.optJSONObject("details");
                                if (details.has("weight")) {
                                    String value = getResources().getString(R.string.today_weight);
                                    // Concatenating with an empty string keeps the number's own
                                    // text form, so 62.4 becomes "62.4".
                                    weightValue = details.opt("weight") + "";
                                    String textValue = String.format(value, details.opt("weight"));

                                    stateText.setText(textValue + "");
                                    infoText.setText("体脂称数据测量成功");
                                    scanButton.setVisibility(View.VISIBLE);
                                    scanButton.setText("同步数据");
                                    scanButton.setBackgroundResource(R.drawable.selector_button);
                                    measured = true;
                                    // showProgressDialog runs before any scan, so the dialog
                                    // exists here; dismissing it also makes the pending timeout
                                    // leave this success state alone.
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }
                        }
                    });
                    // Runs on the callback's thread right after the UI update is posted, not after
                    // that update has run.
                    scale.setUserInfo(userInfo);
                } else {
                    // Any other code still counts as a reading if details.weight is present.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result.has("details")) {
                                JSONObject details = result.optJSONObject("details");
                                if (details.has("weight")) {
                                    weightValue = details.opt("weight") + "";
                                    String textValue = String.format(getResources().getString(R.string.today_weight), details.opt("weight"));
                                    stateText.setText(textValue);
                                    infoText.setText("体脂称数据测量成功");
                                    scanButton.setVisibility(View.VISIBLE);
                                    scanButton.setBackgroundResource(R.drawable.selector_button);
                                    scanButton.setText("同步数据");
                                    measured = true;
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRssiReceived(int i) {
            super.onRssiReceived(i);
        }
    };


    /**
     * Builds the dialog once and reuses it. Because it is cancelable, the user can close it, and
     * the timeout then finds it not showing and makes no changes.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIcon(R.mipmap.ic_launcher);
            progressDialog.setTitle("测量");
            progressDialog.setMessage("测量中...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
        }
        progressDialog.show();
    }

    /**
     * Hides the scan button while measuring. After 10000 ms it shows the 重新测量 retry state, but
     * only if no reading arrived, the activity is not finishing and the progress dialog is still
     * up.
     */
    private void startMeasureTimeout() {
        infoText.setText("体重秤数据测量中");
        scanButton.setVisibility(View.INVISIBLE);

        // Handler() binds to the calling thread's looper; both callers run on the main thread, so
        // the runnable does too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!measured)
                    if (!isFinishing()) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            scanButton.setVisibility(View.VISIBLE);
                            scanButton.setText("重新测量");
                            infoText.setText("连接失败");
                            scanButton.setBackgroundResource(R.drawable.selector_red_button);
                        }

                    }
            }
        }, 10000);
    }

    /**
     * Fetches the user's interventions and opens the picker. A null data object leaves both the
     * list and the picker untouched; a null inner list still yields the single self-test entry.
     */
    private void loadInterventions() {
        String token = readStoredString();

        apiService.getWeight(token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<InterventionResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(InterventionResp responseBody) {
                        // A response that arrives while the screen is finishing is dropped, so no
                        // dialog opens on a closing activity.
                        if (isFinishing()) return;
                        if (responseBody.getData() == null) return;
                        interventions.clear();
                        if (responseBody.getData().getList() != null) {
                            interventions.addAll(responseBody.getData().getList());
                        }
                        // A blank entry with status -1 is appended last as the self-test choice;
                        // with two server items the list holds three, and index 2 means self-test.
                        InterventionData interventionData = new InterventionData();
                        interventionData.setStatus(-1);
                        interventions.add(interventionData);
                        showInterventionPicker();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(WeightActivity.this, "获取干预列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uploads weightValue under interventionId and supplementType. The body is read and parsed on
     * the main thread in onNext; both a parse failure and a transport error show the same retry
     * state.
     */
    private void syncWeight() {
        String token = readStoredString();
        // Float.valueOf runs before the request is built, so weightValue must hold numeric text
        // such as "62.4".
        apiService.putWeight(token, interventionId, supplementType, Float.valueOf(weightValue))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String body = new String(responseBody.bytes());
                            JSONObject jsonObject = new JSONObject(body);
                            // Only a "success" status counts. Any other body leaves the screen
                            // unchanged with no message; a parse error shows the retry state.
                            if ("success".equals(jsonObject.optString("status"))) {
                                infoText.setText("体重秤数据同步成功");
                                // Hiding the button stops a second upload of the same reading from
                                // this screen.
                                scanButton.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            showSyncFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showSyncFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /** The retry state: says the upload failed and offers the button again as 重新同步. */
    private void showSyncFailed() {
        infoText.setText("体重秤数据同步失败");
        scanButton.setText("重新同步");
        scanButton.setBackgroundResource(R.drawable.selector_red_button);
    }

    /**
     * Turns the base activity's setBackupView into a wrap-content button with the input_by_hand
     * label and a 25 px right margin; tapping it opens manual entry with no transition animation.
     * Does nothing when the layout has no such view.
     */
    private void initInputButton() {
        if (setBackupView != null) {
            setBackupView.setVisibility(View.VISIBLE);
            setBackupView.setText(ResourceUtils.getString(com.syretix.zkjk.R.string.input_by_hand));
            // The cast assumes the view's parent supplies margin-aware layout params.
            ViewGroup.MarginLayoutParams buttonLp = (ViewGroup.MarginLayoutParams) setBackupView.getLayoutParams();
            buttonLp.width = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
            buttonLp.rightMargin = 25;
            setBackupView.setLayoutParams(buttonLp);
            setBackupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openWeightSplActivity(true);
                }
            });
        }
    }

    @Override
    public void onDeviceServiceDiscovered(VTDevice vtDevice) {
        // The cast assumes every device reported here is a VTDeviceScale.
        scale = (VTDeviceScale) vtDevice;
        scale.setScaleDataListener(measureCallback);
    }

    @Override
    public void onScanStart() {
    }

    @Override
    public void onDeviceDiscovered(VTDevice vtDevice) {
    }

    @Override
    public void onScanStop() {

    }

    @Override
    public void onDeviceDisconnected(VTDevice vtDevice) {
        // Only the status text changes; the progress dialog and the pending timeout carry on.
        infoText.setText("体重秤断开连接");
    }

    @Override
    public void onDeviceAdvDiscovered(VTDevice vtDevice) {
        // Same binding as onDeviceServiceDiscovered, so whichever of the two fires, the scale
        // reports to measureCallback.
        scale = (VTDeviceScale) vtDevice;
        scale.setScaleDataListener(measureCallback);
    }

    @Override
    public void onDeviceConnected(VTDevice vtDevice) {

    }

    @Override
    public void onDeviceConnectFailed(VTDevice vtDevice) {

    }

    @Override
    public void onDeviceConnecting(VTDevice vtDevice) {

    }

    /**
     * Builds the dialog once over the shared interventions list, then dismisses and re-shows it,
     * so a repeated load shows the refreshed list. An entry with status -1 is the appended
     * self-test choice and maps to interventionId 0; any other entry supplies its own id and full
     * title.
     */
    private void showInterventionPicker() {
        if (interventionDialog == null) {
            interventionDialog = new ListSelectDialog(this, interventions);
            interventionDialog.setCanceledOnTouchOutside(true);
            interventionDialog.setOnItemSelectListener(new ListSelectDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int pos) {
                    selectedIndex = pos;
                    if (interventions.get(selectedIndex).getStatus() == -1) {
                        interventionId = 0;
                        targetText.setText("自测");
                    } else {
                        if (selectedIndex < interventions.size())
                            interventionId = interventions.get(selectedIndex).getId();
                        targetText.setText(interventions.get(selectedIndex).getFullTitle());
                    }
                    interventionDialog.dismiss();
                }
            });
        }
        if (interventionDialog.isShowing()) {
            interventionDialog.dismiss();
        }
        interventionDialog.show();
    }

    /**
     * 转至手动输入体重页面
     */
    void openWeightSplActivity(boolean isAction) {
        if (skipFlag == 1) {
            skipFlag = 0;
            return;
        }
        Intent it = new Intent(this, WeightSplActivity.class);
        it.putExtra("supplement_type", 2);
        startActivityForResult(it, 1);
        if (isAction) {
            overridePendingTransition(0, 0);
        }
        // Closing here lets the manual screen take this one's place in the back stack.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            weightValue = data.getStringExtra("weight_value");
            String value = getResources().getString(R.string.today_weight);
            String textValue = String.format(value, weightValue);
            stateText.setText("" + textValue);

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight);

        infoText = findViewById(R.id.tv_weight_info);
        stateText = findViewById(R.id.tv_weight_state);
        targetText = findViewById(R.id.tv_select_target);
        goalText = findViewById(R.id.tv_select_goal);
        targetLayout = findViewById(R.id.ll_select_target);
        dataBuffer = new StringBuffer();
        apiService = HttpClient.getInstance().createService(HealthCareApi.class);
        targetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadInterventions();
            }
        });

        scanButton = findViewById(R.id.btn_startScan);
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // measured decides the button's role: upload the existing reading, or start a new
                // measurement.
                if (measured) {
                    //同步数据
                    syncWeight();
                } else {
                    //判断蓝牙是否打开
                    if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                        Toast.makeText(WeightActivity.this, "请先打开蓝牙", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The manager is configured, and given this activity as its listener, only
                    // once; later taps reuse it and the same userInfo.
                    if (bleManager == null) {
                        bleManager = VTDeviceManager.getInstance();
                        bleManager.setKey("YOUR_VTBLE_APP_KEY");
                        bleManager.init(WeightActivity.this);
                        bleManager.setDeviceManagerListener(WeightActivity.this);
                        //扫描时存储用户信息
                        userInfo = new JSONObject();
                        try {
                            userInfo.put("age", 27);
                            userInfo.put("height", 175);
                            userInfo.put("gender", 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    dialogBuilder = new AlertDialog.Builder(WeightActivity.this).setIcon(R.mipmap.ic_launcher).setTitle("提醒")
                            .setMessage("请站好之后点击测量").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // If isBluetoothEnabled() reports false, Bluetooth is switched on and
                            // the check repeats after 3000 ms.
                            if (bleManager.isBluetoothEnabled()) {
                                ArrayList<VTModelIdentifier> userInfoList = new ArrayList<>();
                                userInfoList.add(new VTModelIdentifier(
                                        (byte) 1,
                                        (byte) 3,
                                        (byte) 12,
                                        (byte) 15
                                ));
                                // disconnectAll drops any device from an earlier attempt before
                                // startScan gets 30 and the one-item identifier list; the buffer
                                // and the timeout then restart for this attempt.
                                bleManager.disconnectAll();
                                bleManager.startScan(30, userInfoList);
                                dataBuffer.delete(0, dataBuffer.length());
                                showProgressDialog();
                                startMeasureTimeout();
                            } else {
                                // enable() only asks for the switch. The progress dialog shows
                                // during the wait, and the timeout starts only once Bluetooth is
                                // confirmed on.
                                BluetoothAdapter.getDefaultAdapter().enable();
                                showProgressDialog();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Does nothing if the user has left the screen during the
                                        // wait.
                                        if (isFinishing()) return;
                                        if (!bleManager.isBluetoothEnabled()) {
                                            progressDialog.dismiss();
                                            Toast.makeText(WeightActivity.this, "蓝牙打开失败", Toast.LENGTH_SHORT).show();
                                        } else {
                                            ArrayList<VTModelIdentifier> userInfoList = new ArrayList<>();
                                            userInfoList.add(new VTModelIdentifier(
                                                    (byte) 1,
                                                    (byte) 3,
                                                    (byte) 12,
                                                    (byte) 15
                                            ));
                                            bleManager.disconnectAll();
                                            bleManager.startScan(30, userInfoList);
                                            dataBuffer.delete(0, dataBuffer.length());
                                            startMeasureTimeout();
                                        }
                                    }
                                }, 3000);

                            }
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    dialogBuilder.create().show();
                }
            }
        });

        setTitleText("体重监测");

        initInputButton(); // 手动输入按钮
        // 从外面获取 intervention
        String data = getIntent().getStringExtra("intervention");
        if (!TextUtils.isEmpty(data)) {
            intervention = new Gson().fromJson(data, InterventionData.class);
            goalText.setText(intervention.getMeasure_goal_format());
            targetText.setText(intervention.getFullTitle());
            interventionId = intervention.getId();
        }
        // canTo=1 marks a launch from the manual screen's test button; any other value makes the
        // next line leave for manual entry.
        skipFlag = getIntent().getIntExtra("canTo", 0);
        openWeightSplActivity(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bleManager != null) {
            bleManager.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A value of 1 suppresses exactly one redirect in openWeightSplActivity; the flag is reset to
     * 0 once it has been used.
     */
    private int skipFlag = 0;

    @Override
    protected void onLeaving() {
        Intent intent = new Intent();
        intent.putExtra("weight_value", String.valueOf(weightValue));
        setResult(0, intent);
    }
}
