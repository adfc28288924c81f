/*
 * Drives a blood pressure reading screen where one start button steps through connecting to a
 * Bluetooth cuff, taking a reading and uploading it; the flags measureReady and hasMeasured pick
 * the step on each press. The Bluetooth library's listener callbacks move those flags and rewrite
 * the button and status texts, and a battery report above 3600 is what marks the cuff ready. An
 * upload goes first to putBloodPressure and, only on a "success" status, again as a JSON record to
 * a second receiver URL. Tapping the target row loads interventions into a pick list whose choice
 * sets the intervention id sent with the reading. Unless the "canTo" extra is 1, onCreate hands
 * over to the supplement screen at once and finishes.
 */
package com.syretix.zkjk.ui.examination;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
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

import com.google.gson.Gson;
import com.iknet.iknetbluetoothlibrary.BluetoothManager;
import com.iknet.iknetbluetoothlibrary.MeasurementResult;
import com.syretix.zkjk.R;
import com.syretix.zkjk.UserSession;
import com.syretix.zkjk.data.model.BaseResponse;
import com.syretix.zkjk.data.model.InterventionData;
import com.syretix.zkjk.data.model.InterventionResp;
import com.syretix.zkjk.network.ApiConfig;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.HealthCareApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.examination.e.XueyaRecord;
import com.syretix.zkjk.util.DateUtil;
import com.syretix.zkjk.util.ResourceUtils;
import com.syretix.zkjk.widgets.ListSelectDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class PressureActivity extends BaseActivity {

    private TextView statusView, goalView, selectTargetView;
    private TextView stateView1, stateView2, stateView3;
    private Button startButton;
    private LinearLayout selectTargetLayout;
    /**
     * Sent unchanged as the measure type argument of every putBloodPressure call; nothing in this
     * class changes it.
     */
    private int measureType = 2;
    /**
     * Intervention id sent with the reading; 0 is what the self-test choice in the pick list
     * stores, and also the value when no intervention came in the intent.
     */
    private int interventionId = 0;
    /**
     * Created lazily on the first connect press, so onDestroy checks it for null before stopping
     * it.
     */
    private BluetoothManager bluetoothManager;
    /**
     * Read once when the activity is constructed; null when the device has no Bluetooth adapter,
     * which the start button handles by closing the screen.
     */
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private InterventionData intervention;
    //判断蓝牙测量准备状态
    private boolean measureReady = false;
    /**
     * Set only by a successful reading; while true, disconnects are ignored and the start button
     * uploads instead of measuring.
     */
    private boolean hasMeasured = false;
    private HealthCareApi apiService;
    private ListSelectDialog interventionDialog;
    private int selectedIndex;
    private List<InterventionData> interventionList = new ArrayList<>();
    private List<String> historyTags;
    private String userToken;
    /**
     * Display texts built from the device reading; onActivityResult builds its own local copies
     * instead.
     */
    String szText = "", ssText = "", heartText = "";
    private ProgressDialog progressDialog;
    private AlertDialog.Builder dialogBuilder;
    /**
     * The three reading values are shared by the device callback, the manual-entry result and both
     * uploads, and stay 0 until one of those sets them.
     */
    int diastole; //低压
    int systolic; //高压
    int heartRate; //心率
    /**
     * startSupplement consumes the value 1 once and resets it to 0, so only the automatic call
     * from onCreate is skipped.
     */
    private int skipMode = 0;//为1时跳过补充血压界面

    //蓝牙测量监听
    private BluetoothManager.OnBTMeasureListener measureListener = new BluetoothManager.OnBTMeasureListener() {

        @Override
        public void onMeasureResult(MeasurementResult result) {
            //读取数据成功
            //解析数据

            szText = getResources().getString(R.string.today_pressure_sz);
            // getCheckDiastole is kept as the diastolic and getCheckShrink as the systolic value,
            // and each is also formatted as text into its resource string.
            diastole = result.getCheckDiastole();
            szText = String.format(szText, String.valueOf(result.getCheckDiastole()));
            ssText = getResources().getString(R.string.today_pressure_ss);
            systolic = result.getCheckShrink();
            ssText = String.format(ssText, String.valueOf(result.getCheckShrink()));
            heartText = getResources().getString(R.string.today_pressure_heart);
            heartRate = result.getCheckHeartRate();
            heartText = String.format(heartText, String.valueOf(result.getCheckHeartRate()));


            stateView1.setText(szText);
            stateView2.setText(ssText);
            stateView3.setText(heartText);
            // measureReady had to be true for startMeasure to run, so with this flag set the next
            // button press goes to submitMeasurement.
            hasMeasured = true;
            //完成血压测量
            startButton.setText("同步数据");
            startButton.setBackgroundResource(R.drawable.selector_button);
            startButton.setVisibility(View.VISIBLE);
            statusView.setText("数据读取成功");
        }

        @Override
        public void onRunning(String running) {
            //正在测量
        }

        @Override
        public void onMeasureError() {
            //测量失败
            statusView.setText("测量失败");
            // Clearing both flags sends the next button press back through the connect path rather
            // than straight into another measurement.
            measureReady = false;
            hasMeasured = false;
            startButton.setVisibility(View.VISIBLE);
            startButton.setText("重新测量");
            startButton.setBackgroundResource(R.drawable.selector_red_button);
        }

        @Override
        public void onDisconnected(BluetoothDevice device) {
            //断开链接
            if (hasMeasured) {
                return;
            }
            startButton.setVisibility(View.VISIBLE);
            statusView.setText("断开连接");
            startButton.setText("重新连接");
            startButton.setBackgroundResource(R.drawable.selector_red_button);
            measureReady = false;
            hasMeasured = false;
            progressDialog.dismiss();
        }

        @Override
        public void onFoundFinish(List<BluetoothDevice> deviceList) {
            // Only an empty search result is handled; a non-empty list changes nothing here.
            if (deviceList.size() == 0) {
                statusView.setText("未搜索到设备");
                progressDialog.dismiss();
                measureReady = false;
                hasMeasured = false;
                startButton.setVisibility(View.VISIBLE);
                startButton.setBackgroundResource(R.drawable.selector_red_button);
                startButton.setText("重新连接");
            }
        }

        @Override
        public void onConnected(boolean isConnected, BluetoothDevice device) {
            //连接结果回调
            startButton.setVisibility(View.VISIBLE);
            // The connecting dialog is shown before every connectDevice call, so it exists by the
            // time a connect callback runs.
            progressDialog.dismiss();
            if (isConnected) {
                Toast.makeText(PressureActivity.this, device.getName() + getResources().getString(R.string.was_connected), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(PressureActivity.this, getResources().getString(R.string.unable_to_connect_device) + device.getName(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPower(String power) {
            // The power report, not the connection, is what switches measureReady on.
            checkBattery(power);
        }
    };

    /**
     * Builds the dialog once and reuses it; the same instance is dismissed by the connect,
     * disconnect and search callbacks.
     */
    private void showConnectingDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(PressureActivity.this);
            progressDialog.setIcon(R.mipmap.ic_launcher);
            progressDialog.setTitle("测量");
            progressDialog.setMessage("连接中...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
        }
        progressDialog.show();
    }

    private void connectDevice() {
        statusView.setText("血压计连接中");
        startButton.setVisibility(View.INVISIBLE);
        //连接设备
        if (bluetoothManager.isConnected()) {
            if (!bluetoothManager.isMeasuring()) {
                startButton.setVisibility(View.VISIBLE);
            }
        } else {
            bluetoothManager.startConnect(measureListener);
        }
    }

    private void loadInterventions() {
        String token = readStoredString();
        apiService.getBloodPressure(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InterventionResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InterventionResp responseBody) {
                        // A response arriving after the screen starts finishing is dropped before
                        // it touches the list or the dialog.
                        if (isFinishing()) return;
                        // A null data block keeps the old list and shows no dialog.
                        if (responseBody.getData() == null) {
                            return;
                        }
                        // The dialog is built once with this same list object, so the list is
                        // cleared and refilled in place rather than replaced.
                        interventionList.clear();
                        if (responseBody.getData().getList() != null) {
                            interventionList.addAll(responseBody.getData().getList());
                        }
                        // Status -1 marks this extra last entry as the self-test choice; when the
                        // server sends no items the list holds only this entry.
                        InterventionData data = new InterventionData();
                        data.setStatus(-1);
                        interventionList.add(data);
                        showInterventionDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(PressureActivity.this, "获取干预列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the reading with the intervention id and measure type; hasMeasured stays true whatever
     * happens, so pressing the button again resubmits.
     */
    private void submitMeasurement() {
        // This local token shadows the field of the same name; the field, a formatted time, is
        // passed later as the record date.
        String userToken = readStoredString();
        Observable<BaseResponse> observable = apiService.putBloodPressure(userToken, interventionId, measureType, diastole, systolic, heartRate);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        try {
                            // Only a status equal to "success" triggers the second upload; any
                            // other status shows the server's error text and leaves the button in
                            // place, so a press retries.
                            if ("success".equals(responseBody.status)) {
                                startButton.setVisibility(View.INVISIBLE);
                                statusView.setText("数据同步成功");
                                // The second upload reuses the same three values in a record named
                                // after the logged-in user, sent with the measure-info token and
                                // with the time captured in onCreate as its date.
                                XueyaRecord record = new XueyaRecord();
                                record.setName(UserSession.getInstance().getUserData().getUserinfo().getName());
                                record.getData().setSystolic(systolic);
                                record.getData().setDiastolic(diastole);
                                record.getData().setPulse(heartRate);
                                submitToServer(UserSession.getInstance().getUserData().getMeasureInfo().getToken(), record, PressureActivity.this.userToken);
                            } else {
                                statusView.setText("数据同步失败:" + responseBody.data.error);
                            }
                        } catch (Exception e) {
                            startButton.setText("重新同步");
                            startButton.setBackgroundResource(R.drawable.selector_red_button);
                            statusView.setText("数据同步失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        startButton.setText("重新同步");
                        startButton.setBackgroundResource(R.drawable.selector_red_button);
                        statusView.setText("数据同步失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows a toast and closes the screen only when no adapter exists; with an adapter it does
     * nothing.
     */
    private void checkBluetoothAvailable() {
        if (bluetoothAdapter == null) {
            // 判断本机是否有蓝牙的支持
            Toast.makeText(this, "本机没有找到蓝牙硬件或驱动！", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void checkBattery(String power) {
        // Values above 3600 count as enough charge: "3700" sets measureReady, while "3500" only
        // shows the low-battery text and leaves the button on the connect path; text that is not a
        // number makes Integer.valueOf throw NumberFormatException.
        if (Integer.valueOf(power).intValue() > 3600) {
            //电量正常
            statusView.setText("血压计连接成功");
            measureReady = true;
            startButton.setText("开始测量");
        } else {
            statusView.setText("血压计电量不足,请及时充电");
        }
    }

    private void initView() {
        startButton = findViewById(R.id.btn_startScan);
        stateView1 = findViewById(R.id.tv_pressure_state1);
        stateView2 = findViewById(R.id.tv_pressure_state2);
        stateView3 = findViewById(R.id.tv_pressure_state3);
        statusView = findViewById(R.id.tv_measure_status);
        goalView = findViewById(R.id.tv_select_goal);
        selectTargetView = findViewById(R.id.tv_select_target);
        selectTargetLayout = findViewById(R.id.ll_select_target);

        //连接血压计，测量数据
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags choose the step: not ready connects, ready but unmeasured starts a
                // measurement, and measured uploads.
                if (measureReady == false) {
                    if (bluetoothAdapter == null) {
                        checkBluetoothAvailable();
                        return;
                    }
                    if (!bluetoothAdapter.isEnabled()) {
                        Toast.makeText(PressureActivity.this, "请先打开蓝牙", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //初始化蓝牙
                    if (bluetoothManager == null) {
                        bluetoothManager = BluetoothManager.getInstance(PressureActivity.this);
                        bluetoothManager.initSDK();
                        //判断蓝牙设备
                        checkBluetoothAvailable();
                    }
                    if (bluetoothAdapter.isEnabled()) {
                        showConnectingDialog();
                        connectDevice();
                    } else {
                        bluetoothAdapter.enable();
                        showConnectingDialog();
                        // After asking the adapter to turn on, waits 5000 ms and checks again,
                        // doing nothing if the screen is finishing by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) return;
                                if (!bluetoothAdapter.isEnabled()) {
                                    progressDialog.dismiss();
                                    Toast.makeText(PressureActivity.this, "蓝牙打开失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    connectDevice();
                                }
                            }
                        }, 5000);

                    }
                } else if (hasMeasured == false) {
                    statusView.setText("血压计数据测量中");
                    // The button stays hidden until onMeasureResult or onMeasureError shows it
                    // again.
                    startButton.setVisibility(View.INVISIBLE);
                    //开始测量血压计
                    bluetoothManager.startMeasure();
                } else {
                    submitMeasurement();
                }
            }
        });
        selectTargetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInterventions();
            }
        });
    }

    private void setupManualInput() {
        // Skipped when setBackupView is null; otherwise the view becomes a right-margined
        // manual-entry link that opens the supplement screen.
        if (setBackupView != null) {
            setBackupView.setVisibility(View.VISIBLE);
            setBackupView.setText(ResourceUtils.getString(R.string.input_by_hand));
            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) setBackupView.getLayoutParams();
            param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.rightMargin = 25;
            setBackupView.setLayoutParams(param);
            setBackupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startSupplement(true);
                }
            });
        }
    }

    private void showInterventionDialog() {
        if (interventionDialog == null) {
            interventionDialog = new ListSelectDialog(this, interventionList);
            interventionDialog.setCanceledOnTouchOutside(true);
            interventionDialog.setOnItemSelectListener(new ListSelectDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int index) {
                    selectedIndex = index;
                    // The self-test entry sets the id to 0 and empties the goal text; any other
                    // entry copies its id, title and goal.
                    if (interventionList.get(selectedIndex).getStatus() == -1) {
                        interventionId = 0;
                        selectTargetView.setText("自测");
                        goalView.setText("");
                    } else {
                        if (selectedIndex < interventionList.size()) {
                            interventionId = interventionList.get(selectedIndex).getId();
                        }
                        selectTargetView.setText(interventionList.get(selectedIndex).getFullTitle());
                        goalView.setText(interventionList.get(selectedIndex).getMeasure_goal_format());
                    }
                    interventionDialog.dismiss();
                }
            });
        }
        // A dialog already on screen is dismissed before show, so each tap ends with one freshly
        // shown dialog over the current list.
        if (interventionDialog.isShowing()) {
            interventionDialog.dismiss();
        }
        interventionDialog.show();
    }

    /**
     * Sets the record date, serializes the record with Gson and posts the JSON to the receiver URL
     * resolved through ApiConfig.
     */
    private void submitToServer(String userToken, XueyaRecord record, String date) {
        record.setDate(date);
        Gson jsonHelper = new Gson();
        String json = jsonHelper.toJson(record);
        String url = ApiConfig.resolveHost("http://receiver.example:8080/API/WDReceiver");
        Observable<ResponseBody> observable = apiService.submitDataJson(url, userToken, json);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String resp_str = new String(responseBody.bytes());
                            JSONObject jsonObject = new JSONObject(resp_str);
                            if (jsonObject.toString().contains("result")) {
                                String result = jsonObject.getString("result");
                            }
                            // Any body that parses as a JSON object counts as success; a body that
                            // is not valid JSON lands in the catch and shows the retry button.
                            startButton.setVisibility(View.INVISIBLE);
                            statusView.setText("数据同步成功");
                        } catch (Exception e) {
                            startButton.setText("重新同步");
                            startButton.setBackgroundResource(R.drawable.selector_red_button);
                            statusView.setText("数据同步失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        startButton.setText("重新同步");
                        startButton.setBackgroundResource(R.drawable.selector_red_button);
                        statusView.setText("数据同步失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void finish() {
        // Every finish, including the one in startSupplement, closes without a transition
        // animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Starts the supplement screen with type 4 under request code 1, then finishes this screen;
     * isManual also drops the opening animation.
     */
    void startSupplement(boolean isManual) {
        // With skipMode 1 the first call only resets the flag, so the automatic call from onCreate
        // is skipped while a later manual tap still opens the screen.
        if (skipMode == 1) {
            skipMode = 0;
            return;
        }
        Intent intent = new Intent(this, PressureSplActivity.class);
        intent.putExtra("supplement_type", 4);
        startActivityForResult(intent, 1);
        if (isManual) {
            overridePendingTransition(0, 0);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Missing extras read as 0: a result holding only pressure_ss=120 shows systolic 120 with
        // diastole and heart rate 0, and hasMeasured is not changed here.
        if (requestCode == 1 && data != null) {

            diastole = data.getIntExtra("pressure_sz", 0);
            systolic = data.getIntExtra("pressure_ss", 0);
            heartRate = data.getIntExtra("pressure_heart", 0);
            String szText = String.format(getResources().getString(R.string.today_pressure_sz), String.valueOf(diastole));
            String ssText = String.format(getResources().getString(R.string.today_pressure_ss), String.valueOf(systolic));
            String heartText = String.format(getResources().getString(R.string.today_pressure_heart), String.valueOf(heartRate));
            stateView1.setText(szText);
            stateView2.setText(ssText);
            stateView3.setText(heartText);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure);
        initTitleBar("血压监测");
        // initView runs before the intent is read, so goalView and selectTargetView exist when a
        // passed intervention fills them.
        setupManualInput();
        initView();
        apiService = HttpClient.getInstance().createService(HealthCareApi.class);
        // The field named userToken holds the current formatted time, which becomes the record
        // date in submitToServer.
        userToken = DateUtil.formatNowDateTime();
        String interventionStr = getIntent().getStringExtra("intervention");
        // An intervention passed as JSON preselects the target, goal and id; without it the id
        // stays 0.
        if (!TextUtils.isEmpty(interventionStr)) {
            Gson jsonHelper = new Gson();
            intervention = jsonHelper.fromJson(interventionStr, InterventionData.class);
            goalView.setText(intervention.getMeasure_goal_format());
            selectTargetView.setText(intervention.getFullTitle());
            interventionId = intervention.getId();
        }
        skipMode = getIntent().getIntExtra("canTo", 0);//0弹补充血压界面；1直接进入血压自测界面
        // With the default 0 this opens the supplement screen and finishes this one immediately.
        startSupplement(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁蓝牙
        if (bluetoothManager != null) {
            // Stops and disconnects only when a connect press created the manager.
            bluetoothManager.stopMeasure();
            bluetoothManager.disconnect();
        }
    }

    @Override
    protected void onLeaving() {
        // Returns the last diastole and systolic as text, not ints, with RESULT_CANCELED; heart
        // rate is not included, and unmeasured values go back as "0".
        Intent intent = new Intent();
        intent.putExtra("pressure_sz", String.valueOf(diastole));
        intent.putExtra("pressure_ss", String.valueOf(systolic));
        setResult(RESULT_CANCELED, intent);
    }
}
