/*
 * Shows the four ratings and the written feedback for an event passed in the intent as JSON, and
 * submits them when the event has not been rated yet. onCreate sets up the views, parses the event
 * with Gson and calls initData, which fills the bars and the text and locks them when the event is
 * already evaluated. The submit button calls submitEvaluation, which posts the four ratings and
 * the feedback and closes the screen on success.
 */
package com.syretix.zkjk.ui.event;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.Event;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.InformationApi;
import com.syretix.zkjk.ui.base.BaseActivity;

import com.google.gson.Gson;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * @Description: 事件评价
 */
public class EventEvaluateActivity extends BaseActivity {
    /**
     * Holds the raw intent extra, which is the whole event as a JSON string rather than a bare id.
     */
    private String eventId;
    private Event event;
    private SimpleRatingBar attitudeBar, timeBar, placeBar, detailBar;
    private Button submitButton;
    private EditText feedbackInput;
    private InformationApi evaluateService;
    /**
     * Intent key under which callers pass the event JSON.
     */
    public static String EXTRA_EVENT = "my_event";

    //初始化数据
    private void initData() {
        // With no event, the screen stays at its layout defaults and nothing is locked.
        if (event == null) {
            return;
        }
        if (event.getIs_evaluate() == 1) {//不可填写评分
            attitudeBar.setIndicator(true);
            timeBar.setIndicator(true);
            placeBar.setIndicator(true);
            detailBar.setIndicator(true);
            feedbackInput.setEnabled(false);
            submitButton.setVisibility(View.GONE);
        }
        // Stored scores and feedback are shown whether or not the event is locked, so an evaluated
        // event displays what was submitted.
        attitudeBar.setRating(event.getAttitude_point());
        timeBar.setRating(event.getEvent_time_point());
        placeBar.setRating(event.getEvent_place_point());
        detailBar.setRating(event.getEvent_detail_point());
        feedbackInput.setText(event.getFeedback());
    }

    private void initView() {
        attitudeBar = findViewById(R.id.srb_attitude);
        timeBar = findViewById(R.id.srb_time);
        placeBar = findViewById(R.id.srb_place);
        detailBar = findViewById(R.id.srb_detail);
        feedbackInput = findViewById(R.id.et_feedback_info);
        submitButton = findViewById(R.id.btn_feedback_evaluation);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitEvaluation();
            }
        });
    }

    public void submitEvaluation() {
        if (event == null) {
            // A missing or unparsable event makes the submit button do nothing.
            return;
        }
        // event must have a numeric id, otherwise building the request throws.
        evaluateService.evaluateEvent(
                readStoredString(),
                Integer.valueOf(event.getId()),
                attitudeBar.getRating(),
                timeBar.getRating(),
                placeBar.getRating(),
                detailBar.getRating(),
                feedbackInput.getText().toString()
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String responseResult = new String(responseBody.bytes());
                            // Success means a "success" status; any other body, or one that
                            // can't be read, says the submit failed.
                            if ("success".equals(new JSONObject(responseResult).optString("status"))) {
                                showToast("提交成功");
                                // The screen closes only after a confirmed success. A failure
                                // leaves the entered ratings in place so the user can try again.
                                finish();
                            } else {
                                showToast("提交失败");
                            }
                        } catch (Exception e) {
                            showToast("提交失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network errors show the same toast as a rejected or unreadable response.
                        showToast("提交失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_evaluate_detail);
        evaluateService = HttpClient.getInstance().createService(InformationApi.class);
        initTitleBar("评价");
        setStatusBar(true);
        // initView must run before initData, because initData writes to the rating bars, the
        // feedback field and the button.
        initView();
        eventId = getIntent().getStringExtra(EXTRA_EVENT);
        if (!TextUtils.isEmpty(eventId)) {
            try {
                // A parse failure is ignored and leaves event null, so initData and
                // submitEvaluation both return early.
                event = new Gson().fromJson(eventId, Event.class);
            } catch (Exception e) {
            }
        }
        initData();
    }
}
