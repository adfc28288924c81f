/*
 * Screen that shows step and heart-rate figures returned by a supplement screen, lets the user
 * pick an exercise intervention from a server list, and posts the chosen exercise to the server.
 * Tapping the target text fetches the list, appends a sentinel entry with status -1 and opens a
 * single reused selection dialog; the picked entry's id is kept in selectedId. The start button
 * posts selectedId, sportType, durationMinutes and intensity through HealthCareApi, with network
 * work on the io scheduler and callbacks on the main thread. sportType starts at 2 and becomes 1
 * once a step count comes back.
 */
package com.syretix.zkjk.ui.examination.sport;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.syretix.zkjk.R;
import com.syretix.zkjk.api.HealthCareApi;
import com.syretix.zkjk.data.model.InterventionData;
import com.syretix.zkjk.data.model.InterventionResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.examination.SportSplActivity;
import com.syretix.zkjk.ui.mine.devices.MyDevicesActivity;
import com.syretix.zkjk.widgets.ListSelectDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 本地运动监测
 */
public class LocalSportActivity extends BaseActivity implements View.OnClickListener {

    private TextView heartText, stepText, connectInfoText, titleText, targetText;
    private Button startSearchButton;
    private ProgressDialog progressDialog;
    private static final String SERVER_URL = "http://www.server.example:8080/api/WDReceiver";

    private ListSelectDialog interventionDialog;
    private boolean loaded;
    private HealthCareApi apiService;
    private List<InterventionData> interventions = new ArrayList<>();
    private List<String> interventionNames;
    private int selectedIndex;
    private int selectedId;

    /**
     * Sent as-is in the upload; it stays 2 until onActivityResult receives a non-empty step count,
     * which sets it to 1.
     */
    private int sportType = 2;
    private int durationMinutes, intensity;


    /**
     * Fetches the list for the stored string and, on success, refills interventions and opens the
     * dialog; the list is refilled rather than replaced because the dialog was built with this
     * same list object.
     */
    private void loadInterventions() {
        String storedString = readStoredString();

        apiService.getExerciseSteps(storedString)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<InterventionResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adds the subscription to the inherited disposables collection.
                        disposables.add(d);


                    }

                    @Override
                    public void onNext(InterventionResp responseBody) {

                        // A response with no data keeps the previous list and opens no dialog.
                        if (responseBody.getData() == null) {
                            return;
                        }

                        // Clearing first keeps repeated taps from stacking entries; the sentinel
                        // is added after the server items, so with 3 server items it sits at index
                        // 3.
                        interventions.clear();
                        if (responseBody.getData().getList() != null) {
                            interventions.addAll(responseBody.getData().getList()) ;
                        }

                        // 末尾追加一项作为“自测”选项
                        InterventionData interventionData = new InterventionData();
                        // The -1 status is the only marker onItemSelected tests; the entry's id is
                        // whatever a fresh InterventionData holds.
                        interventionData.setStatus(-1);
                        interventions.add(interventionData);

                        showInterventionDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure a message is shown and no dialog opens.
                        e.printStackTrace();
                        Toast.makeText(LocalSportActivity.this, "获取干预列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 上传健康数据
    private void uploadSportData() {

        // id stays 0 until an entry has been picked from the list.
        int id = selectedId;

        String storedString = readStoredString();

        // Posts the stored string, the picked id, sportType, durationMinutes and intensity; no
        // message is shown to the user on any outcome.
        apiService.putExerciseSteps(storedString, id, sportType, durationMinutes, intensity)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result = null;
                        try {
                            // The body is read as text and parsed as JSON; a non-JSON body throws
                            // and the empty catch swallows it.
                            result = new String(responseBody.bytes());
                            JSONObject jsonObject = new JSONObject(result);
                            // The test looks for "result" anywhere in the serialized object,
                            // including inside values, so a missing key after such a match throws
                            // JSONException, which is also swallowed.
                            if (jsonObject.toString().contains("result")) {
                                result = jsonObject.getString("result");
                            }
                        } catch (Exception e) {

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

    private void showSteps(int steps) {
        // today_steps is used as a format string and must accept one integer argument; for 1200
        // steps, 1200 fills that slot.
        String info = String.format(getResources().getString(R.string.today_steps), steps);
        stepText.setText(info);
    }

    private void showHeartRate(int heartRate) {
        String info = String.format(getResources().getString(R.string.today_xl), heartRate);
        heartText.setText(info);
    }

    private void initInterventionButton() {
        // setBackupView is inherited from the title bar and may be null; when it is present it
        // opens the supplement screen with supplement_type 1 and request code 1, which
        // onActivityResult handles.
        if (setBackupView != null) {
            setBackupView.setVisibility(View.VISIBLE);
            setBackupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LocalSportActivity.this, SportSplActivity.class);
                    intent.putExtra("supplement_type", 1);
                    startActivityForResult(intent, 1);
                }
            });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_sport);
        // apiService must be set here, before any tap can reach loadInterventions or
        // uploadSportData.
        apiService = HttpClient.getInstance().createService(HealthCareApi.class);
        initTitleBar("运动监测");
        initInterventionButton();
        initView();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled and resultCode is not checked, so any returned intent
        // carrying these extras updates the screen.
        if (requestCode == 1 && data != null) {

            String healthDate = data.getStringExtra("sport_date");
            String healthStep = data.getStringExtra("sport_step");
            String healthHeart = data.getStringExtra("sport_heart");
            if (!TextUtils.isEmpty(healthHeart)) {
                // Integer.valueOf throws NumberFormatException for non-numeric text such as "12a";
                // only null or empty strings are skipped.
                showHeartRate(Integer.valueOf(healthHeart));
            }
            if (!TextUtils.isEmpty(healthStep)) {
                showSteps(Integer.valueOf(healthStep));
                sportType = 1;
            }
        }
    }

    private void initView() {
        heartText = findViewById(R.id.tv_local_heart);
        stepText = findViewById(R.id.tv_local_step);
        connectInfoText = findViewById(R.id.tv_connect_info);
        startSearchButton = findViewById(R.id.btn_startSearch);
        targetText = findViewById(R.id.tv_select_target);
        startSearchButton.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The upload is sent first and the fixed toast follows at once, whatever
                        // the request later returns.
                        uploadSportData();

                        Toast.makeText(LocalSportActivity.this, "当前设备不支持", Toast.LENGTH_SHORT).show();
                    }

                });
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("提示");
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("正在连接，请稍后···");
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog can be cancelled with Back but not by touching outside it.
        progressDialog.setCancelable(true);
        targetText.setOnClickListener(this);
    }


    /**
     * Public with a View argument so a layout can bind it as an onClick handler; finish() takes
     * this screen off the back stack.
     */
    public void onChangeDevice(View view) {
        Intent intent = new Intent(this, MyDevicesActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each tap on the target starts a new network fetch; the dialog opens only after that
        // fetch succeeds.
        switch (v.getId()) {
            case R.id.tv_select_arrow:
            case R.id.tv_select_target:
                loadInterventions();
                break;
        }
    }


    private void showInterventionDialog() {
        // The dialog is built once with the interventions list; later loads refill that same list
        // object instead of swapping it.
        if (interventionDialog == null) {
            interventionDialog = new ListSelectDialog(this, interventions);
            interventionDialog.setCanceledOnTouchOutside(true);
            interventionDialog.setOnItemSelectListener(new ListSelectDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int index) {
                    selectedIndex = index;
                    // index is looked up in interventions, so it must be a position in that list;
                    // choosing the sentinel stores the default id of a fresh InterventionData.
                    selectedId = interventions.get(index).getId();

                    if (interventions.get(selectedIndex).getStatus() == -1) {
                        targetText.setText("自测");
                    } else {
                        targetText.setText(interventions.get(index).getFullTitle());
                    }

                    interventionDialog.dismiss();
                }
            });
        }
        // Dismissing first means a second load does not stack dialogs; show() then redisplays the
        // single instance.
        if (interventionDialog.isShowing()) {
            interventionDialog.dismiss();
        }
        interventionDialog.show();
    }

}
