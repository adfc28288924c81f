/*
 * Shows today's step count and heart rate for a bound BLE watch, or values entered by hand on a
 * supplement screen, and uploads them to the server. onCreate reads the saved device binding and
 * the launch extras, then may hand off at once to the device list or the supplement screen. The
 * search button moves through three states: search and connect, then a first read that registers a
 * live heart-rate listener and polls step data every minute, then uploading stepsToday and
 * heartToday. A second chain, requestBpmData to uploadAllBpm to uploadBpmEntry, fills bpmDataMap
 * per day and posts one JSON record per day. Counters and flags on the instance decide when the
 * progress dialog closes.
 */
package com.syretix.zkjk.ui.examination;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.BluetoothLERequest;
import com.zalvelio.sportwatch.ble.BluetoothLERequestExt;
import com.zalvelio.sportwatch.ble.action.bpm.entity.FileBPMDataHolder;
import com.zalvelio.sportwatch.ble.action.bpm.entity.FileBPMNameHolder;
import com.zalvelio.sportwatch.ble.action.step.entity.FileStepCountDataHolder;
import com.zalvelio.sportwatch.ble.action.step.entity.FileStepDataHolder;
import com.zalvelio.sportwatch.ble.action.step.entity.FileStepSummaryHolder;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleProgressListener;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;
import com.zalvelio.sportwatch.ble.callback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.callback.OnHeartRateListener;
import com.zalvelio.sportwatch.ble.callback.OnSyncTimeListener;
import com.google.gson.Gson;
import com.syretix.zkjk.R;
import com.syretix.zkjk.UserSession;
import com.syretix.zkjk.data.model.InterventionData;
import com.syretix.zkjk.data.model.InterventionResp;
import com.syretix.zkjk.network.ApiConfig;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.HealthCareApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.mine.devices.MyDevicesActivity;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.ResourceUtils;
import com.syretix.zkjk.util.ShareUtils;
import com.syretix.zkjk.util.SharedPrefs;
import com.syretix.zkjk.widgets.ListSelectDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SportActivity extends BaseActivity {

    private TextView heartText, stepText, connectInfoText, targetText, goalText;
    private Button searchButton;
    private TextView dataFormText;
    private boolean hasDevice;
    /**
     * Set in both branches of the BPM name-list callback, so after the first read the button
     * always goes to upload.
     */
    private boolean heartRateLoaded;
    private LinearLayout targetLayout;
    private HealthCareApi healthApi;
    private InterventionData intervention;
    /**
     * Zero means self-test with no intervention; it is sent as is to putExerciseSteps.
     */
    private int interventionId = 0;
    private boolean pendingFlag;
    /**
     * From the "selected" extra; when it is 0, onCreate opens the supplement screen straight away.
     */
    private int selectedFlag = 0;
    /**
     * Created in initView; shown by button clicks and dismissed by the BLE and network callbacks.
     */
    private ProgressDialog progressDialog;
    private boolean syncing;
    /**
     * Holds the saved binding value, which the search listener compares against each result's
     * name.
     */
    private String deviceAddress;
    private int syncedBpmCount;
    private String createDate;
    private StringBuilder heartDateBuilder, stepDateBuilder, maxRateBuilder, syncTimeBuilder;
    private String unusedText;
    /**
     * Becomes true only when connectDevice reports state 0; the button click and the search
     * timeout both branch on it.
     */
    private boolean connected;
    /**
     * Counts upload responses; matching bpmDataMap.size() marks the last one and closes the
     * dialog.
     */
    private int uploadedCount;
    private int stepSyncedCount;
    private List<FileStepSummaryHolder> stepSummaries = new ArrayList<>();
    private List<FileStepSummaryHolder> pendingStepSummaries = new ArrayList<>();
    private List<FileBPMNameHolder> bpmNames = new ArrayList<>();
    private List<FileBPMNameHolder> pendingBpmNames = new ArrayList<>();
    /**
     * Keyed by the day string of each file; the upload JSON looks up steps and heart data for the
     * same day under that key.
     */
    private HashMap<String, FileStepDataHolder> stepDataMap = new HashMap<>();
    private HashMap<String, FileStepCountDataHolder> stepCountDataMap = new HashMap<>();
    /**
     * Only days whose heart data holds a non-zero rate are put here, so its size is the number of
     * uploads.
     */
    private HashMap<String, FileBPMDataHolder> bpmDataMap = new HashMap<>();
    private boolean readingSteps = true;
    /**
     * Made during construction on the main thread, so periodicSyncTask runs there; its callbacks
     * are removed in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Bound to the main looper so that callbacks from the BLE library can post UI work such as
     * toasts.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private String lastUpdatedTime;
    /**
     * Resolved once, when the class loads, through ApiConfig.resolveHost.
     */
    private static final String uploadUrl = ApiConfig.resolveHost("http://www.upload-server.example:8080/api/WDReceiver");
    /**
     * Sent unchanged as the data type argument of putExerciseSteps.
     */
    private int dataType = 2;

    /**
     * Rebuilt on every load, with a sentinel item of status -1 appended last to stand for
     * self-test.
     */
    private List<InterventionData> interventionList = new ArrayList<>();
    /**
     * Created lazily once around interventionList, so later reloads change the same list that the
     * dialog shows.
     */
    private ListSelectDialog interventionDialog;
    private int selectedIndex;
    /**
     * Fetches the interventions for the stored user id on the io scheduler, handles the result on
     * the main thread, and opens the selection dialog when it succeeds.
     */
    private void loadInterventions() {
        String uid = readStoredString();
        healthApi.getExerciseSteps(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InterventionResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InterventionResp list) {
                        // The response can come back after the screen has closed; showing a dialog
                        // then would use a dead window.
                        if (isFinishing()) return;
                        if (list.getData() == null) {
                            return;
                        }
                        // Clears before adding, so a reload replaces the old entries instead of
                        // piling up after the sentinel.
                        interventionList.clear();
                        if (list.getData().getList() != null) {
                            interventionList.addAll(list.getData().getList());
                        }
                        // Even with no server entries the dialog gets this one item; picking it
                        // resets interventionId to 0.
                        InterventionData item = new InterventionData();
                        item.setStatus(-1);
                        interventionList.add(item);
                        showInterventionDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(SportActivity.this, "获取干预列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Flattens the package map, indexes "0" to "239", into two comma-joined strings of equal
     * length, one rate and one timestamp per entry, with time moving 20 s per entry. For example,
     * date T with entries 72 and 75 in package "0" gives rate "72,75" and time
     * "fmt(T),fmt(T+20s)". Missing packages add nothing and do not move the clock.
     */
    private JSONObject buildHeartJson(FileBPMDataHolder holder) {
        JSONObject heartJson = new JSONObject();
        try {
            StringBuilder timeBuilder = new StringBuilder();
            StringBuilder rateBuilder = new StringBuilder();
            // Milliseconds; it is divided by 1000 below because formatTimestamp is given seconds.
            long time = holder.getNameHolder().getDate().getTime();
            HashMap map = holder.getPackageMap();
            for (int i = 0; i < 240; i++) {
                List<Integer> item = (List<Integer>) map.get("" + i);
                if (item != null) {
                    for (int j = 0; j < item.size(); j++) {
                        rateBuilder.append(item.get(j).intValue());
                        rateBuilder.append(",");
                        timeBuilder.append(ShareUtils.formatTimestamp(time / 1000, null));
                        timeBuilder.append(",");
                        time += 20000;
                    }
                }
            }
            // The loop leaves a comma after every value, so one trailing comma is cut from each
            // string.
            heartJson.put("time", trimTrailingComma(timeBuilder.toString()));
            heartJson.put("rate", trimTrailingComma(rateBuilder.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return heartJson;
    }

    /**
     * Turns seconds into "HHMM", e.g. 3900 gives 1 hour and 5 minutes, so "0105"; zero or negative
     * gives "0000".
     */
    private String formatHourMinute(int seconds) {
        if (seconds <= 0) {
            return "0000";
        }
        StringBuffer buffer = new StringBuffer();
        int hours = seconds / 3600;
        int minutes = (seconds / 60) % 60;
        if (hours < 10) {
            buffer.append("0");
        }
        buffer.append(hours);
        if (minutes < 10) {
            buffer.append("0");
        }
        buffer.append(minutes);
        return buffer.toString();
    }

    /**
     * Called every minute by periodicSyncTask; on a good, non-empty result it replaces
     * stepSummaries and reads data only for the last summary in the list.
     */
    private void requestStepSummaries() {
        BluetoothLERequest.requestStepSummaryList(false, new OnBleRequestCallback<List<FileStepSummaryHolder>>() {
            @Override
            public void onResult(int code, List<FileStepSummaryHolder> summaries) {
                if (code == 0 && summaries != null && !summaries.isEmpty()) {
                    stepSummaries.clear();
                    stepSummaries.addAll(summaries);
                    readingSteps = true;
                    FileStepSummaryHolder summary = summaries.get(summaries.size() - 1);
                    requestStepData(summary);
                }
            }
        });
    }

    /**
     * The progress listener does nothing; only a result with code 0 reaches onStepDataLoaded and
     * the step display.
     */
    private void requestStepData(FileStepSummaryHolder holder) {
        BluetoothLERequest.requestStepData(holder, false, new OnBleRequestCallback<FileStepDataHolder>() {
            @Override
            public void onResult(int code, FileStepDataHolder data) {
                if (code == 0) {
                    onStepDataLoaded(data);
                }
            }
        }, new OnBleProgressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progressValue) {

            }

            @Override
            public void onFinish(boolean finished) {

            }
        });
    }

    /**
     * Adds every entry in packages "0" to "79" of the step data map; missing packages count as
     * zero. An exception inside the loop is printed and the sum reached so far is returned.
     */
    private int sumSteps(FileStepDataHolder data) {
        HashMap map = data.getDataMap();
        int total = 0, firstMinutes = -1;
        try {
            for (int i = 0; i < 80; i++) {
                List<Integer> item = (List<Integer>) map.get("" + i);
                if (item != null) {
                    for (int j = 0; j < item.size(); j++) {
                        int steps = item.get(j);
                        total += steps;
                        if (steps > 0 && firstMinutes == -1) {
                            firstMinutes = i * 18 + j;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    /**
     * Turns seconds into "MMSS", e.g. 125 gives "0205"; zero or negative gives "0000".
     */
    private String formatMinuteSecond(int seconds) {
        if (seconds <= 0) {
            return "0000";
        }
        StringBuffer buffer = new StringBuffer();
        int minutes = seconds / 60;
        int sec = seconds % 60;
        if (minutes < 10) {
            buffer.append("0");
        }
        buffer.append(minutes);
        if (sec < 10) {
            buffer.append("0");
        }
        buffer.append(sec);
        return buffer.toString();
    }

    /**
     * Kept in a field so that it can be unregistered before it is replaced and again in onDestroy.
     */
    private OnHeartRateListener heartRateListener;

    /**
     * Removes any earlier listener first, so repeated calls never leave two listeners updating
     * heartText.
     */
    private void listenHeartRate() {
        if (heartRateListener != null) {
            BLEManager.getInstance().removeHeartRateListener(heartRateListener);
        }
        heartRateListener = new OnHeartRateListener() {

            @Override
            public void onHeartRate(BluetoothDeviceSearchResult device, int rate) {
                try {
                    // Once the activity is finishing, the listener removes itself instead of
                    // touching views.
                    if (SportActivity.this != null && !SportActivity.this.isFinishing()) {
                        if (heartText != null) {
                            showHeartRate(rate);
                        }
                    } else {
                        BLEManager.getInstance().removeHeartRateListener(this);
                    }
                } catch (Exception e) {
                }
            }
        };
        BLEManager.getInstance().addHeartRateListener(heartRateListener);
    }

    /**
     * Loads the BPM file names once after connecting; on success the names are added to bpmNames,
     * which is not cleared, and the button is relabelled for sync.
     */
    private void requestBpmNames() {
        BluetoothLERequest.requestBpmNameList(new OnBleRequestCallback<List<FileBPMNameHolder>>() {

            @Override
            public void onResult(int code, List<FileBPMNameHolder> data) {
                if (code == 0) {
                    SportActivity.this.bpmNames.addAll(data);
                    readingSteps = false;
                    searchButton.setText("同 步");
                } else {
                    connectInfoText.setText("心率数据读取异常");
                }
                heartRateLoaded = true;
                // Closes the dialog opened by the first-read click, whether or not the request
                // worked.
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Adds up steps with the same walk over packages "0" to "79" as sumSteps, then shows the total
     * through showSteps, which also stores it as stepsToday for upload.
     */
    private void onStepDataLoaded(FileStepDataHolder data) {
        data.getSummary().getFileDate();
        data.getSummary().getSequence();
        HashMap map = data.getDataMap();
        int total = 0;
        int firstMinutes = -1;

        try {
            for (int i = 0; i < 80; i++) {
                List<Integer> item = (List<Integer>) map.get("" + i);
                if (item != null) {
                    for (int j = 0; j < item.size(); j++) {
                        int itemSteps = item.get(j);
                        total += itemSteps;
                        if (itemSteps > 0 && firstMinutes == -1) {
                            firstMinutes = i * 18 + j;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showSteps(total);
    }

    /**
     * Sends the last shown stepsToday and heartToday, whether they came from the watch or from
     * manual entry, together with the chosen intervention id and dataType.
     */
    private void uploadSportData() {
        String uid = readStoredString();
        healthApi.putExerciseSteps(uid, interventionId, dataType, stepsToday, heartToday)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Reads the whole body; a status other than "success" shows no toast,
                            // while a read or parse error shows the failure toast.
                            String json = new String(value.bytes());
                            JSONObject result = new JSONObject(json);
                            if ("success".equals(result.optString("status"))) {
                                Toast.makeText(getApplicationContext(), "上传成功", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Drops exactly one trailing comma: "72,75," becomes "72,75", and a string without one is
     * returned as is.
     */
    private String trimTrailingComma(String input) {
        int len = input.length();
        if (",".equals(input.substring(len - 1, len))) {
            return input.substring(0, len - 1);
        } else {
            return input;
        }
    }

    /**
     * Handles search events by code: 1 carries a found device, while -2 and 2 end the search,
     * dismiss the dialog and may report failure.
     */
    private OnBluetoothDeviceSearchListener deviceSearchListener = new OnBluetoothDeviceSearchListener() {

        @Override
        public void onSearchResult(final int code, final BluetoothDeviceSearchResult result) {
            switch (code) {
                case 1:
                    // Only the device whose name matches the saved value is connected; search
                    // stops first so that no further results arrive while connecting.
                    if (result != null && TextUtils.equals(result.getName(), deviceAddress)) {
                        BLEManager.getInstance().stopSearch();
                        connectDevice(result);
                    }
                    break;
                case -2:
                    progressDialog.dismiss();
                    BLEManager.getInstance().stopSearch();
                    Toast.makeText(SportActivity.this, "蓝牙打开失败", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    progressDialog.dismiss();
                    BLEManager.getInstance().stopSearch();
                    // A connection may already have succeeded, so failure is reported and the
                    // button reset only when connected is still false.
                    if (!connected) {
                        Toast.makeText(SportActivity.this, "连接失败", Toast.LENGTH_LONG).show();
                        searchButton.setText("去绑定");
                    }
                    break;
            }
        }
    };

    /**
     * Registers deviceSearchListener with the BLE manager; any exception is printed and the screen
     * stays as it is.
     */
    private void startDeviceSearch() {
        try {
            BLEManager.getInstance().addSearchListener(deviceSearchListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The latest values shown on screen; uploadSportData sends these two.
     */
    private int stepsToday, heartToday;
    /**
     * Fills the today_steps string resource with the count and records it for upload.
     */
    private void showSteps(int steps) {
        String stepText = String.format(getResources().getString(R.string.today_steps), steps);
        stepsToday = steps;
        this.stepText.setText(stepText);
    }

    /**
     * Fills the today_xl string resource with the rate and records it for upload.
     */
    private void showHeartRate(int rate) {
        String heartText = String.format(getResources().getString(R.string.today_xl), rate);
        heartToday = rate;
        this.heartText.setText(heartText);
    }

    /**
     * From the "canTo" extra: when it is 1 and no device is bound, onCreate routes to the device
     * list; openSupplement clears it instead of opening the supplement screen.
     */
    private int canTo = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport);
        canTo = getIntent().getIntExtra("canTo", 0);
        selectedFlag = getIntent().getIntExtra("selected", 0);
        targetText = findViewById(R.id.tv_select_target);
        targetLayout = findViewById(R.id.ll_select_target);
        goalText = findViewById(R.id.tv_select_goal);
        targetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInterventions();
            }
        });
        healthApi = HttpClient.getInstance().createService(HealthCareApi.class);
        initTitleBar("运动监测");
        setupManualInput();
        initView();

        // An empty binding means no watch; with canTo 1 the user is sent to bind one and this
        // screen finishes.
        deviceAddress = getSavedDeviceAddress();
        if (!TextUtils.isEmpty(deviceAddress)) {
            hasDevice = true;
            onLoadComplete();
        } else {
            hasDevice = false;
            if (canTo == 1) {
                openDevices();
            }
        }
        // A Gson-encoded intervention from the caller fills in the goal, the title and
        // interventionId.
        String content = getIntent().getStringExtra("intervention");
        if (!TextUtils.isEmpty(content)) {
            Gson gson = new Gson();
            intervention = gson.fromJson(content, InterventionData.class);
            goalText.setText(intervention.getMeasure_goal_format());
            targetText.setText(intervention.getFullTitle());
            interventionId = intervention.getId();
        }
        // Only "selected" 0 makes the screen open manual entry on start.
        if (selectedFlag == 0) {
            openSupplement(false);
        }
    }

    /**
     * With canTo 1 it only clears the flag and returns. Otherwise it starts the supplement screen
     * with request code 1 and finishes this activity; a click suppresses the transition animation.
     */
    void openSupplement(boolean isClick) {
        //canTo为1时只重置标记，不打开补录页面
        if (canTo == 1) {
            canTo = 0;
            return;
        }
        Intent supplementIntent = new Intent(this, SportSplActivity.class);
        supplementIntent.putExtra("supplement_type", 1);
        startActivityForResult(supplementIntent, 1);

        if (isClick) {
            overridePendingTransition(0, 0);
        }
        finish();
    }

    /**
     * Stops search, unregisters both listeners and drops the minute poll, so no BLE callback or
     * timer keeps using this activity after it is gone.
     */
    @Override
    protected void onDestroy() {
        BLEManager.getInstance().stopSearch();
        BLEManager.getInstance().removeSearchListener(deviceSearchListener);
        if (heartRateListener != null) {
            BLEManager.getInstance().removeHeartRateListener(heartRateListener);
        }
        handler.removeCallbacks(periodicSyncTask);
        super.onDestroy();
    }

    /**
     * Builds the dialog on first use, dismisses it if it is already open, then shows it again over
     * the current list.
     */
    private void showInterventionDialog() {
        if (interventionDialog == null) {
            interventionDialog = new ListSelectDialog(this, interventionList);
            interventionDialog.setCanceledOnTouchOutside(true);
            interventionDialog.setOnItemSelectListener(new ListSelectDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    selectedIndex = position;
                    // The sentinel item means self-test: the id goes back to 0 and the label is
                    // set by hand.
                    if (interventionList.get(selectedIndex).getStatus() == -1) {
                        interventionId = 0;
                        targetText.setText("自测");
                    } else {
                        // The id is updated only for a position inside the list; the title is
                        // still read from that position.
                        if (selectedIndex < interventionList.size()) {
                            interventionId = interventionList.get(selectedIndex).getId();
                        }
                        targetText.setText(interventionList.get(selectedIndex).getFullTitle());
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

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the bound device with a default of "", so an empty result means no binding.
     */
    protected String getSavedDeviceAddress() {
        return (String) SharedPrefs.get(this.getContext(), Constants.KEY_SPORT_DEVICE_BIND, "");
    }

    private void onLoadComplete() {
    }

    /**
     * When setBackupView is present it becomes a wrap-content manual-entry button that opens the
     * supplement screen with no transition.
     */
    private void setupManualInput() {
        if (setBackupView != null) {
            setBackupView.setVisibility(View.VISIBLE);
            setBackupView.setText(ResourceUtils.getString(R.string.input_by_hand));
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) setBackupView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.rightMargin = 25;
            setBackupView.setLayoutParams(params);


            setBackupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSupplement(true);
                }
            });
        }
    }
    /**
     * Passes canTo on to the device list and finishes this screen.
     */
    private void openDevices() {
        Intent intent = new Intent(this, MyDevicesActivity.class);
        intent.putExtra("canTo", canTo);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Finds the views, wires the three-state search button and builds the shared progress dialog.
     */
    private void initView() {
        heartText = findViewById(R.id.tv_heart);
        stepText = findViewById(R.id.tv_step);
        connectInfoText = findViewById(R.id.tv_connect_info);
        searchButton = findViewById(R.id.btn_startSearch);
        dataFormText = findViewById(R.id.tv_data_form);

        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The button acts by state: not connected means search and connect; connected
                // without heart data means a first read; after that a click uploads.
                if (!connected) {
                    progressDialog.show();
                    connectInfoText.setText("设备连接中");
                    startDeviceSearch();
                    // Timeout check: if 10 s later there is still no connection and the dialog is
                    // still up, the button is reset for another attempt.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            //10s之后未连接上的重置button状态
                            if (!connected && !isFinishing() && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                searchButton.setVisibility(View.VISIBLE);
                                searchButton.setText("重新连接");
                                connectInfoText.setText("连接失败");
                                searchButton.setBackgroundResource(R.drawable.selector_red_button);
                            }
                        }
                    }, 10 * 1000);
                } else {
                    // First read after connecting: load the BPM names, start live heart rate, and
                    // start step polling, which posting runs at once and then every 60 s.
                    if (!heartRateLoaded) {
                        progressDialog.show();
                        requestBpmNames();
                        listenHeartRate();
                        handler.post(periodicSyncTask);
                    } else {
                        // Later clicks upload the values currently on screen.
                        progressDialog.show();
                        uploadSportData();
                    }
                }
            }
        });

        // Built before any click can show it; the user can cancel it by touching outside it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("提示");
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("正在连接，请稍后···");
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(true);

        dataFormText.setText("本次数据来自宜准手表");
    }

    /**
     * Builds one day's upload record. The createDate parameter is the map key used to find that
     * day's steps and heart data, while the record's createDate field is set from the instance
     * field, which uploadAllBpm sets to the upload time.
     */
    private JSONObject buildUploadJson(String createDate, String name) {
        JSONObject root = new JSONObject();
        try {
            root.put("dataCode", "jibu_rate1");
            root.put("patientId", name);

            JSONObject dataRecord = new JSONObject();
            FileStepDataHolder stepData = stepDataMap.get(createDate);

            dataRecord.put("stepsTotal", "" + sumSteps(stepData));
            dataRecord.put("createDate", this.createDate);
            dataRecord.put("heartratedata", buildHeartJson(bpmDataMap.get(createDate)));
            root.put("dataRecord", dataRecord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root;
    }

    /**
     * Connects to the found device. On state 0 it starts a time sync, marks the screen connected
     * and relabels the button for reading; otherwise it offers a reconnect. Either way the dialog
     * closes.
     */
    private void connectDevice(BluetoothDeviceSearchResult device) {
        BLEManager.getInstance().connectDevice(device, new OnDeviceConnectListener() {

            @Override
            public void onConnectResult(int state, BluetoothDeviceSearchResult result) {
                if (state == 0) {
                    BluetoothLERequestExt.syncTime(true, new OnSyncTimeListener() {

                        @Override
                        public void onSyncTime(final boolean success) {
                            // The sync-time callback may arrive off the main thread, so the toast
                            // is posted to mainHandler.
                            mainHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    Toast.makeText(SportActivity.this, success ? "同步成功" : "同步失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    connectInfoText.setText("连接成功");
                    searchButton.setText("开始读取");
                    searchButton.setBackgroundResource(R.drawable.selector_button);
                    connected = true;
                } else {
                    Toast.makeText(SportActivity.this, "连接失败", Toast.LENGTH_LONG).show();
                    searchButton.setText("重新连接");
                    searchButton.setBackgroundResource(R.drawable.selector_red_button);
                    searchButton.setEnabled(true);
                }
                progressDialog.dismiss();
            }
        }, true);
    }

    /**
     * Polls the step summaries, then reposts itself for 60 s later; this repeats until onDestroy
     * removes it.
     */
    Runnable periodicSyncTask = new Runnable() {

        @Override
        public void run() {
            requestStepSummaries();
            handler.postDelayed(this, 60 * 1000);
        }
    };

    /**
     * Reads one BPM file. Each result, success or not, counts toward syncedBpmCount and the dialog
     * message shows the total and finished counts.
     */
    private void requestBpmData(FileBPMNameHolder bpmName) {
        BluetoothLERequest.requestBpmData(bpmName, new OnBleRequestCallback<FileBPMDataHolder>() {

            @Override
            public void onResult(int code, final FileBPMDataHolder data) {
                syncedBpmCount++;
                progressDialog.setMessage("正在同步手表数据共:" + (pendingStepSummaries.size() + pendingBpmNames.size()) + ",已完成"
                        + (stepSyncedCount + syncedBpmCount) + "条，请稍后···");
                if (progressDialog.isShowing()) {
                    progressDialog.incrementProgressBy(1);
                }
                if (code == 0) {
                    if (data == null) {
                        return;
                    }
                    // minutes ends as the offset in seconds of the first positive reading,
                    // totalMinutes as the highest rate, and sHeartRate as 1 if any rate is
                    // non-zero.
                    int minutes = -1, sHeartRate = 0, totalMinutes = 0;
                    HashMap map = data.getPackageMap();
                    //一天24小时，心率数据每6分钟上传一次，每天上传240次
                    for (int i = 0; i < 240; i++) {
                        List<Integer> item = (List<Integer>) map.get("" + i);
                        if (item != null) {
                            for (int j = 0; j < item.size(); j++) {
                                int heartRate = item.get(j);
                                if (heartRate != 0) {
                                    sHeartRate = 1;
                                }
                                if (heartRate > totalMinutes) {
                                    totalMinutes = heartRate;
                                }
                                //每条数据20s
                                if (minutes == -1 && heartRate > 0) {
                                    // Each package spans 360 s and each entry 20 s, so package 2,
                                    // entry 3 gives 2*360+3*20 = 780 s, which formatHourMinute
                                    // turns into "0013".
                                    minutes = i * 6 * 60 + j * 20;
                                }
                            }
                        }
                    }
                    String key = data.getNameHolder().getFileDate();
                    String formattedTime = formatHourMinute(minutes);
                    syncTimeBuilder.append(key).append(",");
                    maxRateBuilder.append(totalMinutes).append(",");
                    if (sHeartRate != 0) {
                        bpmDataMap.put(key, data);
                    }
                    // Uploading starts only once the counted step and BPM results reach the sizes
                    // of both pending lists.
                    if (stepSyncedCount == pendingStepSummaries.size() && syncedBpmCount == pendingBpmNames.size()) {
                        uploadAllBpm();
                    }
                } else {
                    // On a failed read the sync is marked over and the dialog closed.
                    syncing = false;
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "心率同步失败", Toast.LENGTH_LONG).show();
                }
            }
        }, new OnBleProgressListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinish(boolean finished) {

            }
        });
    }

    /**
     * Stamps createDate with the current time, then starts one upload per day key in bpmDataMap;
     * an empty map shows a notice and closes the dialog, and the loop then has nothing to send.
     */
    public void uploadAllBpm() {
        createDate = ShareUtils.formatTimestamp((System.currentTimeMillis() / 1000L), null);

        if (bpmDataMap.size() == 0) {
            Toast.makeText(getApplicationContext(), "无有效同步数据", Toast.LENGTH_SHORT).show();
            syncing = false;
            progressDialog.dismiss();
        }
        progressDialog.setMessage("正在上传手表数据共:" + bpmDataMap.size() + "条，请稍后···");
        for (Map.Entry<String, FileBPMDataHolder> entry : bpmDataMap.entrySet()) {
            uploadBpmEntry(entry.getKey());
        }
    }

    /**
     * Posts one day's record with the user's name as patientId and the measure token. Every
     * response that reaches onNext bumps uploadedCount; only the response that brings it to
     * bpmDataMap.size() reports the outcome and closes the dialog.
     */
    public void uploadBpmEntry(final String entry) {
        final String postJson = buildUploadJson(entry, UserSession.getInstance().getUserData().getUserinfo().getName()).toString();
        String token = UserSession.getInstance().getUserData().getMeasureInfo().getToken();

        healthApi.submitDataJson(uploadUrl, token, postJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody t) {
                        String json = "";
                        try {
                            uploadedCount++;
                            json = new String(t.bytes());
                            JSONObject object = new JSONObject(json);
                            // Checks that "result" appears in the response text before reading it,
                            // so a reply without that key skips the outcome toast.
                            if (object.toString().contains("result")) {
                                final String result = object.getString("result");
                                if (uploadedCount == bpmDataMap.size()) {
                                    if (result != null && result.equals("true")) {
                                        // A "true" result on the last response saves
                                        // lastUpdatedTime under "updated_time_data".
                                        SharedPrefs.put(SportActivity.this, "updated_time_data", lastUpdatedTime);
                                        Toast.makeText(getApplicationContext(), "上传成功", Toast.LENGTH_LONG).show();
                                    } else {
                                        try {
                                            Toast.makeText(getApplicationContext(), "上传失败:" + object.getString("msg"), Toast.LENGTH_LONG).show();
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                            if (uploadedCount == bpmDataMap.size()) {
                                syncing = false;
                                progressDialog.dismiss();
                            } else {
                                progressDialog.setMessage("正在上传手表数据共:" + stepDataMap.size() + "条已完成" + uploadedCount + "，请稍后···");
                            }
                        } catch (Exception e) {
                            if (uploadedCount == bpmDataMap.size()) {
                                syncing = false;
                                progressDialog.dismiss();
                            }
                            // On a read or parse error the raw response text, or "" if reading
                            // failed, is shown as a toast.
                            Toast.makeText(SportActivity.this, json, Toast.LENGTH_SHORT).show();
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
     * Request code 1 is the supplement screen; its heart and step extras, when present, are shown
     * and stored for upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data != null) {
                    String time = data.getStringExtra("sport_date");
                    String step = data.getStringExtra("sport_step");
                    String heart = data.getStringExtra("sport_heart");
                    if (!TextUtils.isEmpty(heart)) {
                        showHeartRate(Integer.valueOf(heart));
                    }
                    if (!TextUtils.isEmpty(step)) {
                        showSteps(Integer.valueOf(step));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * When the screen is brought back with a new intent, the binding is read again, the search
     * listener is registered if a device is bound, and the intervention list reloads, which opens
     * its dialog.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        deviceAddress = getSavedDeviceAddress();
        if (!TextUtils.isEmpty(deviceAddress)) {
            hasDevice = true;
            startDeviceSearch();
        }
        loadInterventions();
    }

    /**
     * Opens the device list to change the watch and finishes this screen.
     */
    public void onChangeDevice(View view) {
        startActivity(new Intent(this, MyDevicesActivity.class));
        finish();
    }
}
