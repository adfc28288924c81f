/*
 * Shows one intervention task, given as JSON in the intervention extra and read with Gson. The
 * screen shows its title, time and content, plus the information and video lists under its
 * outer_chain, each with sharing hidden. The complete button opens a confirmation dialog;
 * confirming sends a completion request to the endpoint picked by intervention type, and a reply
 * that parses finishes the screen. The button is disabled, and so cannot open the dialog, when the
 * task's status is 2 or its execution time is not today.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.Information;
import com.syretix.zkjk.data.model.InterventionData;
import com.syretix.zkjk.data.model.Video;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.HealthCareApi;
import com.syretix.zkjk.api.InformationApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.base.InformationListAdapter;
import com.syretix.zkjk.ui.base.VideoListAdapter;
import com.syretix.zkjk.util.ShareUtils;

import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

import java.util.List;

import org.json.JSONObject;

public class InterventionTaskActivity extends BaseActivity {

    private TextView nameView;
    private TextView timeView;
    private TextView contentView;
    private Button completeButton;

    // intervention data from caller
    private InterventionData intervention;

    // info list and data
    private InformationListAdapter infoAdapter;
    private RecyclerView infoList;

    // video list and data
    private VideoListAdapter videoAdapter;
    private RecyclerView videoList;

    private HealthCareApi interventionApi;
    /**
     * Both services are created only after the JSON extra is found non-empty.
     */
    private InformationApi userApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interven_task);

        // Without an intent the layout stays empty, and no views, services or listeners are set
        // up.
        if (getIntent() == null) {
            return;
        }

        infoList = findViewById(R.id.info_rv);
        videoList = findViewById(R.id.video_rv);

        nameView = findViewById(R.id.intervention_task_name);
        timeView = findViewById(R.id.intervention_task_time);
        contentView = findViewById(R.id.intervention_task_content);
        completeButton = findViewById(R.id.btn_complete);

        String interventionJson = getIntent().getStringExtra("intervention");
        // An empty extra returns after the views are found but before the title, lists and click
        // listener are set, so the button then does nothing.
        if (TextUtils.isEmpty(interventionJson)) {
            return;
        }

        userApi = HttpClient.getInstance()
                .createService(InformationApi.class);
        interventionApi = HttpClient.getInstance()
                .createService(HealthCareApi.class);

        intervention = new Gson().fromJson(interventionJson, InterventionData.class);

        initTitleBar("干预项详情");

        infoAdapter = new InformationListAdapter();
        infoAdapter.setHideShare(true);
        videoAdapter = new VideoListAdapter();
        videoAdapter.setHideShare(true);

        infoList.setNestedScrollingEnabled(false);
        infoList.setAdapter(infoAdapter);
        infoList.setLayoutManager(new LinearLayoutManager(this));

        videoList.setNestedScrollingEnabled(false);
        videoList.setAdapter(videoAdapter);
        videoList.setLayoutManager(new LinearLayoutManager(this));

        nameView.setText(intervention.getTitle());
        timeView.setText(intervention.getExec_time_format_hour());
        contentView.setText(intervention.getContent());

        // Both lists come from outer_chain, so the JSON must carry that object; an empty list
        // shows the matching no-info or no-video layout.
        List<Information> info = intervention.getOuter_chain().getInformation();
        infoAdapter.setList(info);
        infoAdapter.setEmptyView(R.layout.layout_no_info);

        List<Video> video = intervention.getOuter_chain().getVideo();
        videoAdapter.setList(video);
        videoAdapter.setEmptyView(R.layout.layout_no_video);

        // Status 2 gets the finished label, and any other status gets the go-finish label.
        if (intervention.getStatus() == 2) {
            completeButton.setText("已完成");
        } else {
            completeButton.setText("去完成");
        }

        // exec_time is in seconds, and the L keeps the multiply in long, so 1700000000 s becomes
        // 1700000000000 ms rather than overflowing int. A task due on another day, earlier or
        // later, is disabled and greyed out even if it is not done.
        if (intervention.getStatus() == 2 || !TimeUtils.isToday(intervention.getExec_time() * 1000L)) {
            completeButton.setEnabled(false);
            completeButton.setBackgroundResource(R.drawable.rectangle_dddddd_19);
        }

        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(InterventionTaskActivity.this);
                dialog.setTitle("提示");
                dialog.setMessage("是否去完成？");
                dialog.setNegativeButton("取消", (dialog1, which) -> {
                    dialog1.dismiss();
                });
                dialog.setPositiveButton("确定", (di, i) -> {
                    confirmComplete(di, i);
                });
                dialog.show();
            }
        });
    }

    /**
     * The dialog is dismissed right after the request is started, since the request runs on the io
     * scheduler and its reply arrives later on the main thread.
     */
    private void confirmComplete(DialogInterface dialog, int which) {
        submitComplete();
        dialog.dismiss();
    }

    /**
     * Picks the endpoint by intervention type: 5 calls putMedicines, 7 calls putVisit, 6 calls
     * putMeals, and any other value, for example 1 or 8, calls putExercisePlan. Each branch sends
     * the current token and the task id.
     */
    private void submitComplete() {
        // the completion endpoint depends on the intervention type
        (intervention.getIntervention_type() == 5
                ? interventionApi.putMedicines(ShareUtils.getToken(), intervention.getId())
                : intervention.getIntervention_type() == 7
                ? interventionApi.putVisit(ShareUtils.getToken(), intervention.getId())
                : intervention.getIntervention_type() == 6
                ? interventionApi.putMeals(ShareUtils.getToken(), intervention.getId())
                : interventionApi.putExercisePlan(ShareUtils.getToken(), intervention.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Any body that parses as a JSON object counts as success, whatever its
                        // fields, and the screen then finishes. A body that does not parse throws,
                        // and a failure message is shown while the screen stays open.
                        try {
                            String json = new String(responseBody.bytes());
                            new JSONObject(json);
                            Toast.makeText(InterventionTaskActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            // No result is set before finishing, so the caller is not told which
                            // task was completed.
                            finish();
                        } catch (Exception ignored) {
                            Toast.makeText(InterventionTaskActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors print a stack trace and show a failure message, and
                        // the screen stays as it was.
                        e.printStackTrace();
                        Toast.makeText(InterventionTaskActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
