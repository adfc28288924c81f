/*
 * Connects to a Bluetooth LE sport watch through the BLEManager singleton, reads step and
 * heart-rate records from it, and builds per-day upload records from them. It connects to a device
 * passed in the intent, reuses an open connection, or scans for a device whose name equals a saved
 * address. After connecting it syncs the watch clock, fetches the heart-rate file list, shows live
 * heart rate, and every 60 seconds fetches step summaries and loads the newest one.
 * syncFilteredData filters both lists by a minimum date and requests each record. Each callback
 * increments a shared counter, and the last one to finish triggers uploadAllRecords.
 */
package com.syretix.zkjk.ui.examination.sport;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.syretix.zkjk.R;
import com.syretix.zkjk.util.SharedPrefs;
import com.syretix.zkjk.ui.base.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EzonConnectActivity extends BaseActivity {

    private TextView tv_xl;
    private ProgressDialog progressDialog;
    /**
     * Replaced as a whole by each successful step-summary fetch; syncFilteredData copies the
     * entries whose file date is at least mintine into filtrateSummList.
     */
    private List<FileStepSummaryHolder> summaryList = new ArrayList<FileStepSummaryHolder>();
    private List<FileStepSummaryHolder> filtrateSummList = new ArrayList<FileStepSummaryHolder>();//过滤结果
    /**
     * Replaced as a whole by each successful fetchBpmNames response; a failed response leaves the
     * previous list in place.
     */
    private List<FileBPMNameHolder> data_bpm = new ArrayList<FileBPMNameHolder>();
    private List<FileBPMNameHolder> filtrateBpmList = new ArrayList<FileBPMNameHolder>();//过滤结果

    // 计步信息
    private HashMap<String, FileStepDataHolder> dataSteps = new HashMap<String, FileStepDataHolder>();
    // 卡路里
    private HashMap<String, FileStepCountDataHolder> dataCounts = new HashMap<String, FileStepCountDataHolder>();
    // 心率信息
    private HashMap<String, FileBPMDataHolder> dataRates = new HashMap<String, FileBPMDataHolder>();
    private ImageView iv_logo;

    private int bpmNums;

    /**
     * Parsed with Integer.valueOf and compared as a number against each record's getFileDate(), so
     * it must be a numeric string in the same date format as those file dates.
     */
    private String mintine;//过滤用的最小数据日期
    /**
     * Six digits from currentDateString(), two each for year, month and day.
     */
    private String syncDate;//当天日期(yyMMdd)
    /**
     * This builder and the next three are created only in syncFilteredData, so the sync callbacks
     * that append to them need that method to have run first.
     */
    private StringBuilder stepSums;
    private StringBuilder upCounts;
    private StringBuilder bpmDates;
    private StringBuilder bpmNums2;
    private Button bt_connect, bt_uploadData;
    private boolean bpm;
    private String createDate;//上传时间
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private final static String updatedTimeKey = "updated_time_data";
    private boolean deviceConnect;//表示已经连接设备
    private boolean deviceAvailable;
    private boolean isSyncIng;//是否正在同步中
    private boolean isFinish;
    private boolean isUploading;
    private boolean isReload;
    /**
     * Created while the activity is constructed, so mRunnable and everything it posts run on that
     * thread's looper.
     */
    private Handler handler = new Handler();
    private Button bt_reload, bt_clearAll;
    private File file6;
    private BluetoothDeviceSearchResult device;
    private String deviceAddress;
    SimpleDateFormat sdf6 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Each step or calorie callback increments stepSyncNums and each heart-rate callback
     * increments heartSyncNums, failures included. Uploading starts only when both equal the sizes
     * of their filtered lists.
     */
    private int stepSyncNums, heartSyncNums;
    private Button bt_uploadDatas;
    private TextView tv_jbsj;
    private TextView tv_state;
    private boolean stepSync = true;
    /**
     * Kept so that onDestroy can unregister the same instance from BLEManager.
     */
    private OnHeartRateListener heartRateListener;

    /**
     * Fetches step summaries, then reposts itself 60 seconds later. The connect paths post it
     * immediately, and onDestroy removes it, so the loop runs until the activity is destroyed.
     */
    Runnable mRunnable = new Runnable() {
        public void run() {
            // A finishing activity returns before the repost, so the loop stops by itself when the
            // screen closes.
            if (EzonConnectActivity.this == null || EzonConnectActivity.this.isFinishing()) return;
            fetchStepSummaries();
            // 循环调用
            handler.postDelayed(this, 1000 * 60);// 间隔60秒
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ezon_connect);
        // Builds a File object for a path under external storage.
        file6 = new File(Environment.getExternalStorageDirectory() + "/-ezonlog.txt");
        tv_xl = findViewById(R.id.tv_xl);
        tv_jbsj = findViewById(R.id.tv_jbsj);
        // Defaults to an empty string so the name comparison in the scan callback never runs on
        // null.
        deviceAddress = (String) SharedPrefs.get(getContext(), "yzDeviceAddress", "");
        // Created before startConnect, which shows it straight away; every connect and sync path
        // later dismisses or rewrites this single dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("提示");
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("正在连接，请稍后···");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);

        // Taken once at creation, so a screen left open past midnight keeps the earlier day.
        syncDate = currentDateString();
        startConnect();
    }

    // 连接设备并开始同步
    private void startConnect() {
        // Three paths. A device in the intent is connected directly. An already-open connection
        // runs the same post-connect steps as the success branch of connectDevice. Anything else
        // starts a scan.
        progressDialog.show();
        device = (BluetoothDeviceSearchResult) getIntent().getParcelableExtra("device");
        if (device != null) {
            connectDevice(device);
            return;
        }

        // 判断是否已连接
        if (!BLEManager.getInstance().isConnected()) {
            startScan();
        } else {
            progressDialog.dismiss();
            deviceConnect = true;
            deviceAvailable = true;
            // The time-sync result is only shown as a toast; the steps after it start without
            // waiting for that result.
            BluetoothLERequestExt.syncTime(true, new OnSyncTimeListener() {
                @Override
                public void onSyncTime(boolean success) {
                    Toast.makeText(EzonConnectActivity.this, success ? "同步成功" : "同步失败", Toast.LENGTH_SHORT).show();
                }
            });
            fetchBpmNames();
            //实时显示当前的心率,从0开始显示
            startHeartRateListener();
            handler.post(mRunnable);
        }
    }

    // 搜寻蓝牙
    private void startScan() {
        // Any exception from registering is printed and swallowed, and nothing dismisses the
        // progress dialog on that path.
        try {
            BLEManager.getInstance().addSearchListener(searchListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private OnBluetoothDeviceSearchListener searchListener = new OnBluetoothDeviceSearchListener() {

        @Override
        public void onSearchResult(int state, BluetoothDeviceSearchResult mDevice) {
            // Only states -2, 1 and 2 are handled; other states are ignored.
            switch (state) {
                case -2:
                    Toast.makeText(EzonConnectActivity.this, "蓝牙打开失败", Toast.LENGTH_LONG).show();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    disconnect();
                    break;
                // A result is connected only if its name equals the saved address string.
                // Searching stops after the connect request, so later results cannot start a
                // second connection.
                case 1:
                    // 只连接保存过地址的设备
                    if (mDevice != null && deviceAddress.equals(mDevice.getName())) {
                        connectDevice(mDevice);
                        disconnect();
                    }
                    break;
                // Stops searching and hides the dialog; if no result matched the saved address,
                // nothing is connected.
                case 2:
                    progressDialog.dismiss();
                    disconnect();
                    break;
            }
        }
    };

    private OnDeviceConnectListener connectListener = new OnDeviceConnectListener() {
        @Override
        public void onConnectResult(int state, BluetoothDeviceSearchResult mDevice) {

        }
    };

    // 连接设备
    private void connectDevice(BluetoothDeviceSearchResult mDevice) {
        BLEManager.getInstance().connectDevice(mDevice, new OnDeviceConnectListener() {

            @Override
            public void onConnectResult(int state, BluetoothDeviceSearchResult mDevice) {
                // Only state 0 is handled. Any other state leaves the progress dialog up until the
                // user cancels it, which setCancelable(true) allows.
                if (state == 0) {
                    progressDialog.dismiss();
                    deviceConnect = true;
                    deviceAvailable = true;
                    // 同步时间
                    BluetoothLERequestExt.syncTime(true, new OnSyncTimeListener() {
                        @Override
                        public void onSyncTime(boolean success) {
                            Toast.makeText(EzonConnectActivity.this, success ? "同步成功" : "同步失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    fetchBpmNames();
                    //实时显示当前的心率,从0开始显示
                    startHeartRateListener();
                    handler.post(mRunnable);
                }
            }
        }, true);
    }

    /**
     * 监听心率
     */
    private void startHeartRateListener() {
        // Shows 0 until the first live reading arrives.
        tv_xl.setText("0");
        // The listener is saved in a field so onDestroy can remove it.
        BLEManager.getInstance().addHeartRateListener(heartRateListener = new OnHeartRateListener() {
            @Override
            public void onHeartRate(BluetoothDeviceSearchResult result, final int heartRate) {
                try {
                    // A callback that arrives while the activity is finishing unregisters itself
                    // instead of touching the view. Exceptions in this callback are swallowed.
                    if (EzonConnectActivity.this == null || EzonConnectActivity.this.isFinishing()) {
                        BLEManager.getInstance().removeHeartRateListener(this);
                    } else {
                        if (tv_xl != null) {
                            // 这里显示心率
                            tv_xl.setText(heartRate + "");
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void fetchBpmNames() {
        BluetoothLERequest.requestBpmNameList(new OnBleRequestCallback<List<FileBPMNameHolder>>() {
            @Override
            public void onResult(int code, final List<FileBPMNameHolder> data) {
                // Only code 0 replaces the list.
                if (code == 0) {
                    data_bpm.clear();
                    data_bpm.addAll(data);
                    stepSync = false;
                    FileBPMNameHolder lastNameHolder = data.isEmpty() ? null : data.get(data.size() - 1);
                }
            }
        });
    }

    // 读取心率数据并显示最大值
    private void loadBpmData(final FileBPMNameHolder date) {
        // Shows the highest reading of one heart-rate file through showMaxBpm; the progress
        // callbacks do nothing.
        BluetoothLERequest.requestBpmData(date, new OnBleRequestCallback<FileBPMDataHolder>() {
            @Override
            public void onResult(int code, FileBPMDataHolder currBpmData) {
                if (code == 0) {
                    showMaxBpm(currBpmData);
                }
            }
        }, new OnBleProgressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int totalProgress) {
            }

            @Override
            public void onFinish(boolean bSuccess) {
            }
        });
    }

    private void syncBpmRecord(final FileBPMNameHolder date) {
        BluetoothLERequest.requestBpmData(date, new OnBleRequestCallback<FileBPMDataHolder>() {
            @Override
            public void onResult(int code, FileBPMDataHolder currBpmData) {
                // Counted before the result code is checked, so failed requests also advance the
                // completion count shown in the dialog.
                heartSyncNums++;
                progressDialog.setMessage("正在同步手表数据共:" + (filtrateSummList.size() + filtrateBpmList.size()) + ",已完成" + (stepSyncNums + heartSyncNums) + "条，请稍后···");
                if (progressDialog.isShowing()) {
                    progressDialog.incrementProgressBy(1);
                }
                if (code == 0) {
                    // A null holder returns after being counted but before the upload check, so
                    // this response never starts the upload itself.
                    if (currBpmData == null) return;

                    HashMap<String, List<Integer>> map = currBpmData.getPackageMap();
                    // Seconds from the file's start to its first non-zero reading; it stays -1 if
                    // every reading is zero.
                    int range = -1;

                    int resultOfHeartRate = 0;//判断集合里面是否含有数据
                    int maxOfHeartRate = 0;
                    // 240段，每段6分钟，每20秒一个值
                    for (int i = 0; i < 240; ++i) {
                        List<Integer> bpmList = map.get("" + i);
                        if (bpmList == null) continue;
                        for (int j = 0; j < bpmList.size(); ++j) {
                            int bpm = bpmList.get(j);
                            if (bpm != 0) {//心率全为零不保存
                                resultOfHeartRate = 1;
                            }
                            if (bpm > maxOfHeartRate) {
                                maxOfHeartRate = bpm;
                            }
                            if (range == -1 && bpm > 0) {
                                int unit = 6 * 60;
                                range = i * unit + j * 20;
                            }
                        }
                    }
                    // Records are keyed by the name holder's getFileDate() value. getJsonStep looks up the
                    // step record under the same key.
                    FileBPMNameHolder nameHolder = currBpmData.getNameHolder();
                    String fileDate = nameHolder.getFileDate();
                    String time6 = formatHourMinute(range);
                    // Appended for every successful file, including all-zero ones, so bpmDates can
                    // hold more entries than dataRates.
                    bpmDates.append(fileDate).append(",");
                    bpmNums2.append(maxOfHeartRate).append(",");
                    //集合中含有心率才会上传，全部为零是不上传的
                    if (resultOfHeartRate != 0) {
                        dataRates.put(fileDate, currBpmData);
                    }
                    // 计步和心率都同步完后上传
                    if (stepSyncNums == filtrateSummList.size() && heartSyncNums == filtrateBpmList.size()) {
                        uploadAllRecords();
                    }
                } else {
                    // Clears the syncing flag and hides the dialog, but requests already sent
                    // still call back and keep counting.
                    isSyncIng = false;
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "心率同步失败", Toast.LENGTH_LONG).show();
                }
            }
        }, new OnBleProgressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int totalProgress) {
            }

            @Override
            public void onFinish(boolean bSuccess) {
            }
        });
    }

    // 当天日期，格式yyMMdd
    private String currentDateString() {
        // Uses the device's default time zone.
        return new SimpleDateFormat("yyMMdd").format(new Date(System.currentTimeMillis()));
    }

    private void disconnect() {
        // Only stops the search; an open connection is not closed here.
        BLEManager.getInstance().stopSearch();
    }

    // 秒数转为HHmm
    private String formatHourMinute(int range) {
        // Takes seconds. Zero or less gives "0000", so a first reading at second 0 looks the same
        // as no reading. Example: 3725 s is 1 hour and 2 minutes, giving "0102".
        if (range <= 0) return "0000";
        StringBuffer startTime = new StringBuffer();
        int i = range / 3600;
        int j = range / 60 % 60;
        if (i < 10) startTime.append("0");
        startTime.append(i);

        if (j < 10) startTime.append("0");
        startTime.append(j);
        return startTime.toString();
    }


    // 查询运动数据
    private void fetchStepSummaries() {
        boolean reload = false;
        // The reload flag passed to the library is always false here.
        BluetoothLERequest.requestStepSummaryList(reload, new OnBleRequestCallback<List<FileStepSummaryHolder>>() {
            @Override
            public void onResult(int code, final List<FileStepSummaryHolder> data) {
                if (code == 0) {
                    summaryList.clear();
                    summaryList.addAll(data);
                    stepSync = true;
                    // The flag is set and the list replaced before this check, so an empty
                    // response still clears summaryList.
                    if (data.isEmpty()) return;
                    // Only the last entry of the returned summary list is loaded. An empty list
                    // loads nothing.
                    FileStepSummaryHolder lastSummary = data.get(data.size() - 1);
                    String date = lastSummary.getFileDate();
                    int sequence = lastSummary.getSequence();
                    // 查询计步，默认最后一个
                    loadStepData(lastSummary);
                }
            }
        });
    }

    /**
     * On code 0 this only shows a toast; the returned holder is not stored or displayed.
     */
    private void loadStepData(final FileStepSummaryHolder date) {
        BluetoothLERequest.requestStepData(date, false, new OnBleRequestCallback<FileStepDataHolder>() {

            @Override
            public void onResult(int code, final FileStepDataHolder data) {
                if (code == 0) {
                    Toast.makeText(getApplicationContext(), "load success", Toast.LENGTH_SHORT).show();
                }
            }
        }, new OnBleProgressListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int totalProgress) {
            }

            @Override
            public void onFinish(boolean bSuccess) {
            }
        });
    }


    private void syncStepData(final FileStepSummaryHolder date) {
        BluetoothLERequest.requestStepData(date, false, new OnBleRequestCallback<FileStepDataHolder>() {

            @Override
            public void onResult(int code, final FileStepDataHolder data) {
                // Counted before the code check, like heartSyncNums. syncCountData increments the
                // same counter, so requesting both step data and calorie data for each filtered
                // summary would count each summary twice against filtrateSummList.size().
                stepSyncNums++;
                progressDialog.setMessage("正在同步手表数据共:" + (filtrateSummList.size() + filtrateBpmList.size()) + ",已完成" + (stepSyncNums + heartSyncNums) + "条，请稍后···");
                if (code == 0) {
                    int range = -1;
                    String fileDate = data.getSummary().getFileDate();
                    HashMap<String, List<Integer>> map = data.getDataMap();
                    // 当天的总步数
                    int minutes = 0;
                    // 80段，每段18分钟；出错时停止遍历
                    try {
                        // 80 segments of 18 per-minute values cover 1440 minutes, so range is a
                        // minute of the day. Example: segment 30, value 5 gives 545, which
                        // formatMinuteTime turns into "0905".
                        for (int j = 0; j < 80; ++j) {
                            List<Integer> steps = map.get("" + j);
                            if (steps == null) continue;
                            //遍历所走的步数
                            for (int k = 0; k < steps.size(); ++k) {
                                int step = steps.get(k);
                                minutes += step;
                                if (range == -1 && step > 0) {
                                    range = j * 18 + k;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Stops the walk at the first error, so the steps summed up to that point
                        // are kept.
                        e.printStackTrace();
                    }
                    String time6 = formatMinuteTime(range);

                    // 统计计步用
                    stepSums.append(minutes + "").append(",");
                    // A day synced again replaces its earlier entry, because the key is the
                    // record's own getFileDate() value.
                    dataSteps.put(fileDate, data);
                    if (stepSyncNums == filtrateSummList.size() && heartSyncNums == filtrateBpmList.size()) {
                        uploadAllRecords();
                    }
                } else {
                    isSyncIng = false;
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "计步同步失败", Toast.LENGTH_LONG).show();
                }
            }
        }, new OnBleProgressListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int totalProgress) {
            }

            @Override
            public void onFinish(boolean bSuccess) {
            }
        });
    }

    // 同步卡路里数据
    private void syncCountData(FileStepSummaryHolder date) {
        // Sends the calorie-detail request for one summary and counts the result in stepSyncNums,
        // with the same completion and failure handling as syncStepData.
        BluetoothLERequest.requestStepCountDataDetail(date, false, new OnBleRequestCallback<FileStepCountDataHolder>() {

            @Override
            public void onResult(int code, FileStepCountDataHolder countData) {
                stepSyncNums++;
                progressDialog.setMessage("正在同步手表数据共:" + (filtrateSummList.size() + filtrateBpmList.size()) + ",已完成" + (stepSyncNums + heartSyncNums) + "条，请稍后···");
                if (code == 0) {
                    String fileDate = countData.getSummary().getFileDate();
                    countData.getDistance();
                    int count = countData.getKcal();
                    // Kilocalorie values are appended in response order, while dataCounts stores
                    // each holder under its file date.
                    upCounts.append("" + count).append(",");
                    dataCounts.put(fileDate, countData);
                    if (stepSyncNums == filtrateSummList.size() && heartSyncNums == filtrateBpmList.size()) {
                        uploadAllRecords();
                    }
                } else {
                    isSyncIng = false;
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "卡路里同步失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    // 计算一天的总步数
    private int sumSteps(FileStepDataHolder data) {
        // Walks the step map the same way syncStepData does and returns only the total. data must
        // not be null; getJsonStep passes dataSteps.get(key), so the key needs a step record.
        int steps = 0;
        HashMap<String, List<Integer>> map = data.getDataMap();
        int range = -1;
        try {
            for (int j = 0; j < 80; ++j) {
                List<Integer> slotSteps = map.get("" + j);
                if (slotSteps == null) continue;
                //遍历所走的步数
                for (int k = 0; k < slotSteps.size(); ++k) {
                    int step = slotSteps.get(k);
                    steps += step;
                    if (range == -1 && step > 0) {
                        range = j * 18 + k;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return steps;
    }

    // 统计步数、有步数的分钟数及起止时间，并显示总步数
    private void showStepTotal(FileStepDataHolder data) {
        // Counts the minutes with steps and finds the first and last active minutes of the day;
        // only the step total reaches the screen.
        String fileDate = data.getSummary().getFileDate();//获取当前走步数的日期
        int sequence = data.getSummary().getSequence();//获取到走步数的时区
        HashMap<String, List<Integer>> map = data.getDataMap();
        int steps = 0;
        int mint = 0;
        int startdate = -1;
        int enddate = -1;
        try {
            for (int j = 0; j < 80; ++j) {
                List<Integer> slotSteps = map.get("" + j);
                if (slotSteps == null) continue;
                //遍历所走的步数
                for (int k = 0; k < slotSteps.size(); ++k) {
                    int step = slotSteps.get(k);
                    steps += step;
                    if (step > 0) {
                        mint++;
                        // The first active minute is set once; enddate keeps moving forward, so
                        // after the loop it holds the last active minute.
                        if (startdate == -1) {
                            startdate = j * 18 + k;
                        }
                        enddate = j * 18 + k;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String startTime = formatMinuteTime(startdate);
        String endTime = formatMinuteTime(enddate);
        String str_out = "日期: " + fileDate + "，时区：" + sequence + "，总步数：" + steps + "，总分钟数：" + mint + "，" + "开始时间：" + startTime + "，结束时间：" + endTime;
        tv_jbsj.setText(steps + "");

    }

    //去除字符串尾部的逗号
    private String trim(String str) {
        // Removes at most one trailing comma. str must not be empty, because the substring index
        // would then be -1.
        String lastchar = str.substring(str.length() - 1, str.length());
        if (",".equals(lastchar)) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }


    /**
     * Combines the step total and heart-rate series stored under one file-date key. createDate
     * must already be set, which uploadAllRecords does before uploading.
     */
    private JSONObject getJsonStep(String key, String imeid) {
        JSONObject jsonPater = new JSONObject();
        try {
            jsonPater.put("dataCode", "jibu_rate1");
            jsonPater.put("patientId", imeid);
            JSONObject jsonPnum = new JSONObject();
            jsonPnum.put("stepsTotal", sumSteps(dataSteps.get(key)) + "");
            jsonPnum.put("createDate", createDate);
            JSONObject json = getJsonRate(dataRates.get(key));
            jsonPnum.put("heartratedata", json);
            jsonPater.put("dataRecord", jsonPnum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonPater;
    }

    // 心率数据转为时间和心率两串逗号分隔的值
    private JSONObject getJsonRate(FileBPMDataHolder data) {
        JSONObject jsonRate = new JSONObject();
        try {
            StringBuilder sbtime = new StringBuilder();
            StringBuilder sbrate = new StringBuilder();
            FileBPMNameHolder nameHolder = data.getNameHolder();
            // The timestamp starts at the holder's getDate() time in milliseconds. Each reading, zero
            // values included, advances it by 20 s, so "time" and "rate" have the same number of
            // entries. For example, three readings get times t, t+20 s and t+40 s.
            long stepTimezone = nameHolder.getDate().getTime();
            HashMap<String, List<Integer>> packageMap = data.getPackageMap();
            for (int i = 0; i < 240; ++i) {
                List<Integer> bpmList = packageMap.get("" + i);
                if (bpmList == null) continue;
                for (int j = 0; j < bpmList.size(); ++j) {
                    // 心率值
                    int _rate = bpmList.get(j);
                    sbrate.append(_rate).append(",");
                    // formatTimestamp takes seconds and multiplies by 1000 again, so the
                    // milliseconds below a whole second are dropped.
                    sbtime.append(formatTimestamp((stepTimezone / 1000), null)).append(",");
                    // 起始时间加20秒
                    stepTimezone += 20000L;
                }
            }
            // trim needs at least one reading; a holder with no readings would pass it an empty
            // string.
            jsonRate.put("time", trim(sbtime.toString()));
            jsonRate.put("rate", trim(sbrate.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonRate;
    }

    public void uploadAllRecords() {
        // Captured once so that every record from one upload pass shares the same upload time.
        createDate = formatTimestamp(System.currentTimeMillis() / 1000, null);
        // An empty map only shows a toast and hides the dialog; the loop below then has nothing to
        // upload.
        if (dataRates.size() == 0) {
            Toast.makeText(getApplicationContext(), "无有效同步数据", Toast.LENGTH_SHORT).show();
            isSyncIng = false;
            progressDialog.dismiss();
        }
        progressDialog.setMessage("正在上传手表数据共:" + dataRates.size() + "条，请稍后···");

        // 只上传有心跳的数据
        for (Map.Entry<String, FileBPMDataHolder> entry : dataRates.entrySet()) {
            uploadRecord(entry.getKey());
        }
    }

    public void uploadRecord(String data5) {
    }

    private void syncFilteredData() {
        // Clears the per-run output, filtered lists and counters so a new run does not count
        // results from an earlier one.
        createDate = "";
        stepSums = new StringBuilder();
        upCounts = new StringBuilder();
        bpmDates = new StringBuilder();
        bpmNums2 = new StringBuilder();

        filtrateSummList.clear();
        filtrateBpmList.clear();

        stepSyncNums = 0;
        heartSyncNums = 0;
        bpmNums = 0;
        // Integer.valueOf throws NumberFormatException if mintine or any file date is not a plain
        // integer string.
        int min = Integer.valueOf(mintine);
        for (int i = 0; i < summaryList.size(); i++) {
            FileStepSummaryHolder dataSumm = summaryList.get(i);
            int currentTimeDataStep = Integer.valueOf(dataSumm.getFileDate());
            if (currentTimeDataStep >= min) {
                filtrateSummList.add(dataSumm);
            }
        }
        for (int i = 0; i < data_bpm.size(); i++) {
            FileBPMNameHolder bpmData = data_bpm.get(i);
            int currentTimeBpmData = Integer.valueOf(bpmData.getFileDate());
            if (currentTimeBpmData >= min) {
                filtrateBpmList.add(bpmData);
            }
        }
        // Both filtered lists must be non-empty; if either is empty, nothing is requested and the
        // run ends as already synced.
        if (filtrateSummList.size() != 0 && filtrateBpmList.size() != 0) {
            int total = filtrateSummList.size() + filtrateBpmList.size();
            progressDialog.setMessage("正在同步手表数据共:" + total + "," + "已完成0条，请稍后···");
            progressDialog.show();
            // Every request is sent before any response is handled, so the counters and
            // filtered-list sizes stay fixed while callbacks arrive.
            for (int i = 0; i < filtrateSummList.size(); i++) {
                syncStepData(filtrateSummList.get(i));
            }
            for (int i = 0; i < filtrateBpmList.size(); i++) {
                syncBpmRecord(filtrateBpmList.get(i));
            }
        } else {
            Toast.makeText(this, "数据已经同步", Toast.LENGTH_SHORT).show();
            isSyncIng = false;
            progressDialog.dismiss();
        }
    }

    // 分钟数转为HHmm
    private String formatMinuteTime(int range) {
        // Takes minutes of the day. Zero or less gives "0000". Example: 1439 becomes "2359".
        if (range <= 0) return "0000";
        StringBuffer startTime = new StringBuffer();
        int i = range / 60;
        int j = range % 60;
        if (i < 10) startTime.append("0");
        startTime.append(i);

        if (j < 10) startTime.append("0");
        startTime.append(j);
        return startTime.toString();
    }

    public static String formatTimestamp(long ts, String format) {
        // Takes seconds since the epoch, and zero or less gives an empty string. A null or empty
        // format falls back to the full date-time pattern, using the default time zone.
        if (ts <= 0) return "";
        String formatStr = "yyyy-MM-dd HH:mm:ss";
        if (format != null && !format.isEmpty()) formatStr = format;
        SimpleDateFormat formatter = new SimpleDateFormat(formatStr);

        // Appending "000" to the digits multiplies by 1000 to get milliseconds; for example, 90
        // becomes 90000.
        return formatter.format(new Date(Long.valueOf(ts + "000")));
    }


    // 显示心率最大值
    private void showMaxBpm(FileBPMDataHolder currBpmData) {
        // Shows 0 when the map has no segments or every reading is zero.
        if (currBpmData == null) return;
        int bpmRate = 0;
        HashMap<String, List<Integer>> map = currBpmData.getPackageMap();
        for (int i = 0; i < 240; ++i) {
            List<Integer> bpmList = map.get("" + i);
            if (bpmList == null) continue;
            for (int j = 0; j < bpmList.size(); ++j) {
                int bpm = bpmList.get(j);
                if (bpm > bpmRate) {
                    bpmRate = bpm;
                }
            }
        }
        tv_xl.setText(bpmRate + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs only while isFinish is false. Removing the runnable ends the 60-second
        // loop. Unregistering the search and heart-rate listeners stops the BLEManager singleton
        // from calling into this destroyed activity. Exceptions during cleanup are swallowed.
        if (!isFinish) {
            try {
                handler.removeCallbacks(mRunnable);
                BLEManager.getInstance().stopSearch();
                BLEManager.getInstance().removeSearchListener(searchListener);
                if (heartRateListener != null) {
                    BLEManager.getInstance().removeHeartRateListener(heartRateListener);
                }
            } catch (Exception e) {

            }
        }
    }
}
