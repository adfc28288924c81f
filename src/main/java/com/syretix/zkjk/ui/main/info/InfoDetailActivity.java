/*
 * Shows one information article, fetched by id, as a RecyclerView whose header holds the title,
 * author and time line, an HTML body in a WebView and a favour row, and whose footer leads to the
 * full comment list. onCreate takes the id from an extra, from an intervention JSON extra or from
 * the intent data's id query parameter, then calls initView and loadDetail. loadDetail stores the
 * article and its favour and collect state; the toggle, comment and share handlers then read that
 * state and call InformationApi. Favour and collect changes update the UI before the request is
 * sent, and refreshComments works only on the adapter that loadDetail built.
 */
package com.syretix.zkjk.ui.main.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.AllCommentResp;
import com.syretix.zkjk.data.model.Comment;
import com.syretix.zkjk.data.model.InfomationDetailResp;
import com.syretix.zkjk.data.model.Information;
import com.syretix.zkjk.data.model.InterventionData;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.InformationApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.comment.AllCommentActivity;
import com.syretix.zkjk.ui.video.CommentAdapter;
import com.syretix.zkjk.ui.webview.WebviewActivity;
import com.syretix.zkjk.util.AppSessionUtils;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.ShareUtils;
import com.syretix.zkjk.util.SystemUtils;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Handles clicks for the collect, share and comment-submit buttons through onClick; the favour row
 * and the comments footer get their own listeners in loadDetail.
 */
public class InfoDetailActivity extends BaseActivity implements View.OnClickListener{
    private ImageView shareButton, collectButton, zanIcon;
    private RecyclerView contentList;
    private String contentHtml;
    private String infoId;
    private TextView zanCountView;
    private EditText commentInput;
    private Button submitButton;
    /**
     * Both flags are first set from the detail reply and are flipped locally before each server
     * call, so they hold the state the user now sees.
     */
    private boolean isCollected, isFavoured;
    /**
     * Local favour counter, seeded from the reply's favour number and adjusted by toggleFavour
     * without waiting for the server.
     */
    private int favourCount;
    private Information information;
    private InformationApi informationApi;
    private CommentAdapter commentAdapter;
    /**
     * Wraps commentAdapter so the article header sits above the comments and the all-comments link
     * sits below them.
     */
    private com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper headerAdapter;
    /**
     * The article id is appended to this prefix to build the shared page address.
     */
    private static String shareUrlPrefix = "http://h5.healthapp.example/information?id=";

    /**
     * Set only when the intent carries an "intervention" JSON extra; otherwise it stays null and
     * checkInterventionDone does nothing.
     */
    private InterventionData intervention;

    /**
     * zanIcon and zanCountView are found only inside loadDetail's header, and this method is wired
     * only to that header's favour row, so they exist by the time it runs.
     */
    private void toggleFavour(){
        if(TextUtils.isEmpty(infoId)) return;
        if (isFavoured){
            Glide.with(this).load(R.drawable.icon_no_zan).into(zanIcon);
            isFavoured = false;
            // The count never drops below zero: with favourCount 0 and the item favoured,
            // un-favouring leaves it at 0, while 5 not favoured becomes 6.
            if(favourCount>0){
                favourCount--;
            }
            zanCountView.setText("有帮助("+favourCount+")");
        }else{
            Glide.with(this).load(R.drawable.icon_is_zan).into(zanIcon);
            isFavoured = true;
            favourCount++;
            zanCountView.setText("有帮助("+favourCount+")");
        }
        // The new state is sent after the UI change; syncFavour's reply does not alter the icon or
        // the count.
        syncFavour();
    }

    /**
     * Flips the collect icon first, then reports the new state; the reply decides whether the flip
     * stays.
     */
    private void toggleCollect(){
        if(TextUtils.isEmpty(infoId)) return;
        if (isCollected){
            Glide.with(this).load(R.drawable.icon_fav).into(collectButton);
            isCollected = false;
        }else{
            Glide.with(this).load(R.drawable.icon_is_collect).into(collectButton);
            isCollected = true;
        }

        // The type sent is 1 when the new state is collected and 2 when it is not.
        int type = isCollected ? 1 : 2;
        informationApi.collectInformation(Integer.valueOf(infoId), readStoredString(), type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String jsonString = new String(responseBody.bytes());

                            // Success is judged by the reply's status field.
                            if ("success".equals(new JSONObject(jsonString).optString("status"))) {
                                // isCollected was already flipped before the request, so this
                                // branch reports the state just reached.
                                if (isCollected) {
                                    showToast("添加收藏");
                                } else {
                                    showToast("取消收藏");
                                }
                            } else {
                                // Any non-success reply restores the state from before the
                                // attempt.
                                showToast("收藏失败");
                                isCollected = !isCollected;
                                Glide.with(InfoDetailActivity.this).load(isCollected ? R.drawable.icon_is_collect : R.drawable.icon_fav).into(collectButton);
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

    /**
     * Runs only when an intervention was passed in and its status is not 2, and sends the tip only
     * when TimeUtils.isToday returns true. The 1000L literal makes the product a long, so an exec_time of
     * 3,000,000 gives 3,000,000,000 instead of overflowing int.
     */
    private void checkInterventionDone(String token) {
        if(intervention != null && intervention.getStatus() != 2){
            boolean dueToday = TimeUtils.isToday(intervention.getExec_time() * 1000L);
            if(dueToday){
                // The tip is sent with the intervention's own id, not the article id.
                informationApi.putTips(token, intervention.getId())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Observer<AllCommentResp>() {
                            @Override
                            public void onSubscribe(io.reactivex.disposables.Disposable d) {

                            }

                            @Override
                            public void onNext(AllCommentResp tipsResp) {
                                // Only a non-null reply with a status of "success" shows the
                                // completion toast; anything else is silent.
                                if(tipsResp!=null){
                                    if(tipsResp.getStatus().equals("success")){
                                        ToastUtils.showShort("干预项已完成");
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
        }
    }

    /**
     * Called only from toggleFavour after the flag flip, so the value sent is 1 when the item is
     * now favoured and 2 when it is not.
     */
    private void syncFavour(){
        int cancel = isFavoured ? 1 : 2;
        informationApi.favourInformation(Integer.valueOf(infoId), readStoredString(), cancel)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read to consume it, but nothing in it affects the UI.
                            String jsonString = new String(responseBody.bytes());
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
     * Binds the title-bar buttons, the comment box and the list; onCreate calls it before
     * loadDetail because loadDetail's reply writes into collectButton and contentList.
     */
    private void initView(){
        shareButton = findViewById(R.id.iv_share);
        collectButton = findViewById(R.id.iv_collect);
        collectButton.setVisibility(View.VISIBLE);
        collectButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        shareButton.setVisibility(View.VISIBLE);
        commentInput = findViewById(R.id.et_comment);
        submitButton = findViewById(R.id.btn_comment_submit);
        submitButton.setOnClickListener(this);
        contentList = findViewById(R.id.rv_info_content);
        contentList.setLayoutManager(new LinearLayoutManager(this));
        contentList.setHasFixedSize(true);

        boolean hideShare = getIntent().getBooleanExtra("hideShare", false);
        // The "hideShare" extra overrides the visibility set a few lines above, so the share
        // button shows unless the caller passes true.
        shareButton.setVisibility(hideShare ? View.GONE : View.VISIBLE);

        // Runs here because onCreate has already parsed any intervention and created
        // informationApi before calling initView.
        checkInterventionDone(readStoredString());
    }

    /**
     * Builds the comment adapters, the footer and the article header from one detail reply; if any
     * step throws, the catch skips setAdapter, so the list stays empty.
     */
    public void loadDetail(final String id, String token) {
        informationApi.getInformationDetail(token,id).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<InfomationDetailResp>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                // The subscription is added to the inherited disposables collection, unlike the
                // fire-and-forget calls elsewhere in this class.
                disposables.add(d);
            }

            @Override
            public void onNext(InfomationDetailResp infomationDetailResp) {
                try {
                    // A null hot-comment list throws at the size check below, which aborts the
                    // whole setup through the catch.
                    List<Comment> commentList = infomationDetailResp.getData().getHot_comments();

                    commentAdapter = new CommentAdapter(commentList);
                    headerAdapter = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper(commentAdapter);
                    final TextView moreBtn = new TextView(InfoDetailActivity.this);
                    moreBtn.setText("查看全部评论");
                    RecyclerView.LayoutParams firstParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    firstParams.setMargins(0, 20, 0, 20);
                    moreBtn.setLayoutParams(firstParams);
                    moreBtn.setGravity(Gravity.CENTER);
                    moreBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The text check makes the footer inert once it has been changed to
                            // the no-comments label.
                            if(((TextView)v).getText().equals("查看全部评论")){
                                Intent intent = new Intent(InfoDetailActivity.this, AllCommentActivity.class);
                                intent.putExtra(Constants.KEY_INFORMATION_ID, id);
                                // The all-comments screen receives the same id and a type of 1.
                                intent.putExtra(Constants.KEY_INFORMATION_TYPE, 1);
                                startActivity(intent);
                            }
                        }
                    });
                    // With zero hot comments the footer shows its no-comments text instead, which
                    // the click check above ignores.
                    if(commentList.size() == 0){
                        moreBtn.setText("暂无评论");
                    }
                    headerAdapter.addFootView(moreBtn);
                    // Storing the article here is what enables sharing, since onClick returns
                    // early while information is null.
                    information = infomationDetailResp.getData().getInformation();
                    contentHtml = infomationDetailResp.getData().getInformation().getContent();

                    View head = LayoutInflater.from(InfoDetailActivity.this.getContext()).inflate(R.layout.view_info_detail_head, contentList, false);
                    TextView titleView = (TextView) head.findViewById(R.id.tv_title);
                    TextView subTitleView = (TextView) head.findViewById(R.id.tv_sub_title);
                    WebView contentView = (WebView) head.findViewById(R.id.tv_content);

                    // The favour views live in the inflated header, so toggleFavour can only run
                    // after this reply has arrived.
                    zanIcon = (ImageView) head.findViewById(R.id.iv_info_zan);
                    zanCountView  = (TextView) head.findViewById(R.id.tv_zan_info);
                    head.findViewById(R.id.lly_info_zan).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toggleFavour();
                        }
                    });

                    titleView.setText(infomationDetailResp.getData().getInformation().getTitle());
                    subTitleView.setText("作者:" + infomationDetailResp.getData().getInformation().getSource() + "    时间:" + infomationDetailResp.getData().getInformation().getFormat_time());

                    // Any nonzero flag counts as true, so values such as 1 or 2 both mean favoured
                    // or collected.
                    isFavoured = (infomationDetailResp.getData().getInformation().getIs_favour() != 0);
                    isCollected = (infomationDetailResp.getData().getInformation().getIs_collect() != 0);
                    if(isFavoured){
                        Glide.with(InfoDetailActivity.this.getContext()).load(R.drawable.icon_is_zan).into(zanIcon);
                    }else{
                        Glide.with(InfoDetailActivity.this.getContext()).load(R.drawable.icon_no_zan).into(zanIcon);
                    }

                    if (isCollected){
                        Glide.with(InfoDetailActivity.this).load(R.drawable.icon_is_collect).into(collectButton);
                    }else{
                        Glide.with(InfoDetailActivity.this).load(R.drawable.icon_fav).into(collectButton);
                    }

                    // The favour number is parsed as an integer, so "12" gives 12; a non-numeric
                    // value throws and the catch leaves the list without an adapter.
                    favourCount = Integer.valueOf(infomationDetailResp.getData().getInformation().getFavour_num());
                    zanCountView.setText("有帮助("+infomationDetailResp.getData().getInformation().getFavour_num()+")");

                    // Every link tapped in the article body is handled here and returns true, so
                    // the header WebView itself never navigates away.
                    contentView.setWebViewClient(new WebViewClient(){
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // One fixed app URL triggers AppSessionUtils.logout instead of opening
                            // a page.
                            if("app://healthapp.example/goto/Login".equals(url)){
                                AppSessionUtils.logout();
                                return true;
                            }

                            // Any other link opens in WebviewActivity, passed in the "url" extra.
                            Intent intent = new Intent(InfoDetailActivity.this.getContext(), WebviewActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                            return true;
                        }
                    });

                    WebSettings webSettings = contentView.getSettings();
                    webSettings.setSupportZoom(false);               //不支持放大缩小
                    webSettings.setUseWideViewPort(true);            //使用宽视口
                    webSettings.setLoadWithOverviewMode(true);       //缩放至屏幕的大小
                    webSettings.setDefaultTextEncodingName("utf-8"); //设置编码格式
                    webSettings.setLoadsImagesAutomatically(true);   //支持自动加载图片
                    webSettings.setJavaScriptEnabled(true);         //支持js
                    webSettings.setSupportZoom(false);              //设置是否可委放大缩小
                    webSettings.setBuiltInZoomControls(false);      //不使用内置缩放控件
                    webSettings.setDisplayZoomControls(false);       //不显示webView缩放按钮

                    // The HTML is loaded with a null base URL, so it is treated as UTF-8 text with
                    // no page address of its own.
                    contentView.loadDataWithBaseURL(null, contentHtml, "text/html", "UTF-8", null);
                    // The header is added after the footer, but the wrapper still places it above
                    // the comments.
                    headerAdapter.addHeaderView(head);

                    // The adapter is attached only after the header and footer are in place, so
                    // the list is drawn once with all parts.
                    contentList.setAdapter(headerAdapter);
                    headerAdapter.notifyDataSetChanged();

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
     * Fetches the whole detail again but only uses its hot comments, leaving the header and its
     * favour and collect state as they are.
     */
    public void refreshComments(final String id, String token){
        informationApi.getInformationDetail(token,id).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<InfomationDetailResp>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(InfomationDetailResp infomationDetailResp) {
                try {
                    List<Comment> commentList = infomationDetailResp.getData().getHot_comments();

                    // Does nothing if loadDetail has not yet built the adapter, for example when
                    // its setup threw.
                    if(commentAdapter != null){
                        commentAdapter.clearComments();
                        commentAdapter.addComments(commentList);
                        // The wrapper is notified rather than the inner adapter, since the header
                        // shifts every comment position by one.
                        headerAdapter.notifyDataSetChanged();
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

    /**
     * Posts the text from the input box and, on success, reloads the hot comments through
     * refreshComments.
     */
    public void submitComment(){
        if(TextUtils.isEmpty(infoId)) return;
        String commentContent = commentInput.getText().toString();
        // An empty box shows a toast and sends nothing.
        if(TextUtils.isEmpty(commentContent)){
            showToast("评论不能为空");
            return;
        }

        // The id is parsed as an integer, so a non-numeric id throws here before any request is
        // made.
        informationApi.publishComment(Integer.valueOf(infoId), readStoredString(), 1, commentContent)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String jsonString = new String(responseBody.bytes());
                            // Parsing happens before the success check, so a body that is not JSON
                            // goes to the catch.
                            JSONObject respObject = new JSONObject(jsonString);

                            if ("success".equals(respObject.optString("status"))) {
                                showToast("评论成功");
                                // On success the box is cleared, the keyboard is toggled and the
                                // comment list is fetched again with the same id.
                                commentInput.setText("");
                                SystemUtils.toggleKeyboard(InfoDetailActivity.this);
                                refreshComments(infoId, readStoredString());
                            } else {
                                // The error text comes from the reply's data object; if that
                                // object is missing, the lookup throws and the catch toasts the
                                // exception message instead.
                                JSONObject jsonObject = respObject.optJSONObject("data");
                                String error = jsonObject.optString("error");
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
     * Reports a share for the current id after the share sheet is launched; the reply is read but
     * has no effect on the UI.
     */
    public void reportShare(){
        // Unlike the collect, favour and comment calls, the id is passed here as a string, not
        // parsed to an integer.
        informationApi.updateInformationShareNum(readStoredString(), infoId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String jsonString = new String(responseBody.bytes());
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

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Dispatches on the view id of the three buttons bound in initView; other ids fall through
        // with no effect.
        switch (id) {
            case R.id.iv_collect: toggleCollect(); break;
            case R.id.iv_share:
                // Sharing does nothing until loadDetail has stored the article. The first cover
                // image, if any, is used as the thumbnail.
                if(information == null) return;
                List<String> covers = information.getCover_imgs();
                ShareUtils.shareWebPageWithThumb(this, shareUrlPrefix + information.getId(), covers == null || covers.isEmpty() ? null : covers.get(0), information.getTitle(), information.getDescribe());
                reportShare();
                break;
            case R.id.btn_comment_submit:
                submitComment();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_detail);
        this.setStatusBar(true);
        // The API client must exist before initView, since initView may call
        // checkInterventionDone, which uses it.
        informationApi = HttpClient.getInstance().createService(InformationApi.class);

        initTitleBar("资讯详情");

        // The id comes first from the extra; an intervention extra, if present, replaces it with
        // the intervention's relation id.
        infoId = getIntent().getStringExtra(Constants.KEY_INFORMATION_ID);

        String interventionStr = getIntent().getStringExtra("intervention");
        if(!TextUtils.isEmpty(interventionStr)){
            com.google.gson.Gson helper = new com.google.gson.Gson();
            this.intervention = helper.fromJson(interventionStr, InterventionData.class);
            // The parsed intervention is kept for checkInterventionDone, and its relation id
            // becomes the article id.
            infoId = String.valueOf(this.intervention.getRelation_id());
        }

        // Only when neither extra gave an id is the intent's data URI read, taking the id from its
        // id query parameter.
        if(TextUtils.isEmpty(infoId)){
            Intent intent = getIntent();
            String scheme = intent.getScheme();
            String dataString = intent.getDataString();
            Uri data = intent.getData();
            if (data != null) {
                String s = data.toString();
                scheme = data.getScheme();
                String host = data.getHost();
                int port = data.getPort();
                String path = data.getPath();
                String schemeSpecificPart = data.getEncodedPath();
                String query = data.getQuery();
                String hash = data.getQueryParameter("system");
                // A URI without an id parameter leaves infoId null.
                infoId = data.getQueryParameter("id");
            }
        }

        // A missing id only shows a toast; setup continues and loadDetail is still called with
        // that empty id.
        if(TextUtils.isEmpty(infoId)){
            showToast("id 为空");
        }

        // initView must run before loadDetail so the views that the detail reply fills have
        // already been found.
        this.initView();
        loadDetail(infoId, readStoredString());
    }

    @Override
    public void onResume(){
        super.onResume();

        if(TextUtils.isEmpty(infoId)){
            if(commentAdapter != null){

            }
        }
    }
}
