/*
 * Lets the user enter an exercise record by hand (step count and heart rate) and upload it against
 * a chosen target, using the form views, targetId and readStoredString that SupplementActivity
 * supplies. Choosing a target fetches the exercise list, adds a self-test entry at the end and
 * shows it in a selection dialog that sets targetId and the label. Submit checks and parses the
 * fields and uploads them with targetId and type. The raw reply is parsed as JSON, and a "success"
 * status returns the values as strings and closes the screen. The header button opens the live
 * exercise screen instead.
 */
package com.syretix.zkjk.ui.examination;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.InterventionData;
import com.syretix.zkjk.data.model.InterventionResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.HealthCareApi;
import com.syretix.zkjk.util.ResourceUtils;
import com.syretix.zkjk.widgets.ListSelectDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 运动步数补录activity
 */
public class SportSplActivity extends SupplementActivity {
    /**
     * Created in initView; every request here goes through it, so initView must run first.
     */
    private HealthCareApi apiService;
    /**
     * Fetched entries plus one trailing self-test entry, refilled in place on each load.
     */
    private List<InterventionData> interventions = new ArrayList<>();
    private InterventionData intervention;
    /**
     * Sent unchanged with every upload.
     */
    private int type = 1;
    private int heartRate;
    private int step;
    private int selectedIndex;
    /**
     * Built on first display and reused after that.
     */
    private ListSelectDialog selectionDialog;
    private List<String> titles;

    @Override
    void initView() {
        // Shows the exercise input block of the shared layout.
        sportLayout.setVisibility(View.VISIBLE);
        apiService = HttpClient.getInstance().createService(HealthCareApi.class);
        setupTestButton();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0); // 禁用 Activity 退出时的动画
    }

    @Override
    void onSelectTarget() {
        // 获取数据
        loadInterventions();
    }

    @Override
    void onSubmit() {
        // A negative targetId means nothing has been picked, while 0 is self-test and passes.
        if (targetId < 0) {
            Toast.makeText(SportSplActivity.this, "目标未设置", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(sportStepEdit.getText().toString())) {
            Toast.makeText(SportSplActivity.this, "步数未设置", Toast.LENGTH_SHORT).show();
            return;
        }
        // Steps are parsed before heart rate is checked, so a missing heart rate stops the submit
        // after step has already been updated.
        step = Integer.valueOf(sportStepEdit.getText().toString());
        if (TextUtils.isEmpty(sportXlEdit.getText().toString())) {
            Toast.makeText(SportSplActivity.this, "心率未设置", Toast.LENGTH_SHORT).show();
            return;
        }
        heartRate = Integer.valueOf(sportXlEdit.getText().toString());
        uploadSport();
    }

    @Override
    void refreshTargetStatus() {
        // Same request as loadInterventions with no dialog. An empty list switches the target to
        // self-test, and a null data or null list keeps it. Errors are only logged.
        String cookie = readStoredString();
        apiService.getExerciseSteps(cookie).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<InterventionResp>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(InterventionResp responseBody) {
                // 获取到数据
                if (responseBody.getData() == null) {
                    return;
                }
                if (responseBody.getData().getList() != null) {
                    int totalCount = responseBody.getData().getList().size();
                    if (totalCount < 1) {
                        targetId = 0;
                        targetText.setText("自测");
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

    private void loadInterventions() {
        String cookie = readStoredString();
        apiService.getExerciseSteps(cookie).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<InterventionResp>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(InterventionResp responseBody) {
                // Skips the reply once the activity is finishing, so no dialog is shown on a
                // closing screen.
                if (isFinishing()) return;
                // 获取到数据
                if (responseBody.getData() == null) {
                    return;
                }
                // For example, 2 server entries give 3 dialog items, the last being self-test. A
                // null data returns before this point and keeps the old list.
                interventions.clear();
                if (responseBody.getData().getList() != null) {
                    interventions.addAll(responseBody.getData().getList());
                }
                // Status -1 is the marker the dialog listener reads as the self-test choice.
                InterventionData autoBean = new InterventionData();
                autoBean.setStatus(-1);
                interventions.add(autoBean);
                showInterventionDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(SportSplActivity.this, "获取干预列表失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Starts the live exercise screen with extra "canTo" set to 1, then runs back navigation so
     * this screen does not stay beneath it.
     */
    private void openSportTest(View view) {
        Intent intent = new Intent(SportSplActivity.this, SportActivity.class);
        intent.putExtra("canTo", 1);
        startActivity(intent);
        onBackPressed();
    }

    private void uploadSport() {
        String cookie = readStoredString();
        // Unlike the blood pressure upload, this one takes the raw body and reads status from it
        // by hand.
        apiService.putExerciseSteps(cookie, targetId, type, step, heartRate).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The raw body is read as text and parsed as JSON. A body that is not valid
                    // JSON ends in the catch, which shows a failure message.
                    String result = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(result);
                    // Success means a "success" status. Otherwise no message is shown and the form
                    // stays open.
                    if ("success".equals(jsonObject.optString("status"))) {
                        Toast.makeText(SportSplActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        // The values go back as string extras, not ints, under sport_step and
                        // sport_heart with result code 0.
                        intent.putExtra("sport_step", String.valueOf(step));
                        intent.putExtra("sport_heart", String.valueOf(heartRate));
                        setResult(0, intent);
                        finish();
                    }
                } catch (Exception e) {
                    Toast.makeText(SportSplActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(SportSplActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The dialog is dismissed if it is already showing and then shown again, so it reopens over
     * the freshly loaded list.
     */
    private void showInterventionDialog() {
        if (selectionDialog == null) {
            selectionDialog = new ListSelectDialog(this, interventions);
            selectionDialog.setCanceledOnTouchOutside(true);
            selectionDialog.setOnItemSelectListener(new ListSelectDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    selectedIndex = position;
                    // The self-test entry maps to targetId 0. Any other item supplies its own id
                    // and full title.
                    if (interventions.get(selectedIndex).getStatus() == -1) {
                        targetId = 0;
                        targetText.setText("自测");
                    } else {
                        if (selectedIndex < interventions.size())
                            targetId = interventions.get(selectedIndex).getId();
                        targetText.setText(interventions.get(selectedIndex).getFullTitle());
                    }
                    selectionDialog.dismiss();
                }
            });
        }
        if (selectionDialog.isShowing()) {
            selectionDialog.dismiss();
        }
        selectionDialog.show();
    }

    /**
     * Turns the base header's spare view into a test button with wrapped width, a right margin of
     * 25 and a click that calls openSportTest. Nothing happens when the view is null, and the cast
     * requires margin layout params.
     */
    void setupTestButton() {
        if (setBackupView != null) {
            setBackupView.setVisibility(View.VISIBLE);
            setBackupView.setText(ResourceUtils.getString(R.string.equip_test));
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) setBackupView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.rightMargin = 25;
            setBackupView.setLayoutParams(layoutParams);
            setBackupView.setOnClickListener(this::openSportTest);
        }
    }
}
