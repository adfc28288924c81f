/*
 * Lets the user enter a blood pressure reading by hand (diastolic, systolic and heart rate) and
 * upload it against a chosen target, using the form views, targetId and readStoredString that
 * SupplementActivity supplies. Choosing a target fetches the blood pressure list, adds a self-test
 * entry at the end and shows the list in a selection dialog. Picking an item sets targetId and the
 * label. On submit the fields are checked in order, parsed and uploaded with targetId and page. A
 * "success" reply hands the values back in the result intent and closes the screen, while the
 * header button opens the live measurement screen instead.
 */
package com.syretix.zkjk.ui.examination;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.BaseResponse;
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

/**
 * 压力补录activity
 */
public class PressureSplActivity extends SupplementActivity {
    /**
     * Created in initView; every request here goes through it, so initView must run before any of
     * them.
     */
    private HealthCareApi apiService;
    /**
     * Fetched entries plus one trailing self-test entry, cleared and refilled in place on each
     * load and passed to the selection dialog.
     */
    private List<InterventionData> interventions = new ArrayList<>();
    private InterventionData intervention;
    /**
     * Sent unchanged with every upload.
     */
    private int page = 1;
    private int selectedIndex;
    /**
     * Filled by onSubmit from the form just before uploadPressure, which both sends them and
     * returns them in the result intent.
     */
    private int diastolic;
    private int systolic;
    private int heartRate;
    /**
     * Built on first display and reused after that.
     */
    private ListSelectDialog selectionDialog;
    private List<String> titles;

    @Override
    void initView() {
        // Shows the blood pressure input block of the shared layout.
        pressureLayout.setVisibility(View.VISIBLE);
        apiService = HttpClient.getInstance().createService(HealthCareApi.class);
        setupTestButton();
    }

    @Override
    void onSelectTarget() {
        // 获取数据
        loadInterventions();
    }

    @Override
    void refreshTargetStatus() {
        // Requests the same list as loadInterventions but shows no dialog. It falls back to
        // self-test only when the server returns an empty list. A null data or null list keeps the
        // current target, and errors are only logged.
        String cookie = readStoredString();
        apiService.getBloodPressure(cookie).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<InterventionResp>() {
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
                    // For example, a reply with 0 entries sets targetId to 0 and the label to
                    // self-test, while 2 entries leave both as they were.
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

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0); // 禁用 Activity 退出时的动画
    }

    @Override
    void onSubmit() {
        // Checks run as target, diastolic, systolic, heart rate, and the first missing value shows
        // its toast and stops. A negative targetId means nothing has been picked yet, while 0 is
        // the self-test choice and passes.
        if (targetId < 0) {
            Toast.makeText(PressureSplActivity.this, "目标未设置", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pressureSzEdit.getText().toString())) {
            Toast.makeText(PressureSplActivity.this, "舒张压未设置", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pressureSsEdit.getText().toString())) {
            Toast.makeText(PressureSplActivity.this, "收缩压未设置", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pressureHeartEdit.getText().toString())) {
            Toast.makeText(PressureSplActivity.this, "心率未设置", Toast.LENGTH_SHORT).show();
            return;
        }

        // Parsing starts only after all four checks pass, so a failed check leaves the values from
        // the previous submit in these fields.
        diastolic = Integer.valueOf(pressureSzEdit.getText().toString());
        systolic = Integer.valueOf(pressureSsEdit.getText().toString());
        heartRate = Integer.valueOf(pressureHeartEdit.getText().toString());

        uploadPressure();
    }

    private void loadInterventions() {
        String cookie = readStoredString();
        apiService.getBloodPressure(cookie).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<InterventionResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept in the disposables collection shared with the base class.
                disposables.add(d);
            }

            @Override
            public void onNext(InterventionResp responseBody) {
                // 获取到数据
                if (responseBody.getData() == null) {
                    return;
                }
                // A null data returns before this point, which keeps the old list and shows no
                // dialog. Otherwise 3 server entries give a dialog of 4 items, the last being
                // self-test.
                interventions.clear();
                if (responseBody.getData().getList() != null) {
                    interventions.addAll(responseBody.getData().getList());
                }
                // The added item carries only status -1, which the dialog listener treats as the
                // self-test choice.
                InterventionData autoBean = new InterventionData();
                autoBean.setStatus(-1);
                interventions.add(autoBean);
                showInterventionDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(PressureSplActivity.this, "获取干预列表失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Starts the live measurement screen with extra "canTo" set to 1, then runs back navigation so
     * this entry screen does not stay beneath it.
     */
    private void openPressureTest(View view) {
        Intent intent = new Intent(PressureSplActivity.this, PressureActivity.class);
        intent.putExtra("canTo", 1);
        startActivity(intent);
        onBackPressed();
    }

    private void uploadPressure() {
        String cookie = readStoredString();
        // The reply is observed on the main thread because the callbacks show toasts, set the
        // result and finish.
        apiService.putBloodPressure(cookie, targetId, page, diastolic, systolic, heartRate).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                try {
                    // Only an exact "success" status counts. Any other status shows the server's
                    // error text and keeps the form open. An exception while reading the reply
                    // goes to the catch and shows a generic failure.
                    if ("success".equals(responseBody.status)) {
                        Toast.makeText(PressureSplActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("pressure_sz", diastolic);
                        intent.putExtra("pressure_ss", systolic);
                        intent.putExtra("pressure_heart", heartRate);
                        // Returns result code 0 with the uploaded values as int extras
                        // pressure_sz, pressure_ss and pressure_heart.
                        setResult(0, intent);
                        finish();
                    } else {
                        Toast.makeText(PressureSplActivity.this, "上传失败：" + responseBody.data.error, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(PressureSplActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(PressureSplActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * On each call the dialog is dismissed if it is already showing and then shown again, so it
     * reopens over the freshly loaded list.
     */
    private void showInterventionDialog() {
        if (selectionDialog == null) {
            selectionDialog = new ListSelectDialog(this, interventions);
            selectionDialog.setCanceledOnTouchOutside(true);
            selectionDialog.setOnItemSelectListener(new ListSelectDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    selectedIndex = position;
                    // The self-test entry maps to targetId 0 and its label. Any other item
                    // supplies its own id and full title.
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
     * Turns the base header's spare view into a test button with the equip_test text, a width that
     * wraps its content, a right margin of 25 and a click that calls openPressureTest. Nothing
     * happens when the view is null, and the cast requires margin layout params.
     */
    void setupTestButton() {
        if (setBackupView != null) {
            setBackupView.setText(ResourceUtils.getString(R.string.equip_test));
            setBackupView.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) setBackupView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.rightMargin = 25;
            setBackupView.setLayoutParams(layoutParams);
            setBackupView.setOnClickListener(this::openPressureTest);
        }
    }
}
