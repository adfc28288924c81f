/*
 * Reads one blood glucose value from a Bluetooth meter, shows it, and uploads it with a meal
 * period and an intervention target. The main button drives the flow. While `measured` is false it
 * starts a `BLEController` with this activity as its callback, then waits 5 s before discovery and
 * another 10 s before timing out. `onStatus` and `onGluData` forward device events as `uiHandler`
 * messages; status 16 sets `measured`, so the next taps ask for a period and then submit. Unless
 * started with `canTo` 1, `onCreate` opens the manual entry page and finishes this activity at
 * once.
 */
package com.syretix.zkjk.ui.examination;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ft.analysis.obj.EcgData;
import com.ft.analysis.obj.GluData;
import com.ft.analysis.scan.BLEController;
import com.ft.analysis.scan.ExchangeInterface;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.InterventionData;
import com.syretix.zkjk.data.model.InterventionResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.HealthCareApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.util.DateUtil;
import com.syretix.zkjk.util.ResourceUtils;
import com.syretix.zkjk.widgets.ListSelectDialog;
import com.syretix.zkjk.widgets.TextOptionsDialog;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SugarActivity extends BaseActivity implements ExchangeInterface {

  private BLEController bleController; //蓝牙数据控制
  /**
   * Set to `which + 1` from the period picker, or fixed by the `TextOptionsDialog` callbacks; it
   * is sent as-is in the upload.
   */
  private int measureType = 1;  //测量时段 1餐前 2餐后 3随机
  private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
  /**
   * Kept as text and parsed with `Float.valueOf` only at submit time, so it must hold a number by
   * then; the default "0" is what gets uploaded if no reading arrived.
   */
  String sugarValue = "0";//血糖值
  private int selectedIndex;  //干预选择的列表位置
  private int measureSource = 2;
  /**
   * Sent with every upload; it stays 0 when the self-test entry is chosen or no target was given.
   */
  private int interventionId = 0;  //干预目标ID 默认为0

  private TextView tvSugarState; //显示当前血糖值
  private Handler handler;
  /**
   * `measured` is set only by handler case 16. While it is false, the button starts a measurement;
   * once it is true, the button asks for a period or submits.
   */
  private boolean measured, periodSelected;//是否已获取数据,是否选择测量时段
  private ProgressDialog progressDialog; //测量中对话框
  private TextOptionsDialog periodDialog;//选择测量时段对话框
  private Button btnStartScan;//开始或者重新测量 提交数据按钮
  private TextView tvSelectGoal, tvSelectTarget;  //干预目标，选择干预目标
  private TextView tvSugarType; //餐前 餐后
  private LinearLayout llSelectTarget, llSugarType;  //选择目标的布局 测量时段
  private TextView tvConnectStatus;//血糖连接状态
  /**
   * Read once from the starting intent; `openSupplementPage` consumes the value 1 so that only the
   * first call skips the jump.
   */
  private int canTo = 0;//为1时本次不跳转手动输入页
  private AlertDialog.Builder dialogBuilder;
  private HealthCareApi apiService;
  private ListSelectDialog interventionDialog;
  private List<String> itemNames;


  private List<InterventionData> interventions = new ArrayList(); //干预数据
  private InterventionData interventionData;
  private String measureDate;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_suger_main);
    btnStartScan = findViewById(R.id.btn_startScan);
    tvSugarState = findViewById(R.id.tv_sugar_state);
    tvSelectTarget = findViewById(R.id.tv_select_target);
    llSelectTarget = findViewById(R.id.ll_select_target);
    tvSelectGoal = findViewById(R.id.tv_select_goal);
    tvConnectStatus = findViewById(R.id.tv_tv_sugar_connect_status);
    tvSugarType = findViewById(R.id.tv_sugar_type);
    llSugarType = findViewById(R.id.ll_sugar_type);
    llSugarType.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showMealTimePicker();
      }
    });
    btnStartScan.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Two modes for the same button: measure first, then the period prompt, then the upload.
        if (!measured) {// 没测得数据
          if (!bluetoothAdapter.isEnabled()) {
            Toast.makeText(SugarActivity.this, "请先打开蓝牙", Toast.LENGTH_SHORT).show();
            return;
          }

          dialogBuilder = new AlertDialog.Builder(SugarActivity.this);
          dialogBuilder.setIcon(R.mipmap.ic_launcher)
            .setTitle("提醒")
            .setMessage("请先完成取血，并放入仪器")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The controller is built on the first confirm only, with this activity as its
                // `ExchangeInterface`; later runs just re-enable the adapter and reuse it.
                if (bleController == null) {
                  bleController = new BLEController(SugarActivity.this.getApplicationContext(),
                    SugarActivity.this,17);
                } else {
                  bluetoothAdapter.enable();
                }
                showMeasureDialog();
                // Gives the adapter 5 s to come up before discovery; if it is still off, the
                // measuring dialog is closed and the flow ends.
                uiHandler.postDelayed(new Runnable() {
                  @Override public void run() {
                    if (!bluetoothAdapter.isEnabled()) {
                      progressDialog.dismiss();
                      Toast.makeText(SugarActivity.this, "蓝牙打开失败", Toast.LENGTH_SHORT)
                        .show();
                      return;
                    }
                    bleController.startDiscovery();
                    uiHandler.postDelayed(new Runnable() {
                      @Override public void run() {
                        // Timeout path: after 10 s with no data, the dialog is closed, the button
                        // is relabelled 重新测量 and the device thread stops. `measured` stays false,
                        // so the next tap repeats the whole flow. If case 20 already dismissed the
                        // dialog, `isShowing` is false and nothing changes.
                        if (progressDialog.isShowing() && !measured) {
                          progressDialog.dismiss();
                          btnStartScan.setText("重新测量");
                          btnStartScan.setBackgroundResource(R.drawable.selector_red_button);
                          bleController.stopDeviceThread();
                        }
                      }
                    }, 10000);
                  }
                }, 5000);
              }
            })
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            });
          dialogBuilder.create().show();
        } else {
          if (!periodSelected) {
            showMealTimeDialog();
          } else {
            submitSugarData();
          }
        }
      }
    });

    apiService = HttpClient.getInstance().createService(HealthCareApi.class);

    initTitleBar("血糖监测");
    setupInputByHandButton();

    // Captures the time once, when the screen opens, not when the meter reports.
    measureDate = DateUtil.formatNowDateTime();

    // A JSON `InterventionData` passed in by the caller presets the goal text, the target title
    // and `interventionId`; without it the id stays 0 until the user picks a target.
    String intervention = getIntent().getStringExtra("intervention");
    if (!TextUtils.isEmpty(intervention)) {
      // 传入的干预目标
      interventionData = new Gson().fromJson(intervention, InterventionData.class);
      tvSelectGoal.setText(interventionData.getMeasure_goal_format());
      tvSelectTarget.setText(interventionData.getFullTitle());
      interventionId = interventionData.getId();
      tvSugarType.setClickable(false);
    }
    llSelectTarget.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        loadInterventions();
      }
    });
    // Must be read before `openSupplementPage(false)`, which tests and clears it. When it is not
    // 1, that call starts `SugarSplActivity` and finishes this activity.
    canTo = getIntent().getIntExtra("canTo", 0);
    openSupplementPage(false);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Drops the pending 5 s and 10 s runnables so they cannot touch the dialog or the controller
    // after teardown.
    uiHandler.removeCallbacksAndMessages(null);
    if (bleController != null) {
      bleController.stopDeviceThread();
      bleController.destroy();
    }
  }

  //显示手动输入按钮
  private void setupInputByHandButton() {
    // `titleRightView` comes from `BaseActivity`; if it is absent, no manual entry button is
    // shown.
    if (titleRightView != null) {
      titleRightView.setVisibility(View.VISIBLE);
      titleRightView.setText(ResourceUtils.getString(R.string.
        input_by_hand));
      ViewGroup.MarginLayoutParams rootParams =
        (ViewGroup.MarginLayoutParams) titleRightView.getLayoutParams();
      rootParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      rootParams.rightMargin = 25;
      titleRightView.setLayoutParams(rootParams);
      // By the time this can be tapped, `canTo` is no longer 1, so the tap always opens the manual
      // page; `true` turns off the transition animation.
      titleRightView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          openSupplementPage(true);
        }
      });
    }
  }

  /*******************************血糖仪*********************************************/
  private void showMeasureDialog() {
    // Created once and reused for every measurement. Because it is cancelable, a user who backs
    // out also stops the timeout from relabelling the button, since `isShowing` is then false.
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(SugarActivity.this);
      progressDialog.setIcon(R.mipmap.ic_launcher);
      progressDialog.setTitle("测量");
      progressDialog.setMessage("测量中...");
      progressDialog.setIndeterminate(true);// 设置进度条是否为不明确
      progressDialog.setCancelable(true);//可取消
    }
    progressDialog.show();
  }

  @Override public void onEcgData(EcgData ecgData) {

  }

  /**
   * Copies the reading into a message with `what` 20 instead of touching views here; the handler
   * reads only the "glu" float from the bundle.
   */
  @Override public void onGluData(GluData glu) {//设备发送的血糖数据
    Log.e("血糖数据", "id:" + glu.getId());
    Log.e("血糖数据", "设备序列号:" + glu.getDeviceId());
    Log.e("血糖数据", "测量时间:" + glu.getTimestamp());
    Log.e("血糖数据", "血糖值:" + glu.getGlucose());
    Message msg = uiHandler.obtainMessage();
    msg.what = 20;
    Bundle b = new Bundle();
    b.putFloat("glu", glu.getGlucose());
    b.putInt("id", glu.getId());
    b.putLong("deviceid", glu.getDeviceId());
    b.putLong("time", glu.getTimestamp());
    msg.setData(b);
    uiHandler.sendMessage(msg);
  }

  /**
   * As a field initializer, it exists before `onCreate` runs, so the click listeners there can
   * post to it. States 5, 6, 10 and 13 are also sent by `onStatus` but match no case here and
   * change nothing.
   */
  Handler uiHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case 2://设备连接失败
          tvConnectStatus.setText("血糖仪连接失败");
          break;
        case 3://开始连接设备
          tvConnectStatus.setText("血糖仪开始连接");
          break;
        case 4://设备连接成功
          tvConnectStatus.setText("血糖仪连接成功");
          break;
        case 9://没发现蓝牙设备:9
          tvConnectStatus.setText("血糖仪连接失败");
          break;
        case 16://数据接收完毕:16
          tvConnectStatus.setText("数据已获取成功");
          // Enables the second button mode; the value itself is stored by case 20.
          measured = true;
          btnStartScan.setText("同步数据");
          btnStartScan.setBackgroundResource(R.drawable.selector_button);
          break;
        case 20: //接收测量值glu值后执行
          // `String.valueOf(float)` sets the stored text, e.g. 5.6f becomes "5.6", which is later
          // parsed back by `submitSugarData`.
          String total = String.valueOf(msg.getData().getFloat("glu"));
          sugarValue = total;
          //保存值 测完再提交
          String suger_total = String.format(getResources().getString(R.string.today_sugar), total);
          tvSugarState.setText(suger_total);
          progressDialog.dismiss();
          break;
      }
    }
  };

  /**
   * With `canTo` 1 this returns without navigating and resets the flag to 0. Otherwise it opens
   * the manual entry page with request code 1, which matches `onActivityResult`, and then
   * finishes.
   */
  void openSupplementPage(boolean isAnim) {
    //为1时本次不跳转，并清除标记
    if (canTo == 1) {
      canTo = 0;
      return;
    }
    Intent intent = new Intent(this, SugarSplActivity.class);
    intent.putExtra("supplement_type", 3);
    startActivityForResult(intent, 1);
    if (isAnim) {
      overridePendingTransition(0, 0);
    }
    finish();
  }

  /**
   * Hands the current value back to the caller with result code 0; a null `sugarValue` becomes the
   * text "null".
   */
  @Override protected void onLeaving() {
    Intent i = new Intent();
    i.putExtra("sugar_value", String.valueOf(sugarValue));
    setResult(0, i);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Takes the manually entered value from the supplement page and refreshes the period label
    // from `measureType`; the default of 1 shows 餐前.
    if (requestCode == 1 && data != null) {
      sugarValue = data.getStringExtra("sugar_value");
      String suger_total = String.format(getResources().getString(R.string.today_sugar), sugarValue);
      tvSugarState.setText(suger_total);
      if (measureType == 1) {
        tvSugarType.setText("餐前");
      } else if (measureType == 2) {
        tvSugarType.setText("餐后");

      } else
        tvSugarType.setText("随机");

    }
  }

  /** The retry state: says the upload failed and offers the button again as 重新同步. */
  private void showSyncFailed() {
    tvConnectStatus.setText("数据同步失败");
    btnStartScan.setText("重新同步");
    btnStartScan.setBackgroundResource(R.drawable.selector_red_button);
  }

  /************************** 提交血糖仪数据 *******************************/
  private void submitSugarData() {
    // `readStoredString` comes from `BaseActivity` and supplies the token. `Float.valueOf` runs
    // before the request is built, so a non-numeric `sugarValue` throws here rather than in
    // `onError`.
    String token = readStoredString();
    apiService.putBloodGlucose(token, interventionId, measureSource, measureType, Float.valueOf(sugarValue))
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new Observer<ResponseBody>() {
        @Override public void onSubscribe(Disposable d) {

        }

        @Override public void onNext(ResponseBody responseBody) {
          try {
            String response = new String(responseBody.bytes());
            // Only a "success" status counts. A body that is not valid JSON lands in the catch and
            // shows the retry state.
            if ("success".equals(new JSONObject(response).optString("status"))) {

              // Hiding the button prevents a second upload of the same reading. A valid JSON reply
              // with any other status changes nothing, and the button keeps its 同步数据 label.
              btnStartScan.setVisibility(View.INVISIBLE);
              tvConnectStatus.setText("数据已同步成功");
            }
          } catch (Exception e) {
            showSyncFailed();
          }
        }

        // Network errors show the retry state.
        @Override public void onError(Throwable e) {
          e.printStackTrace();
          showSyncFailed();
        }

        @Override public void onComplete() {

        }
      });
  }

  //选择测量时段
  private void showMealTimePicker() {

    // The array order fixes the mapping: index 0, 1 and 2 become types 1, 2 and 3. For example,
    // tapping 餐后 gives `which` 1 and `measureType` 2.
    String[] mItems = new String[] { "餐前", "餐后", "随机" };

    dialogBuilder = new AlertDialog.Builder(this);
    dialogBuilder.setIcon(R.mipmap.ic_launcher).setTitle("选择时段").setItems(mItems, new

      DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          measureType = which + 1;//1餐前2餐后3随机

          // Marks the period as chosen so that a measured reading goes straight to submit on the
          // next button tap.
          periodSelected = true;
          tvSugarType.setText(mItems[which]);
        }
      });
    AlertDialog dialog = dialogBuilder.create();
    dialog.show();
  }

  /**
   * Reached only when a reading exists but no period was picked. Each choice sets the type and
   * writes the current value text plus the period into `tvSugarType`; the user must tap the button
   * again to upload.
   */
  private void showMealTimeDialog() {
    try {
      if (periodDialog == null) {
        periodDialog = new TextOptionsDialog(this, "餐前", "餐后", "随机");
        periodDialog.setCanceledOnTouchOutside(true);
        periodDialog.setOnItemClickListener(new TextOptionsDialog.OnItemClickListener() {
          @Override public void onFirstClick() {
            String text = tvSugarState.getText().toString() + " 餐前";
            tvSugarType.setText(text);
            measureType = 1;//1餐前 2餐后 3随机
            periodSelected = true;
            periodDialog.dismiss();
          }

          @Override public void onSecondClick() {
            String text = tvSugarState.getText().toString() + " 餐后";
            tvSugarType.setText(text);
            measureType = 2;//1餐前 2餐后 3随机
            periodSelected = true;
            periodDialog.dismiss();
          }

          @Override public void onThirdClick() {
            String text = tvSugarState.getText().toString() + " 随机";
            tvSugarType.setText(text);
            measureType = 3;//1餐前 2餐后 3随机
            periodSelected = true;
            periodDialog.dismiss();
          }
        });
      }

      // Closes a dialog that is already open before showing it, so repeated calls leave a single
      // visible instance.
      if (periodDialog.isShowing()) {
        periodDialog.dismiss();
      }
      periodDialog.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Built once around the shared `interventions` list, which `loadInterventions` clears and
   * refills in place before each call.
   */
  private void showInterventionDialog() {

    if (interventionDialog == null) {
      interventionDialog = new ListSelectDialog(this, interventions);
      interventionDialog.setCanceledOnTouchOutside(true);
      interventionDialog.setOnItemSelectListener(new ListSelectDialog.OnItemSelectListener() {
        @Override public void onItemSelected(int position) {
          selectedIndex = position;
          // Status -1 marks the self-test entry that `loadInterventions` appends, which uploads
          // with `interventionId` 0.
          if (interventions.get(selectedIndex).getStatus() == -1) {
            // 自测
            interventionId = 0;
            tvSelectTarget.setText("自测");
          } else {

            if (selectedIndex < interventions.size()) {
              interventionId = interventions.get(selectedIndex).getId();
            }
            tvSelectTarget.setText(interventions.get(selectedIndex).getFullTitle());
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

  ////////////////////////////////////网络操作///////////////////////////////////////////////
  private void loadInterventions() {
    String token = readStoredString();
    apiService.getBloodGlucose(token)
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new Observer<InterventionResp>() {

        @Override public void onSubscribe(Disposable d) {

        }

        @Override public void onNext(InterventionResp resp) {
          // Skips the update if the activity is closing by the time the reply lands on the main
          // thread.
          if (isFinishing()) return;
          // With no data, the list is left as it was and no dialog opens.
          if (resp.getData() == null) {
            return;
          }
          interventions.clear();
          if (resp.getData().getList() != null) {
            interventions.addAll(resp.getData().getList());
          }

          // A self-test entry is always appended after the server's targets, even when the server
          // list is null, so the dialog never opens empty.
          InterventionData userSelection = new InterventionData();
          userSelection.setStatus(-1);
          interventions.add(userSelection);

          showInterventionDialog();
        }

        @Override public void onError(Throwable e) {
          e.printStackTrace();
          // On failure the old list and selection are kept; only a toast reports it.
          Toast.makeText(SugarActivity.this, "干预目标加载失败", Toast.LENGTH_SHORT).show();
        }

        @Override public void onComplete() {

        }
      });
  }

  /**
   * Relays each known device state as a handler message whose `what` equals the state number.
   * States outside the listed ones post nothing, and only 2, 3, 4, 9 and 16 change what the screen
   * shows.
   */
  @Override public void onStatus(int state) {

    Log.e("state", "state:" + state);
    System.out.println(state);
    Message msg = uiHandler.obtainMessage();
    if (6 == state) {
      Log.e("state", "设备扫描:6");
      msg.what = 6;
      uiHandler.sendMessage(msg);
    } else if (3 == state) {
      Log.e("state", "开始连接设备:3");
      msg.what = 3;
      uiHandler.sendMessage(msg);
    } else if (10 == state) {
      Log.e("state", "发送广播搜索命令:10");
      msg.what = 10;
      uiHandler.sendMessage(msg);
    } else if (9 == state) {
      Log.e("state", "没有发现蓝牙设备:9");
      msg.what = 9;
      uiHandler.sendMessage(msg);
    } else if (13 == state) {
      Log.e("state", "发送FE指令:13");
      msg.what = 13;
      uiHandler.sendMessage(msg);
    } else if (2 == state) {
      Log.e("state", "设备连接失败:2");
      msg.what = 2;
      uiHandler.sendMessage(msg);
    } else if (5 == state) {
      Log.e("state", "设备连接断开:5");
      msg.what = 5;
      uiHandler.sendMessage(msg);
    } else if (4 == state) {
      msg.what = 4;
      uiHandler.sendMessage(msg);
    } else if (16 == state) {
      Log.e("state", "数据接收完毕:16");
      Message msgq = uiHandler.obtainMessage();
      msgq.what = 16;
      uiHandler.sendMessage(msgq);
    }
  }
}
