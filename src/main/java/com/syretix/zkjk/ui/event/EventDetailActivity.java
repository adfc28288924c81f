/*
 * Shows one event's details with its hot comments, and handles the user's favour, sign-up, cancel
 * and comment actions for that event. The id comes from the launching intent's extra, or else from
 * the "id" query parameter of the intent's data URI. loadEventDetail fetches the detail on an IO
 * thread and handles it on the main thread. It stores the event and its chips in fields, and
 * renderDetail builds a RecyclerView: a header view with the event info, the comment rows, and a
 * "see more" footer. Later reloads go through renderDetail's update branch, while refreshComments
 * replaces only the comment rows. The fields event, eventChips, signedUp and favoured decide what
 * each click does, and each successful action reloads data through initData or refreshComments.
 */
package com.syretix.zkjk.ui.event;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.Comment;
import com.syretix.zkjk.data.model.Event;
import com.syretix.zkjk.data.model.EventChip;
import com.syretix.zkjk.data.model.EventDetailResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.InformationApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.comment.AllCommentActivity;
import com.syretix.zkjk.ui.video.CommentAdapter;
import com.syretix.zkjk.ui.webview.WebviewActivity;
import com.syretix.zkjk.util.AppSessionUtils;
import com.syretix.zkjk.util.ColorUtils;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.DateUtil;
import com.syretix.zkjk.util.EventDetailHolder;
import com.syretix.zkjk.util.NumberFormats;
import com.syretix.zkjk.util.Preconditions;
import com.syretix.zkjk.util.ResourceUtils;
import com.syretix.zkjk.util.ShareUtils;
import com.syretix.zkjk.util.SystemUtils;

import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Event detail Activity
 */
public class EventDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Share links are this prefix followed directly by eventId, with no encoding, so eventId is
     * appended as given.
     */
    private static String EVENT_URL_PREFIX = "http://h5.app.example/event?id=";

    private InformationApi apiService;
    private String eventId;
    /**
     * Set only by loadEventDetail's success path. Sharing, sign-up forms and renderDetail read it,
     * so they assume a detail load has already succeeded.
     */
    private Event event;
    /**
     * Slots of the event taken from the same response. When null or empty, both sign-up paths open
     * EventSignUpOldActivity instead of EventSignUpActivity.
     */
    private List<EventChip> eventChips;

    private LinearLayout favourLayout;
    private ImageView favourIcon;
    private TextView favourNumText;
    /**
     * Favour state shown in the header. toggleFavour flips it before the request, and
     * requestFavour derives its type number from the flipped value.
     */
    private boolean favoured;
    /**
     * Favour count shown next to the icon. It is seeded from the server's favour_num and then
     * adjusted locally by toggleFavour without re-reading the server.
     */
    private int favourNum;
    private Button signUpButton;
    /**
     * When true, the sign-up button opens the cancel confirmation instead of a sign-up form. Set
     * by event_status 3 in renderDetail or by a result code of 2, and cleared after a successful
     * cancel.
     */
    private boolean signedUp;

    private ImageView coverImage;
    private TextView titleText;
    private TextView sourceText;
    private TextView timeText;
    private TextView signUpTimeText;
    private TextView eventTimeText;
    private TextView locationText;
    private TextView signUpCountText;
    private WebView descriptionWebView;
    private View placeholderView;

    private View submitInfoLayout;
    private TextView submitTypeText;
    private TextView submitNumText;
    private TextView changeSubmitInfoText;

    private CommentAdapter commentAdapter;
    private RecyclerView recyclerView;
    /**
     * Wraps commentAdapter so the event info can sit above the comments and the "see more" text
     * below them. Changes must be notified on this wrapper rather than on the inner adapter.
     */
    private HeaderAndFooterWrapper<CommentAdapter> headerAdapter;
    private TextView seeMoreText;
    private EditText commentInput;
    private Button commentSubmitButton;
    private ImageView shareButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);

        apiService = HttpClient.getInstance().createService(InformationApi.class);
        initTitleBar("活动详情");
        setStatusBar(true);
        initView();

        // The intent extra takes priority. The URI's "id" query parameter is read only when the
        // extra is missing or empty.
        eventId = getIntent().getStringExtra(Constants.KEY_INFORMATION_ID);
        if (TextUtils.isEmpty(eventId)) {
            Intent intent = getIntent();
            intent.getScheme();
            intent.getDataString();
            Uri data = intent.getData();
            if (data != null) {
                data.toString();
                data.getScheme();
                data.getHost();
                data.getPort();
                data.getPath();
                data.getEncodedPath();
                data.getQuery();
                data.getQueryParameter("system");
                eventId = data.getQueryParameter("id");
            }
        }

        // With no id from either source, only a toast is shown. The detail request below is still
        // sent with the empty id.
        if (TextUtils.isEmpty(eventId)) {
            showToast("id 为空");
        }

        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume always reaches refreshComments, because commentAdapter is still null
        // then. That refresh changes nothing until renderDetail has created the adapter.
        if (TextUtils.isEmpty(eventId) && commentAdapter != null) {
            return;
        }
        refreshComments();
    }

    /**
     * Used both for the first load and for reloads after a sign-up result or a cancel. Each call
     * starts a new request and does not dispose an earlier one.
     */
    private void initData() {
        loadEventDetail(eventId, readStoredString());
    }

    /**
     * Binds only the views in the activity layout. Views in the header are bound later, in
     * renderDetail, once the header layout is inflated.
     */
    private void initView() {
        placeholderView = findViewById(R.id.layout_placeholder_line);

        commentSubmitButton = findViewById(R.id.btn_comment_submit);
        commentSubmitButton.setOnClickListener(this);
        commentInput = findViewById(R.id.et_comment);

        recyclerView = findViewById(R.id.rv_event_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Loads the full detail and feeds renderDetail. A status other than "success" shows the
     * placeholder line, and any exception thrown while rendering is caught and dropped, so a
     * half-built screen stays as it is.
     */
    public void loadEventDetail(String id, String distinctToken) {

        apiService.getEventDetail(distinctToken, id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<EventDetailResp>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(EventDetailResp eventDetailResp) {
                        try {
                            if (eventDetailResp == null || !"success".equals(eventDetailResp.getStatus())) {
                                placeholderView.setVisibility(View.VISIBLE);
                                return;
                            }
                            event = eventDetailResp.getData().getEvent();
                            eventChips = eventDetailResp.getData().getEvent().getEvent_chip();
                            Preconditions.check("------------- " + eventChips);
                            // The response is stored before the event status is checked, so it is
                            // stored even when the placeholder is shown instead of the details.
                            EventDetailHolder.eventDetail.setValue(eventDetailResp);
                            // Only an event with status 1 is rendered; any other status shows the
                            // placeholder.
                            if (event.getStatus() == 1) {
                                placeholderView.setVisibility(View.GONE);
                                List<Comment> comments = eventDetailResp.getData().getHot_comments();
                                renderDetail(comments);
                            } else {
                                placeholderView.setVisibility(View.VISIBLE);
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


    /**
     * Re-fetches the same detail endpoint but uses only its hot comments. Event fields, the favour
     * state and the sign-up state are left untouched.
     */
    public void refreshComments() {
        apiService.getEventDetail(readStoredString(), eventId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<EventDetailResp>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(EventDetailResp eventDetailResp) {
                        try {
                            if (eventDetailResp == null || !"success".equals(eventDetailResp.getStatus())) {
                                return;
                            }
                            List<Comment> comments = eventDetailResp.getData().getHot_comments();
                            // Before renderDetail has created the adapter there is nothing to
                            // update, so the response is ignored.
                            if (commentAdapter != null) {
                                commentAdapter.clearComments();
                                commentAdapter.addComments(comments);
                                headerAdapter.notifyDataSetChanged();
                                // The footer text also acts as its click switch: only the "see all
                                // comments" text opens AllCommentActivity. An empty list shows the
                                // "no comments" text, and tapping it does nothing.
                                seeMoreText.setText(comments.size() == 0 ? "暂无评论" : "查看全部评论");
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

    /**
     * Sends the typed text as a comment on this event. Blank text or a missing id stops with a
     * toast before any request is made.
     */
    public void submitComment() {
        String comment = commentInput.getText().toString();
        if (TextUtils.isEmpty(comment)) {
            showToast("评论不能为空");
            return;
        }
        if (TextUtils.isEmpty(eventId)) {
            showToast("id 为空");
            return;
        }

        // Integer.valueOf runs before the request is built, so eventId must parse as an integer
        // here. The 2 is the same type value that the footer passes to AllCommentActivity.
        apiService.publishComment(Integer.valueOf(eventId), readStoredString(), 2, comment)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            String result = new String(response.bytes());
                            JSONObject json = new JSONObject(result);
                            // Success means a "success" status.
                            if ("success".equals(json.optString("status"))) {
                                showToast("评论成功");
                                commentInput.setText("");
                                SystemUtils.toggleKeyboard(EventDetailActivity.this);
                                refreshComments();
                            } else {
                                // The error text is read from data.error. If data is absent,
                                // optJSONObject returns null, and the resulting
                                // NullPointerException is caught below and shown as a toast of its
                                // message.
                                String error = json.optJSONObject("data").optString("error");
                                showToast(error);
                            }
                        } catch (Exception e) {
                            showToast(e.getMessage());
                            e.printStackTrace();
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
     * 渲染Detail数据
     *
     * @param commentList
     */
    private void renderDetail(List<Comment> commentList) {
        // A null adapter marks the first render, which builds the header and footer and sets the
        // RecyclerView adapter once. Later calls take the else branch and only refresh the text
        // and button views already bound.
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(commentList);
            headerAdapter = new HeaderAndFooterWrapper<>(commentAdapter);

            seeMoreText = new TextView(this);
            seeMoreText.setText("查看全部评论");
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 20, 0, 20);
            seeMoreText.setLayoutParams(layoutParams);
            seeMoreText.setGravity(Gravity.CENTER);
            seeMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String clickText = ((TextView) v).getText().toString();
                    if (clickText.equals("查看全部评论")) {
                        Intent intent = new Intent(EventDetailActivity.this, AllCommentActivity.class);
                        intent.putExtra(Constants.KEY_INFORMATION_ID, eventId);
                        intent.putExtra(Constants.KEY_INFORMATION_TYPE, 2);
                        startActivity(intent);
                    }
                }
            });

            // The footer's text is set once here for the initial list. Later comment changes
            // update it in refreshComments.
            if (commentList.size() == 0) {
                seeMoreText.setText("暂无评论");
            }
            headerAdapter.addFootView(seeMoreText);

            // The header is inflated without a parent, so the RecyclerView.LayoutParams of a
            // parent are not applied to it. It holds every event view bound below.
            View headerView = getLayoutInflater().inflate(R.layout.view_event_detail_head, null);
            coverImage = headerView.findViewById(R.id.iv_event_bg);
            titleText = headerView.findViewById(R.id.tv_event_title);
            favourLayout = headerView.findViewById(R.id.lly_event_fav);
            favourLayout.setOnClickListener(this);
            favourIcon = headerView.findViewById(R.id.iv_event_fav);
            favourNumText = headerView.findViewById(R.id.tv_event_detail_fav_num);
            sourceText = headerView.findViewById(R.id.tv_event_name);
            timeText = headerView.findViewById(R.id.tv_event_time);
            signUpTimeText = headerView.findViewById(R.id.tv_sign_up_start_time);
            eventTimeText = headerView.findViewById(R.id.tv_event_start_time);
            locationText = headerView.findViewById(R.id.tv_event_locate);
            signUpCountText = headerView.findViewById(R.id.tv_current_sign_up_nums);

            submitInfoLayout = headerView.findViewById(R.id.llSubmitInfo);
            submitTypeText = headerView.findViewById(R.id.tvSubmitType);
            submitNumText = headerView.findViewById(R.id.tvSubmitNum);
            changeSubmitInfoText = headerView.findViewById(R.id.tvChangeSubmitInfo);
            // The "change submit info" link reopens the sign-up form for an existing booking,
            // passing state 1 and the current booking details.
            headerView.findViewById(R.id.tvChangeSubmitInfo).setOnClickListener(v -> openSignUpForm(v));

            descriptionWebView = headerView.findViewById(R.id.tv_describe);
            signUpButton = headerView.findViewById(R.id.btn_sign_up);
            signUpButton.setOnClickListener(this);

            shareButton = findViewById(R.id.iv_share);
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The link is built at tap time from the current eventId. Cover, title and
                    // description come from whatever event is loaded at that moment.
                    String shareLink = EVENT_URL_PREFIX + eventId;
                    ShareUtils.shareWebPageWithThumb(EventDetailActivity.this, shareLink, event.getCover_img(), event.getTitle(), event.getDescribe());
                }
            });

            // A parse or null failure inside this block is only printed. The header is still
            // attached below, but any fields after the failing step stay unset. For example, a
            // non-numeric current_sign_up_nums stops the block before the WebView is set up.
            try {
                if (TextUtils.isEmpty(event.getCover_img())) {
                    Glide.with(EventDetailActivity.this).load(R.drawable.default_bg).into(coverImage);
                } else {
                    Glide.with(EventDetailActivity.this).load(event.getCover_img()).into(coverImage);
                }
                titleText.setText(event.getTitle());
                sourceText.setText(event.getSource());
                timeText.setText("时间:" + event.getFormat_time());
                SpanUtils.with(signUpTimeText).append("报名时间     ")
                        .append(event.getSign_up_start_time() + "-" + event.getSign_up_end_time()).setBold().create();
                SpanUtils.with(eventTimeText).append("活动时间     ")
                        .append(event.getEvent_start_time() + "-" + event.getEvent_end_time()).setBold().create();
                SpanUtils.with(locationText).append("活动地点     ")
                        .append(event.getEvent_locate()).setBold().create();
                SpanUtils.with(signUpCountText).append("已报名人数  ")
                        .append(NumberFormats.formatCount(Integer.parseInt(event.getCurrent_sign_up_nums())) + "人").setBold().create();
                // Every link tapped in the description is intercepted by returning true. One fixed
                // in-app login URL triggers AppSessionUtils.logout, and every other URL opens in
                // WebviewActivity.
                descriptionWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        if ("app://app.example/goto/Login".equals(url)) {
                            AppSessionUtils.logout();
                        } else {
                            Intent intent = new Intent(getContext(), WebviewActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                        return true;
                    }
                });
                android.webkit.WebSettings webSetting = descriptionWebView.getSettings();
                webSetting.setSupportZoom(false);
                webSetting.setUseWideViewPort(true);
                webSetting.setLoadWithOverviewMode(true);
                webSetting.setDefaultTextEncodingName("utf-8");
                webSetting.setLoadsImagesAutomatically(true);
                // The HTML content is loaded with a null base URL, so relative links and images in
                // it have no base to resolve against.
                descriptionWebView.loadDataWithBaseURL(null, event.getContent(), "text/html", "UTF-8", null);
                // favour_num must be numeric text; otherwise a NumberFormatException ends this try
                // block.
                favourNum = Integer.valueOf(event.getFavour_num());
                favourNumText.setText(favourNum + "");
                // Any nonzero is_favour counts as favoured.
                favoured = event.getIs_favour() != 0;
                if (favoured) {
                    Glide.with(this).load(R.drawable.icon_is_zan).into(favourIcon);
                } else {
                    Glide.with(this).load(R.drawable.icon_no_zan).into(favourIcon);
                }
                /**
                 * 0: 未开始   1:报名中  2:已结束  3已报名  4未报名
                 */
                if (event.getEvent_status() == 0) {
                    signUpButton.setText("报名未开始");
                    signUpButton.setBackgroundResource(R.drawable.rectangle_dddddd_5);
                    signUpButton.setEnabled(false);
                } else if (event.getEvent_status() == 1) {
                    // The counts are compared as parsed integers. For example, 50 signed up out of
                    // 50 places gives 50 >= 50, so the button is disabled. Below the limit, the
                    // button keeps its layout defaults.
                    if (Integer.parseInt(event.getCurrent_sign_up_nums()) >= Integer.parseInt(event.getSign_up_nums())) {
                        signUpButton.setText("我要报名");
                        signUpButton.setBackgroundResource(R.drawable.rectangle_dddddd_5);
                        signUpButton.setEnabled(false);
                    }
                } else if (event.getEvent_status() == 2) {
                    signUpButton.setText("报名已结束");
                    signUpButton.setBackgroundResource(R.drawable.rectangle_dddddd_5);
                    signUpButton.setEnabled(false);
                } else if (event.getEvent_status() == 3) {
                    signedUp = true;
                    signUpButton.setText("取消报名");
                    signUpButton.setBackgroundResource(R.drawable.selector_button);
                    signUpButton.setEnabled(true);
                } else if (event.getEvent_status() == 4) {
                    signUpButton.setText("未报名");
                    signUpButton.setBackgroundResource(R.drawable.selector_button);
                    signUpButton.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The header is added after the try block, so it is shown even if filling it failed
            // partway.
            headerAdapter.addHeaderView(headerView);

            recyclerView.setAdapter(headerAdapter);
            headerAdapter.notifyDataSetChanged();
        } else {
            // Update branch for reloads: only the time, place, count texts and the button are
            // refreshed. Cover, title, description and favour state keep their first-render
            // values. Status 1 leaves the button as the previous render set it.
            timeText.setText("时间:" + event.getFormat_time());
            SpanUtils.with(signUpTimeText).append("报名时间     ")
                    .append(event.getSign_up_start_time() + "-" + event.getSign_up_end_time()).setBold().create();
            SpanUtils.with(eventTimeText).append("活动时间     ")
                    .append(event.getEvent_start_time() + "-" + event.getEvent_end_time()).setBold().create();
            SpanUtils.with(locationText).append("活动地点     ")
                    .append(event.getEvent_locate()).setBold().create();
            SpanUtils.with(signUpCountText).append("已报名人数  ")
                    .append(NumberFormats.formatCount(Integer.parseInt(event.getCurrent_sign_up_nums())) + "人").setBold().create();

            /**
             * 0: 未开始   1:报名中  2:已结束  3已报名  4未报名
             */
            if (event.getEvent_status() == 0) {
                signUpButton.setText("报名未开始");
                signUpButton.setBackgroundResource(R.drawable.rectangle_dddddd_5);
                signUpButton.setEnabled(false);
            } else if (event.getEvent_status() == 1) {

            } else if (event.getEvent_status() == 2) {
                signUpButton.setText("已结束");
                signUpButton.setBackgroundResource(R.drawable.rectangle_dddddd_5);
                signUpButton.setEnabled(false);
            } else if (event.getEvent_status() == 3) {
                signedUp = true;
                signUpButton.setText("取消报名");
                signUpButton.setBackgroundResource(R.drawable.selector_button);
                signUpButton.setEnabled(true);
            } else if (event.getEvent_status() == 4) {
                signUpButton.setText("未报名");
                signUpButton.setBackgroundResource(R.drawable.selector_button);
                signUpButton.setEnabled(true);
            }
        }

        // Runs after either branch and overwrites the count text with "current/limit". For
        // example, current "12" and limit "50" are each passed through NumberFormats.formatCount,
        // joined with a slash.
        if (event != null && signUpCountText != null) {
            SpanUtils.with(signUpCountText).append("报名人数     ")
                    .append(NumberFormats.formatCount(Integer.parseInt(event.getCurrent_sign_up_nums())) + "/" + NumberFormats.formatCount(Integer.parseInt(event.getSign_up_nums())))
                    .setBold().create();

            // Status 3 shows the user's booking with the change link enabled. Status 2 shows it
            // with the link disabled and greyed. Every other status hides the booking block.
            if (event.getEvent_status() == 3) {
                changeSubmitInfoText.setEnabled(true);
                changeSubmitInfoText.setTextColor(ColorUtils.getColor(R.color.cff18adbf));
                submitInfoLayout.setVisibility(View.VISIBLE);

                // A chip date of zero or less means there is no chosen slot, so the whole booking
                // block is hidden again even though it was just made visible.
                if (event.getEvent_chip_date() <= 0) {
                    submitInfoLayout.setVisibility(View.GONE);
                    submitTypeText.setVisibility(View.GONE);
                } else {
                    submitTypeText.setVisibility(View.VISIBLE);
                    // The slot line is the chip date, formatted from Unix time as year-month-day
                    // without zero padding, followed by a space and the chip time text.
                    SpanUtils.with(submitTypeText).append(ResourceUtils.getString(R.string.submit_type_1) + "     ")
                            .append(DateUtil.formatUnixTime(event.getEvent_chip_date(), "yyyy-M-d") + " " + event.getEvent_chip_time()).setBold().create();
                }

                SpanUtils.with(submitNumText).append(ResourceUtils.getString(R.string.submit_num) + "     ")
                        .append(event.getSign_up_num() + "人").setBold().create();
            } else {
                submitInfoLayout.setVisibility(View.GONE);

                if (event.getEvent_status() == 2) {
                    submitInfoLayout.setVisibility(View.VISIBLE);
                    changeSubmitInfoText.setEnabled(false);
                    changeSubmitInfoText.setTextColor(ColorUtils.getColor(R.color.cff666666));

                    if (event.getEvent_chip_date() <= 0) {
                        submitInfoLayout.setVisibility(View.GONE);
                        submitTypeText.setVisibility(View.GONE);
                    } else {
                        submitTypeText.setVisibility(View.VISIBLE);
                        SpanUtils.with(submitTypeText).append(ResourceUtils.getString(R.string.submit_type_1) + "     ")
                                .append(DateUtil.formatUnixTime(event.getEvent_chip_date(), "yyyy-M-d") + " " + event.getEvent_chip_time()).setBold().create();
                    }

                    SpanUtils.with(submitNumText).append(ResourceUtils.getString(R.string.submit_num) + "     ")
                            .append(event.getSign_up_num() + "人").setBold().create();
                }
            }
        }
    }

    /**
     * Opens a form for an existing booking. Both targets receive submit state 1 with the booking
     * id and count, so the form can edit that booking instead of creating a new one.
     */
    private void openSignUpForm(View v) {
        // With no chips, the old form gets only the id and the booking details. Chip date and time
        // are not sent.
        if (eventChips == null || eventChips.size() == 0) {
            Intent intent = new Intent(this, EventSignUpOldActivity.class);
            intent.putExtra(Constants.KEY_INFORMATION_ID, eventId);

            intent.putExtra(Constants.KEY_ACTIVITY_SUBMIT_STATE, 1);
            intent.putExtra(Constants.KEY_ACTIVITY_SUBMIT_ID, event.getSign_up_id());
            intent.putExtra(Constants.KEY_ACTIVITY_SUBMIT_NUM, event.getSign_up_num());
            startActivityForResult(intent, 1);
            return;
        }

        // The chip form also gets the booked date and time, so it can preselect the user's current
        // slot.
        Intent intent = new Intent(this, EventSignUpActivity.class);
        intent.putExtra(Constants.KEY_ACTIVITY_SUBMIT_STATE, 1);
        intent.putExtra(Constants.KEY_ACTIVITY_SUBMIT_NUM, event.getSign_up_num());
        intent.putExtra(Constants.KEY_ACTIVITY_SUBMIT_ID, event.getSign_up_id());
        intent.putExtra(Constants.KEY_ACTIVITY_SUBMIT_DATA, event.getEvent_chip_date());
        intent.putExtra(Constants.KEY_ACTIVITY_SUBMIT_TIME, event.getEvent_chip_time());
        intent.putExtra(Constants.KEY_INFORMATION_ID, eventId);
        // 保持数据刷新
        List<EventChip> chips = com.blankj.utilcode.util.GsonUtils.fromJson(com.blankj.utilcode.util.GsonUtils.toJson(eventChips),
                new com.google.gson.reflect.TypeToken<List<EventChip>>() {
                }.getType());
        // The chips are deep-copied through a JSON round trip, so the edits below change only the
        // copy passed to the form, never eventChips. Only the first chip matching both date and
        // time is edited.
        for (EventChip item : chips) {
            if (item.getDate() == event.getEvent_chip_date() && TextUtils.equals(event.getEvent_chip_time(), item.getTime())) {
                item.setIsFull(0);
                // The user's own count is added back to the matched slot, and the slot is marked
                // not full. For example, a slot showing 48 with a booking of 2 is sent as 50.
                item.setSignUpNums(item.getSignUpNums() + event.getSign_up_num());
                break;
            }
        }
        intent.putExtra(Constants.KEY_SIGN_IN_ATTRIBUTE, com.blankj.utilcode.util.GsonUtils.toJson(chips));
        startActivityForResult(intent, 1);
    }

    /**
     * Sends the favour change for the state toggleFavour has just set. If favoured is now true the
     * type is 1, and if it is now false the type is 2. The response body is read but not checked.
     */
    private void requestFavour() {
        int typeNum;
        if (favoured) {
            typeNum = 1;
        } else {
            typeNum = 2;
        }
        apiService.favourEvent(Integer.valueOf(eventId), readStoredString(), typeNum)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            String result = new String(response.bytes());
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Asks the server to cancel the user's sign-up. Only a "success" status clears signedUp and
     * reloads the detail, which lets renderDetail set the button from the new event_status.
     */
    private void cancelSignUp() {
        apiService.cancelEvent(Integer.valueOf(eventId), readStoredString())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            String result = new String(response.bytes());
                            // Success means a "success" status.
                            if ("success".equals(new JSONObject(result).optString("status"))) {
                                showToast("取消报名成功");
                                signedUp = false;
                                initData();
                            } else {
                                showToast("取消报名失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("取消报名失败");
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
     * Updates the icon and count before the request, without waiting for the server. The header
     * must already be built, otherwise the method returns early.
     */
    private void toggleFavour() {
        if (favourIcon == null) {
            return;
        }
        try {
            if (favoured) {
                Glide.with(this).load(R.drawable.icon_no_zan).into(favourIcon);
                favoured = false;
                // The count never goes below zero locally. For example, unfavouring at 0 keeps 0.
                if (favourNum > 0) {
                    favourNum -= 1;
                }
                favourNumText.setText(favourNum + "");
            } else {
                Glide.with(this).load(R.drawable.icon_is_zan).into(favourIcon);
                favoured = true;
                favourNum += 1;
                favourNumText.setText(favourNum + "");
            }
            // requestFavour is called after favoured has been flipped, so it sends the type for
            // the new state.
            requestFavour();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelling needs a confirmation. Only the positive button calls cancelSignUp; the negative
     * one just dismisses the dialog.
     */
    private void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(EventDetailActivity.this);
        builder.setTitle("确认");
        builder.setMessage("是否确认取消报名?");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                cancelSignUp();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * signedUp chooses between cancelling and signing up. A new sign-up passes the original
     * eventChips as JSON and no submit state, unlike the edit path in openSignUpForm.
     */
    private void onSignUpClick() {
        if (signedUp) {
            showCancelDialog();
        } else {
            // Events without chips use the old form, which receives only the event id.
            if (eventChips == null || eventChips.size() == 0) {
                Intent intent = new Intent(this, EventSignUpOldActivity.class);
                intent.putExtra(Constants.KEY_INFORMATION_ID, eventId);
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(this, EventSignUpActivity.class);
                intent.putExtra(Constants.KEY_SIGN_IN_ATTRIBUTE, com.blankj.utilcode.util.GsonUtils.toJson(eventChips));
                intent.putExtra(Constants.KEY_INFORMATION_ID, eventId);
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both sign-up forms are started with request code 1. A result code of 2 marks the user as
        // signed up right away, and the reload then brings the rest of the screen into line.
        if (resultCode == 2) {
            if (requestCode == 1) {
                signedUp = true;
                signUpButton.setText("取消报名");
                initData();
            }
        }
    }

    /**
     * Shared click handler for the favour layout, the sign-up button and the comment submit
     * button. Each was given this listener when its view was bound.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.lly_event_fav:
                toggleFavour();
                break;
            case R.id.btn_sign_up:
                onSignUpClick();
                break;
            case R.id.btn_comment_submit:
                submitComment();
        }
    }
}
