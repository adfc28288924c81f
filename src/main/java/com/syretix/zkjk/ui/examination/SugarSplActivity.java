/*
 * Turns the shared manual-entry screen into a blood glucose entry screen that works with a
 * server-side list of interventions. The base onCreate calls initView and then
 * refreshTargetStatus. refreshTargetStatus switches the target to self-test when the server
 * returns an empty list. Tapping the target row fetches the list, adds a self-test entry at the
 * end and opens a picker, and the chosen entry sets targetId and mealType. onSubmit checks the
 * entered value, the target and the meal type before uploadSugarRecord sends them. On a "success"
 * reply the value and meal type go back to the caller and the screen closes.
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

public class SugarSplActivity extends SupplementActivity{

    /**
     * Position last chosen in the intervention dialog, used to index interventionList inside the
     * selection listener.
     */
    private int selectedIndex;
    /**
     * Stays 0.0 until onSubmit parses the text field, and uploadSugarRecord reads it only after
     * that parse.
     */
    Float sugarValue = 0.0f;
    private int targetTypeId;
    private InterventionData selectedData;
    private int pendingTargetId;

    /**
     * This same list object is handed to the dialog when the dialog is created, and
     * loadInterventions refills it in place instead of assigning a new list.
     */
    private List<InterventionData> interventionList = new ArrayList<>();
    private List<String> labelList;
    /**
     * Never changed in this class, so the upload always passes 1 as its third argument.
     */
    private int pageNumber = 1;
    private HealthCareApi apiService;
    private int retryCount;
    private ListSelectDialog interventionDialog;

    /**
     * The request runs on the io scheduler and its result is observed on the main thread, so
     * onNext may touch views and dialogs directly.
     */
    private void loadInterventions() {

        String token = readStoredString();
        apiService.getBloodGlucose(token).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<InterventionResp>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }
            @Override
            public void onNext(InterventionResp responseBody) {
                // A reply can arrive after the screen has begun closing, and showing a dialog then
                // would be pointless.
                if (isFinishing()) return;
                // With null data the old list is kept and no dialog opens.
                if(responseBody.getData()==null){
                    return;
                }
                // Clearing first keeps repeated taps from piling up entries: a server list of 3
                // gives 4 rows on every tap, not 4, then 8.
                interventionList.clear();
                if (responseBody.getData().getList() != null) {
                    interventionList.addAll(responseBody.getData().getList());
                }
                // Trailing entry with status -1 stands for self-testing without a target
                InterventionData ignoreItem = new InterventionData();
                ignoreItem.setStatus(-1);
                // Added last, so it always sits at index size-1; with a null server list the
                // dialog shows only this entry.
                interventionList.add(ignoreItem);
                showInterventionDialog();
            }

            @Override
            public void onError(Throwable e) {
                // On a network failure the list and current selection stay unchanged and no dialog
                // opens.
                e.printStackTrace();
                Toast.makeText(SugarSplActivity.this, "获取干预列表失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Sends targetId, pageNumber, mealType and sugarValue as they stand, so it depends on onSubmit
     * having checked them first.
     */
    private void uploadSugarRecord() {
        apiService.putBloodGlucose(readStoredString(),targetId,pageNumber,mealType,sugarValue).subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read as a string and parsed as JSON; optString gives "" when
                    // "status" is missing, which counts as not successful.
                    String receivedStr = new String(responseBody.bytes());
                    JSONObject jsonResponse = new JSONObject(receivedStr);
                    // Success is a "success" status. Without it nothing happens: no toast, and the
                    // screen stays open.
                    if ("success".equals(jsonResponse.optString("status"))) {
                        Toast.makeText(SugarSplActivity.this, "上传成功",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        // The value is returned as text, so 5.6f becomes "5.6".
                        intent.putExtra(SUGAR_VALUE_KEY,String.valueOf(sugarValue));
                        intent.putExtra(SUGAR_TYPE_KEY,mealType);
                        setResult(RESULT_CANCELED,intent);
                        finish();
                    }
                } catch (Exception e) {
                    Toast.makeText(SugarSplActivity.this, "上传失败",Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(SugarSplActivity.this, "上传失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * The dialog is built only once, but its listener reads interventionList at selection time, so
     * it always uses the latest contents.
     */
    private void showInterventionDialog() {
        if (interventionDialog == null) {
            interventionDialog = new ListSelectDialog(this, interventionList);
            interventionDialog.setCanceledOnTouchOutside(true);
            interventionDialog.setOnItemSelectListener(new ListSelectDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    selectedIndex = position;
                    // Self-test sets targetId to 0, which passes the targetId < 0 check in
                    // onSubmit, and lets the user choose the meal type again.
                    if(interventionList.get(selectedIndex).getStatus() == -1){
                        targetId = 0;
                        selectTargetView.setText("自测");
                        sugarTypeView.setText("");
                        sugarTypeLayout.setClickable(true);
                    }else{
                        // A real target supplies its id, title and type. Type 1 is shown as 餐前,
                        // type 2 as 餐后, and any other type as 随机. The meal type row is then made
                        // unclickable because the target fixes it.
                        if(selectedIndex < interventionList.size()) targetId = interventionList.get(selectedIndex).getId();
                        selectTargetView.setText(interventionList.get(position).getFullTitle());
                        mealType = interventionList.get(position).getType();
                        if(mealType==1) sugarTypeView.setText("餐前");
                        else if(mealType==2) sugarTypeView.setText("餐后");
                        else sugarTypeView.setText("随机");
                        sugarTypeLayout.setClickable(false);
                    }
                    interventionDialog.dismiss();
                }
            });
        }
        // A dialog that is already showing is dismissed before show is called again.
        if (interventionDialog.isShowing()) {
            interventionDialog.dismiss();
        }
        interventionDialog.show();
    }


    /**
     * Checks run in this order: empty text, then no target (targetId is still -1), then no meal
     * type (0), and only then parsing. For example "5.6" is accepted, while "abc" fails the parse
     * and shows the number toast.
     */
    @Override
    void onSubmit() {
        String sugarStr = sugarValueEdit.getText().toString();
        if (TextUtils.isEmpty(sugarStr)) {
            Toast.makeText(this, "血糖未设置",Toast.LENGTH_SHORT).show();
            return;
        }
        if(targetId < 0){
            Toast.makeText(this, "目标未设置",Toast.LENGTH_SHORT).show();
            return;
        }
        if(mealType==0){
            Toast.makeText(this, "类型未设置",Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            sugarValue = Float.parseFloat(sugarStr);
        }catch (Exception e){
            Toast.makeText(this, "血糖必须设置为数字",Toast.LENGTH_SHORT).show();
            return;
        }
        uploadSugarRecord();
    }

    /**
     * Runs once from the base onCreate. It acts only when the data and its list both exist and the
     * list has no entries. In that case it defaults to self-test so the user can submit without
     * picking a target. A null list or a failed request leaves targetId at -1, and errors are only
     * logged.
     */
    @Override
    void refreshTargetStatus() {
        String token = readStoredString();
        apiService.getBloodGlucose(token).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<InterventionResp>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(InterventionResp responseBody) {
                if(responseBody.getData()!=null&&responseBody.getData().getList()!=null&&responseBody.getData().getList().size()<1) {
                    targetId = 0;
                    selectTargetView.setText("自测");
                    sugarTypeView.setText("");
                    sugarTypeLayout.setClickable(true);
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
     * Every tap on the target row fetches a new list before the dialog opens.
     */
    @Override
    void onSelectTarget() {
        loadInterventions();
    }

    /**
     * The API service is created here because the base onCreate calls initView before
     * refreshTargetStatus, which needs apiService.
     */
    @Override
    void initView() {
        sugarLayout.setVisibility(View.VISIBLE);
        apiService = HttpClient.getInstance().createService(HealthCareApi.class);
        setupTopAction();
    }

    /**
     * Shows the top action button, which opens SugarActivity with extra "canTo" = 1 and then backs
     * out of this screen.
     */
    void setupTopAction() {
        if (setBackupView != null) {
            setBackupView.setVisibility(View.VISIBLE);
            setBackupView.setText(ResourceUtils.getString(R.string.equip_test));
            // The cast requires the button's parent to supply MarginLayoutParams; otherwise it
            // throws ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) setBackupView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.rightMargin = 25;
            setBackupView.setLayoutParams(layoutParams);
            setBackupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SugarSplActivity.this, SugarActivity.class);
                    intent.putExtra("canTo", 1);
                    startActivity(intent);
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Turns off the transition animation every time this screen closes, including after a
     * successful upload.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
