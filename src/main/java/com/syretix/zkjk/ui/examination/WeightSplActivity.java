/*
 * Manual weight entry built on SupplementActivity's form, filling the base class's hooks to check
 * the typed weight, pick a target and upload. Before submitWeight sends the weight with supplement
 * type 1, the weight must be a non-zero number and interventionId must be 0 or more. That id is
 * set either by the picker or by refreshTargetStatus when the server has no interventions. On
 * success the weight is returned as weight_value and the screen closes; the extra header button
 * switches to WeightActivity to measure with the scale instead.
 */
package com.syretix.zkjk.ui.examination;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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

public class WeightSplActivity extends SupplementActivity {


    private List<String> names;

    private int selectedIndex;
    private InterventionData selectedIntervention;
    private ListSelectDialog interventionDialog;
    private List<InterventionData> interventions = new ArrayList<>();

    private HealthCareApi apiService;

    Float floatValue = 0f;

    /**
     * Sent as the supplement type with every upload from this screen; nothing here changes it.
     */
    private int supplementType2 = 1;
    /**
     * The chosen target; -1 until one is chosen, 0 for self-test.
     */
    private int interventionId = -1;

    /**
     * Same flow as the scale screen: a null data object changes nothing; otherwise the list is
     * refilled and a status -1 self-test entry is appended before the picker opens.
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
                        if (isFinishing()) return;
                        if (responseBody.getData() == null) return;
                        interventions.clear();
                        if (responseBody.getData().getList() != null) {
                            interventions.addAll(responseBody.getData().getList());
                        }
                        InterventionData interventionData = new InterventionData();
                        interventionData.setStatus(-1);
                        interventions.add(interventionData);
                        showInterventionPicker();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(WeightSplActivity.this, "获取干预列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * canTo=1 tells WeightActivity not to redirect straight back here; onBackPressed then leaves
     * this screen. The view argument is not used.
     */
    private void openWeightActivity(View view) {
        Intent intent = new Intent(this, WeightActivity.class);
        intent.putExtra("canTo", 1);
        startActivity(intent);
        onBackPressed();
    }

    @Override
    void onSubmit() {
        if (TextUtils.isEmpty(weightValueEdit.getText().toString())) {
            Toast.makeText(this, "体重未设置", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            weight = Float.valueOf(weightValueEdit.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "体重未设置", Toast.LENGTH_SHORT).show();
            return;
        }
        if (weight == 0) {
            Toast.makeText(this, "体重未设置", Toast.LENGTH_SHORT).show();
            return;
        }
        if (interventionId < 0) {
            Toast.makeText(this, "目标未设置", Toast.LENGTH_SHORT).show();
            return;
        }
        submitWeight();
    }

    /**
     * weight and interventionId have already passed onSubmit's checks. Results are handled on the
     * main thread: a non-success body or a read or parse error shows 提交失败, and a transport error
     * shows 上传失败.
     */
    private void submitWeight() {
        if (selectedIndex < interventions.size()) {
            interventions.get(selectedIndex).getId();
        }

        // Submit to service
        String token = readStoredString();
        apiService.putWeight(token, interventionId, supplementType2, weight)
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
                            // Only a "success" status counts. Any other body shows a failure
                            // message and the screen stays open.
                            if (!"success".equals(new JSONObject(body).optString("status"))) {
                                Toast.makeText(WeightSplActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(WeightSplActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            // String.valueOf on the float gives, for example, "65.5" for 65.5f;
                            // WeightActivity's onActivityResult reads the same key.
                            intent.putExtra("weight_value", String.valueOf(weight));
                            WeightSplActivity.this.setResult(0, intent);
                            WeightSplActivity.this.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(WeightSplActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(WeightSplActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    void refreshTargetStatus() {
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
                        if (responseBody.getData() != null && responseBody.getData().getList() != null && responseBody.getData().getList().size() < 1) {
                            interventionId = 0;
                            targetText.setText("自测");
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
    void onSelectTarget() {
        loadInterventions();
    }

    /**
     * Shows the base activity's setBackupView with the equip_test label, sized to wrap its content
     * with a 25 px right margin; tapping it opens the scale screen. Does nothing when the layout
     * has no such view.
     */
    void initTestButton() {
        if (setBackupView != null) {
            setBackupView.setVisibility(View.VISIBLE);
            setBackupView.setText(ResourceUtils.getString(com.syretix.zkjk.R.string.equip_test));
            ViewGroup.MarginLayoutParams buttonLp = (ViewGroup.MarginLayoutParams) setBackupView.getLayoutParams();
            buttonLp.width = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
            buttonLp.rightMargin = 25;
            setBackupView.setLayoutParams(buttonLp);
            setBackupView.setOnClickListener(view -> openWeightActivity(view));
        }
    }

    /**
     * Same picker logic as the scale screen; the dialog keeps a reference to interventions, so
     * refilled lists show without rebuilding it.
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
     * Set by onSubmit only after the text parses; submitWeight both sends this value and returns
     * it.
     */
    private float weight;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    void initView() {
        weightLayout.setVisibility(View.VISIBLE);
        apiService = HttpClient.getInstance().createService(HealthCareApi.class);
        initTestButton(); // 测量按钮
    }
}
