/*
 * Shows one video with its details, a like button, a share button, hot comments and a comment box.
 * onCreate takes the video id from an intent extra, from the relation id of an intervention passed
 * as JSON, or from the id query parameter of a launch URI. It then builds the views and fetches
 * the detail, which fills the text, like state, player and comment list. Likes and comments are
 * posted through InformationApi, and a posted comment and every resume refetch the detail to
 * reload the hot comments. For an intervention of type 9, info type 3 completes it on open and
 * info type 2 completes it when playback ends.
 */
package com.syretix.zkjk.ui.video;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.AllCommentResp;
import com.syretix.zkjk.data.model.Comment;
import com.syretix.zkjk.data.model.InterventionData;
import com.syretix.zkjk.data.model.Video;
import com.syretix.zkjk.data.model.VideoDetailResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.InformationApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.comment.AllCommentActivity;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.ImageLoader;
import com.syretix.zkjk.util.ShareUtils;
import com.syretix.zkjk.util.SystemUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class VideoDetailActivity extends BaseActivity implements View.OnClickListener {

    StandardGSYVideoPlayer videoPlayer;
    OrientationUtils orientationUtils;
    private View rootLayout;
    private TextView videoTitleView;
    private TextView authorView;
    private TextView timeView;
    private TextView favNumView;
    private View likeLayout;
    private ImageView favIcon;
    private ImageView shareButton;

    private RecyclerView commentRecycler;

    private Button submitButton;
    private EditText commentInput;


    /**
     * Set once the player reports it is prepared; it gates the release in onDestroy and the
     * rotation handling in onConfigurationChanged.
     */
    private boolean playerStarted;
    /**
     * Follows onPause and onResume so configuration changes reach the player only while the
     * activity is in the foreground.
     */
    private boolean paused;
    /**
     * Local like state and count: initData sets them from the detail, and toggleLike changes them
     * before the server answers.
     */
    private boolean liked;
    private int favourNum;

    private InformationApi apiService;
    private CommentAdapter commentAdapter;
    /**
     * Wraps commentAdapter to add the footer row; notifications go to this wrapper because it is
     * the adapter attached to the RecyclerView.
     */
    private com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper commentHeaderAdapter;
    /**
     * May stay empty or non-numeric after onCreate, which toggleLike and submitComment reject.
     */
    private String videoId;

    /**
     * Null until the detail loads, which leaves the share button inert until then.
     */
    private Video video;

    /**
     * Stays -1 until the detail loads; type 2 makes setupPlayer also draw the cover behind the
     * player surface.
     */
    private int videoType = -1;

    /**
     * Parsed from the intervention extra; it supplies videoId and decides whether
     * completeIntervention sends anything.
     */
    private InterventionData intervention;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail2);
        initTitleBar("视频详情");
        setStatusBar(true);
        apiService = HttpClient.getInstance().createService(InformationApi.class);
        videoId = getIntent().getStringExtra(Constants.KEY_INFORMATION_ID);
        // An intervention extra overrides an id passed directly, since its relation id becomes the
        // video id.
        String intervention = getIntent().getStringExtra("intervention");
        if (!TextUtils.isEmpty(intervention)) {
            this.intervention = new Gson().fromJson(intervention, InterventionData.class);
            videoId = String.valueOf(this.intervention.getRelation_id());
        }

        // The launch URI is read only when neither extra gave an id, and only its id query
        // parameter is used, e.g. a URI ending in ?id=42&system=x gives videoId "42".
        if (TextUtils.isEmpty(videoId)) {
            Intent intente = this.getIntent();
            String action0 = intente.getScheme(); //获取scheme
            String dataString = intente.getDataString();
            Uri data = intente.getData();
            if (data != null) {
                String url = data.toString();
                String scheme = data.getScheme();
                String host = data.getHost();
                int port = data.getPort();
                String path = data.getPath();
                String encodedPath = data.getEncodedPath();
                String query = data.getQuery();
                String system = data.getQueryParameter("system");    //获取参数
                videoId = data.getQueryParameter("id");    //获取参数
            }
        }

        // initView must run after intervention is parsed, because it may complete an info type 3
        // intervention at once, and before initData, whose callback writes into the views it looks
        // up.
        initView();
        initData();
    }

    /**
     * onShareClick appends videoId to this base to form the shared link.
     */
    private static String shareUrlPrefix = "http://share.example/video?id=";

    private void initData() {
        // Results are delivered on the main thread, so the callback can set the views directly.
        apiService.getVideoDetail(readStoredString(), videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoDetailResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VideoDetailResp videoDetailResp) {
                        try {
                            if (videoDetailResp != null) {
                                // Any status but success leaves the screen as initialized. An
                                // exception in this block, such as a favour count that is not a
                                // number, is caught and logged and skips every step after it,
                                // including the player and comments.
                                if ("success".equals(videoDetailResp.getStatus())) {
                                    videoTitleView.setText(videoDetailResp.getData().getVideo().getTitle());
                                    authorView.setText(videoDetailResp.getData().getVideo().getSource());
                                    timeView.setText("时间：" + videoDetailResp.getData().getVideo().getFormat_time());
                                    favourNum = Integer.valueOf(videoDetailResp.getData().getVideo().getFavour_num());
                                    favNumView.setText("" + favourNum);
                                    // videoType is assigned before setupPlayer runs because
                                    // setupPlayer branches on it.
                                    videoType = videoDetailResp.getData().getVideo().getType();
                                    liked = videoDetailResp.getData().getVideo().getIs_favour() != 0;
                                    if (liked) {
                                        Glide.with(getContext()).load(R.drawable.icon_is_zan).into(favIcon);
                                    } else {
                                        Glide.with(getContext()).load(R.drawable.icon_no_zan).into(favIcon);
                                    }
                                    // Keeping the video is what lets onShareClick build a share.
                                    video = videoDetailResp.getData().getVideo();
                                    setupPlayer(videoDetailResp.getData().getVideo());
                                    setupComments(videoDetailResp.getData().getHot_comments());

                                }
                            }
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

    private void initView() {
        rootLayout = findViewById(R.id.lay_transroot);
        videoTitleView = (TextView) findViewById(R.id.tv_video_title);
        authorView = (TextView) findViewById(R.id.tv_video_author);
        timeView = (TextView) findViewById(R.id.tv_video_time);
        favNumView = (TextView) findViewById(R.id.tv_video_fav_num);

        commentRecycler = (RecyclerView) findViewById(R.id.rv_comment);

        likeLayout = findViewById(R.id.lly_zan);
        favIcon = (ImageView) findViewById(R.id.iv_video_fav);
        submitButton = (Button) findViewById(R.id.btn_comment_submit);
        submitButton.setOnClickListener(this);

        commentInput = (EditText) findViewById(R.id.et_comment);

        likeLayout.setOnClickListener(this);

        commentRecycler.setLayoutManager(new LinearLayoutManager(this));

        videoPlayer = (StandardGSYVideoPlayer) findViewById(R.id.video_player);
        // onPrepared enables orientation handling once the video can play, and the lock button
        // turns it off while the player is locked.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);

        // OrientationUtils rotates first, then the player opens its window fullscreen;
        // onQuitFullscreen and onBackPressed return to portrait.
        videoPlayer.getFullscreenButton().setOnClickListener(this::onFullscreenClick);

        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                orientationUtils.setEnable(true);
                playerStarted = true;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Only a type 9 intervention with info type 2 counts as done when the video plays
                // to its end.
                if(intervention != null && intervention.getIntervention_type() == 9 && intervention.getInfo_type() == 2){
                    completeIntervention(readStoredString());
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });
        // Locking the player disables orientation changes and unlocking enables them again.
        videoPlayer.setLockClickListener(this::setOrientationLock);
        shareButton = findViewById(R.id.iv_share);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(this::onShareClick);

        // The hideShare extra overrides the visibility set just above; without it the button stays
        // visible.
        boolean hideShare = getIntent().getBooleanExtra("hideShare", false);
        shareButton.setVisibility(hideShare ? View.GONE : View.VISIBLE);

        // Info type 3 needs only the page to be opened, so it is completed here, before the detail
        // has loaded.
        if(intervention != null && intervention.getIntervention_type() == 9 && intervention.getInfo_type() == 3){
            completeIntervention(readStoredString());
        }
    }


    private void setOrientationLock(View view, boolean lock) {
        if (orientationUtils != null) {
            orientationUtils.setEnable(!lock);
        }
    }

    private void onShareClick(View view) {
        // Until the detail has loaded there is no cover, title or description to share, so the tap
        // is ignored.
        if (video == null) {
            return;
        }

        // The link is built from videoId, not from a field of the loaded video.
        ShareUtils.shareWebPageWithThumb(this, shareUrlPrefix + videoId, video.getCover_img(), video.getTitle(), video.getDescribe());
    }

    private void onFullscreenClick(View view) {
        orientationUtils.resolveByClick();
        videoPlayer.startWindowFullscreen(this, false, true);
    }

    /**
     * The UI flips first and updateFavour then sends the new state, so the flip must stay before
     * that call. The count never goes below 0 when unliking. A video opened without a numeric id
     * takes no like, as it takes no comment.
     */
    private void toggleLike() {
        if(favIcon ==null) return;
        if (TextUtils.isEmpty(videoId) || !TextUtils.isDigitsOnly(videoId)) {
            showToast("id 为空");
            return;
        }
        if(liked){
            Glide.with(this).load(R.drawable.icon_no_zan).into(favIcon);
            liked = false;
            if(favourNum > 0){
                favourNum = favourNum - 1;
            }
            favNumView.setText("" +favourNum);

        }else{
            Glide.with(this).load(R.drawable.icon_is_zan).into(favIcon);
            liked = true;
            // E.g. from 5 and unliked, a tap shows 6 and updateFavour sends status 1; a second tap
            // shows 5 and sends status 2.
            favourNum++;
            favNumView.setText("" +favourNum);
        }
        updateFavour();
    }

    private void setupPlayer(Video video) {
        // A new ImageView serves as the thumbnail the player shows before playback, stretched to
        // fill its bounds.
        ImageView cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.loadUrl(cover, video.getCover_img(), null);
        // For type 2 the cover is also loaded asynchronously as the background of the player's
        // surface_container.
        if (videoType == 2) {
            RelativeLayout container = videoPlayer.findViewById(R.id.surface_container);
            Glide.with(getContext()).load(video.getCover_img()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    container.setBackground(resource);
                }
            });

        }

        videoPlayer.setThumbImageView(cover);
        // The second argument turns off caching while playing; the title is passed although the
        // title view was hidden in initView.
        videoPlayer.setUp(video.getUrl(), false, video.getTitle());
    }

    private void setupComments(List<Comment> comments) {
        // Built once per successful detail load; refreshComments later refills this same adapter
        // instead of building a new one.
        commentAdapter = new CommentAdapter(comments);
        commentHeaderAdapter = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper<>(commentAdapter);

        TextView footer = new TextView(this);
        footer.setText("查看全部评论");
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the footer spans the row width and the
        // 20-pixel margins sit above and below it.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
        params.setMargins(0, 20, 0, 20);
        footer.setLayoutParams(params);
        footer.setGravity(Gravity.CENTER);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is checked at click time, so only the initial label opens
                // AllCommentActivity and the footer relabelled for an empty list opens nothing.
                if (((TextView) view).getText().equals("查看全部评论")) {
                    Intent intent = new Intent(VideoDetailActivity.this, AllCommentActivity.class);
                    intent.putExtra(Constants.KEY_INFORMATION_ID, videoId);
                    // 3 is the same information type submitComment sends with publishComment.
                    intent.putExtra(Constants.KEY_INFORMATION_TYPE, 3);
                    startActivity(intent);
                }
            }
        });

        // An empty list changes the label, which turns off the click above; later refreshes do not
        // change the label back.
        if (comments.size() == 0) {
            footer.setText("暂无评论");
        }
        commentHeaderAdapter.addFootView(footer);
        commentRecycler.setAdapter(commentHeaderAdapter);
        commentHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * Refetches the whole detail but uses only its hot comments, replacing the adapter's list in
     * place.
     */
    private void refreshComments() {
        apiService.getVideoDetail(readStoredString(), videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoDetailResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VideoDetailResp videoDetailResp) {
                        try {
                            List<Comment> comments = videoDetailResp.getData().getHot_comments();
                            // Until setupComments has built the adapter, e.g. on the first
                            // onResume before the detail arrives, the result is dropped.
                            if (commentAdapter != null) {
                                commentAdapter.clearComments();
                                commentAdapter.addComments(comments);
                                commentHeaderAdapter.notifyDataSetChanged();
                            }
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

    private void updateFavour() {
        // Sends the state toggleLike has just set: 1 when liked, 2 when not.
        int status = 2;
        if (liked) {
            status = 1;
        }
        // toggleLike has checked that videoId is a number.
        apiService.favourVideo(Integer.valueOf(videoId), readStoredString(), status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The reply is read but not used, so the displayed like stays as
                            // toggleLike set it whatever the server answers.
                            String body = new String(responseBody.bytes());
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

    public void submitComment() {
        String comment = commentInput.getText().toString();
        // Empty text and a missing or non-numeric id are refused with a toast before any request,
        // since the id is parsed with Integer.valueOf.
        if (TextUtils.isEmpty(comment)) {
            showToast("评论不能为空");
            return;
        }
        if (TextUtils.isEmpty(videoId) || !TextUtils.isDigitsOnly(videoId)) {
            showToast("id 为空");
            return;
        }

        // 3 is the information type also passed to AllCommentActivity.
        apiService.publishComment(Integer.valueOf(videoId), readStoredString(), 3, comment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String body = new String(responseBody.bytes());
                            JSONObject response = new JSONObject(body);
                            // Success is decided by the reply's status field.
                            if ("success".equals(response.optString("status"))) {
                                // On success the box is cleared, the keyboard toggled and the hot
                                // comments refetched, so the new comment can appear in the list.
                                showToast("评论成功");
                                commentInput.setText("");
                                SystemUtils.toggleKeyboard(VideoDetailActivity.this);
                                refreshComments();


                            } else {
                                // On failure the message comes from data.error; if data is absent
                                // the resulting exception is caught below and its message shown as
                                // a toast instead.
                                JSONObject data = response.optJSONObject("data");
                                String message = data.optString("error");
                                showToast(message);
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

    @Override
    public void onBackPressed() {
        // Portrait is restored first. If the player was in window fullscreen, backFromWindowFull
        // closes it and consumes the press; otherwise the press goes to the superclass.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if it ever reported prepared.
        if (playerStarted) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player pauses and resumes with the activity, and paused records which state it is in
        // for onConfigurationChanged.
        videoPlayer.onVideoPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
        paused = false;
        // Every resume, such as returning from AllCommentActivity, reloads the hot comments.
        refreshComments();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is forwarded to the player only after it has prepared and while the activity is
        // resumed.
        if (playerStarted && !paused) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the submit button and the like layout use this listener; share and fullscreen use
        // method references.
        switch (view.getId()) {
            case R.id.btn_comment_submit:
                submitComment();
                break;

            case R.id.lly_zan:
                toggleLike();
                break;

        }
    }

    /**
     * Does nothing without an intervention or when its status is 2. exec_time is in seconds and is
     * turned into milliseconds: 1700 becomes 1,700,000. The request goes out only when TimeUtils.isToday
     * accepts that value.
     */
    private void completeIntervention(String authToken){
        if(this.intervention==null ||  this.intervention.getStatus() == 2) return;
        long targetTime = this.intervention.getExec_time() * 1000L;
        if(TimeUtils.isToday(targetTime)){
            // putTips receives the intervention's own id, not the relation id used as videoId.
            apiService.putTips(authToken, this.intervention.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<AllCommentResp>() {


                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(AllCommentResp tipsResp) {
                            // A success status shows a short toast; other replies are ignored and
                            // errors are only logged.
                            if(tipsResp !=null && tipsResp.getStatus().equals("success")){
                                ToastUtils.showShort("干预项已完成");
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
    }

}
