/*
 * Scans for nearby Bluetooth devices in two ways at once: a platform LE scan lists the addresses
 * of devices whose name contains a fixed marker, and a BLEManager search lists its results by
 * name. Both feed deviceNames through DeviceListAdapter. Tapping a row stops the manager search;
 * if the row matches a manager result by name, that name is saved as the bound sport device and
 * the screen finishes with result 200, otherwise the LE scan stops and a connect progress dialog
 * opens. onDestroy stops both searches and clears pending handler work.
 */
package com.syretix.zkjk.ui.examination.sport;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;
import com.syretix.zkjk.R;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.SharedPrefs;
import com.syretix.zkjk.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类适用于通过蓝牙连接到智能设备（手环）
 */
public class SearchDeviceActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SearchDeviceActivity.class.getSimpleName();
    private TextView titleText, emptyText;
    private RelativeLayout scanLayout;
    private ListView deviceList;
    private ImageView refreshIcon, scanIcon;
    private ProgressDialog scanDialog, bindDialog;

    private boolean unbindMode, scanning, bound, isFromYz, connecting;
    private BluetoothAdapter bluetoothAdapter;
    private DeviceListAdapter deviceAdapter;
    private BluetoothManager bluetoothManager;
    private List<BluetoothDeviceSearchResult> scanResults = new ArrayList<>();
    private String selectedDevice, pendingDevice;


    /**
     * Message 2 closes the connect dialog and finishes with result 0 and bind=true; bindDialog
     * must exist by then, and only a row tap creates it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                String mac = selectedDevice;
                bindDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("bind", true);
                setResult(0, intent);
                finish();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Ten seconds in milliseconds; the LE scan and its dialog stop after this delay.
     */
    private long SCAN_PERIOD = 10000;
    /**
     * Shared with the adapter, so addDevice appends here and row positions index into this list.
     */
    private ArrayList<String> deviceNames = new ArrayList<String>();

    private OnBluetoothDeviceSearchListener searchListener = new OnBluetoothDeviceSearchListener() {

        @Override
        public void onSearchResult(int action, BluetoothDeviceSearchResult result) {
            switch (action) {
                // A -2 action closes the scan dialog if present and stops the manager search after
                // the toast.
                case -2: //蓝牙打开失败
                    Toast.makeText(SearchDeviceActivity.this, "蓝牙打开失败", Toast.LENGTH_LONG)
                            .show();
                    if (scanDialog != null)
                        scanDialog.dismiss();
                    stopSearch();
                    break;
                case 1: //搜索到设备
                    if (result != null) {
                        // A result whose getName() equals one already stored is not added again, so
                        // repeated reports of one device yield one row.
                        boolean flag = false;
                        // Matching by getName() means two different devices that share a name show
                        // as a single row.
                        for (int i = 0; i < scanResults.size(); i++) {
                            if (scanResults.get(i).getName().equals(result.getName())) {
                                flag = true;
                            }
                        }
                        if (!flag) {
                            scanResults.add(result);
                            deviceAdapter.addDevice(result.getName());
                        }
                        // Refreshes even when nothing was added; addDevice already refreshes when
                        // it does add.
                        if (deviceAdapter != null) {
                            deviceAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // Action 2 closes the scan dialog and stops the manager search, as the failure
                // case does but without a message.
                case 2:
                    if (scanDialog != null)
                        scanDialog.dismiss();
                    stopSearch();
                    break;
            }

        }
    };

    @Override
    protected void onDestroy() {
        BLEManager.getInstance().stopSearch();
        // Removing handler callbacks also cancels the pending SCAN_PERIOD stop, which is why the
        // LE scan is stopped directly just after.
        handler.removeCallbacksAndMessages(null);
        if (bluetoothAdapter != null) {
            scanning = false;
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
        BLEManager.getInstance().removeSearchListener(searchListener);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception at any setup step is shown as a toast with its message, the remaining steps
        // are skipped and the screen stays open.
        try {
            setContentView(R.layout.activity_search_devices);
            initTitleBar("设备搜索");

            initView();
            initData();
            initListener();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @SuppressLint("NewApi")
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // LE callbacks can arrive off the main thread, so the adapter is only touched inside a
            // runnable on the UI thread.
            SearchDeviceActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String deviceName;
                    if (device != null) {
                        deviceName = device.getName();
                        Log.e("东康设备的mac地址为:", device.getAddress());
                        if (!TextUtils.isEmpty(deviceName)) {
                            // Only names containing the fixed marker are listed, and they are
                            // listed by address, not name; addDevice skips an address already
                            // present.
                            if (deviceName.contains("DongKang")) {
                                deviceAdapter.addDevice(device.getAddress());
                                deviceAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                }
            });

        }
    };

    @SuppressLint("NewApi")
    private void scanLeDevices(final boolean enable) {
        // With enable true it posts a stop and starts the scan; with false it stops at once and
        // leaves any posted stop in place.
        if (enable) {
            // Stops scanning after a pre-defined scan period.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanning = false;
                    bluetoothAdapter.stopLeScan(leScanCallback);
                    if (scanDialog != null)
                        scanDialog.dismiss();
                }
            }, SCAN_PERIOD);

            scanning = true;
            bluetoothAdapter.startLeScan(leScanCallback);
        } else {
            scanning = false;
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    private void startSearch() {
        // A failure to register is logged and otherwise ignored, which leaves the LE scan as the
        // only source of rows.
        try {
            BLEManager.getInstance().addSearchListener(searchListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopSearch() {
        //停止搜索
        BLEManager.getInstance().stopSearch();
    }

    @SuppressLint("NewApi")
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both flags default to false when the extra is absent.
            unbindMode = intent.getBooleanExtra("unbind", false);
            isFromYz = intent.getBooleanExtra("isYZ", false);
        }

        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        scanLeDevices(true);
        startSearch();
        scanDialog = new ProgressDialog(this);
        scanDialog.setTitle("提示");
        scanDialog.setMessage("正在扫描···");
        scanDialog.show();

        deviceList = findViewById(R.id.devicelist);
        // The adapter is built on deviceNames, the same list the row-click handler reads by
        // position.
        deviceAdapter = new DeviceListAdapter(deviceNames, this);
        deviceList.setAdapter(deviceAdapter);
    }






    private void initView() {
    }



    @SuppressLint("NewApi")
    private void initListener() {
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stopSearch();
                // LE rows hold addresses while manager rows hold names, so only name rows can
                // match a scanResults entry in the loop below.
                selectedDevice = deviceNames.get(position);
                for (int i = 0; i < scanResults.size(); i++) {
                    if (scanResults.get(i).getName().equals(selectedDevice)) {
                        // Saves the device name under the bind key and sets the step-device
                        // choice; result 200 tells the caller a device was bound, and
                        // YzBindDeviceActivity passes that code on.
                        SharedPrefs.put(getContext(), Constants.KEY_SPORT_DEVICE_BIND, scanResults.get(i).getName());
                        SharedPrefs.put(getContext(), "SELECT_STEP_DEVICE", "yzsh");
                        setResult(200);
                        finish();
                        return;
                    }
                }
                // Reached only when no manager result matches, for example a row that holds an LE
                // address.
                bluetoothAdapter.stopLeScan(leScanCallback);
                scanning = false;
                // Item clicks already arrive on the main thread, so runOnUiThread runs this at
                // once rather than posting it.
                SearchDeviceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("searchActivity device:", selectedDevice);
                        connectDevice(selectedDevice);
                        // bindDialog is created here and dismissed later by handler message 2.
                        bindDialog = new ProgressDialog(SearchDeviceActivity.this);
                        bindDialog.setTitle("提示");
                        bindDialog.setMessage("正在连接手环···");
                        bindDialog.show();
                    }
                });
            }
        });
    }

    @SuppressLint("NewApi")
    private void connectDevice(final String mac) {
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
