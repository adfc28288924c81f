/*
 * Shows the comment list for one item and lets the user post a new comment to it. onCreate reads
 * the item id and a comment type from the intent, then loadComments fetches a first page of 10
 * through one of three endpoints chosen by that type. showComments builds the adapter on the first
 * result and replaces its contents on later ones, while the load-more wrapper calls
 * loadMoreComments to append further pages. startOffset and commentPage carry the paging position
 * and the latest page between these calls, and a successful submitComment resets the offset and
 * reloads the first page.
 */
package com.syretix.zkjk.ui.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.AllCommentResp;
import com.syretix.zkjk.data.model.Comment;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.InformationApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.video.CommentAdapter;
import com.syretix.zkjk.util.Constants;

import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * @Description: 全部评论
 */
public class AllCommentActivity extends BaseActivity implements View.OnClickListener {
    private Button submitButton;
    private RecyclerView commentRecycler;
    private CommentAdapter commentAdapter;
    private LoadMoreWrapper adapterWrapper;
    /**
     * Comment type from the intent: 2 and 3 select the event and video endpoints, and any other
     * value selects the information endpoints. The same number is sent as the type when
     * publishing.
     */
    private int commentType;
    private EditText commentInput;
    private InformationApi apiService;
    /**
     * Offset sent with each page request. It starts at 0, is replaced by the start value the
     * server returns with each page, and is set back to 0 after a comment is posted.
     */
    private int startOffset;
    /**
     * Item id from the intent. It is sent as a string when listing, but parsed with
     * Integer.valueOf when publishing, so posting needs a numeric id.
     */
    private String eventId;
    /**
     * Set by loadComments and loadMoreComments. The load-more callback reads its hasMore flag.
     */
    private AllCommentResp.CommentList commentPage;

    //加载第1页数据或刷新数据
    private void loadComments() {
        // 评论类型 2 与 3 各走不同接口，其余走默认接口
        (commentType == 2
                ? apiService.getEventComments(readStoredString(), eventId, "" + startOffset, 10)
                : commentType == 3
                ? apiService.getVideoComments(readStoredString(), eventId, "" + startOffset, 10)
                : apiService.getInformationComments(readStoredString(), eventId, "" + startOffset, 10))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<AllCommentResp>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Each request's subscription is added to the disposables collection, as
                        // the load-more and publish calls also do.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AllCommentResp allCommentResp) {
                        try {
                            // getStatus() is called on the response, so a response without a
                            // status throws inside the try and is only printed. A non-success
                            // status leaves both the list and the offset unchanged.
                            if (allCommentResp != null && allCommentResp.getStatus().equals("success")) {
                                // commentPage is assigned before showComments runs, so it is
                                // already set by the time the listener created there can fire.
                                commentPage = allCommentResp.getData().getComment();
                                showComments(commentPage.getList());
                                startOffset = commentPage.getStart();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures are only logged, and the list keeps
                        // whatever it showed before.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //展示新读取到的评论
    private void showComments(List<Comment> comments) {
        // The adapter is built only once. Later results, such as the reload after posting, clear
        // it and show just the new page, so rows added by paging are dropped.
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(comments);
            adapterWrapper = new LoadMoreWrapper<>(commentAdapter);
            adapterWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Paging stops once the latest page response says there is nothing more.
                    if (commentPage.isHasMore()) {
                        loadMoreComments();
                    }
                }
            });
            // The wrapper, not the inner adapter, is attached to the recycler, which is why both
            // update paths notify the wrapper.
            commentRecycler.setAdapter(adapterWrapper);
        } else {
            commentAdapter.clearComments();
            commentAdapter.addComments(comments);
            adapterWrapper.notifyDataSetChanged();
        }
    }

    //刷新数据
    private void refreshComments() {
        loadComments();
    }

    private void initViews() {
        submitButton = findViewById(R.id.btn_comment_submit);
        submitButton.setOnClickListener(this);
        commentInput = findViewById(R.id.et_comment);
        commentRecycler = findViewById(R.id.rv_all_comment);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 加载下一页
     */
    private void loadMoreComments() {
        (commentType == 2
                ? apiService.getEventCommentsMore(readStoredString(), eventId, startOffset + "", 10)
                : commentType == 3
                ? apiService.getVideoCommentsMore(readStoredString(), eventId, startOffset + "", 10)
                : apiService.getInformationCommentsMore(readStoredString(), eventId, startOffset + "", 10))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<AllCommentResp>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AllCommentResp allCommentResp) {
                        try {
                            if (allCommentResp != null && allCommentResp.getStatus().equals("success")) {
                                // The field is updated so the load-more callback reads this
                                // page's hasMore flag.
                                commentPage = allCommentResp.getData().getComment();
                                startOffset = commentPage.getStart();
                                // Rows are appended to the existing adapter. This relies on
                                // showComments having created it already, which holds because only
                                // that adapter's load-more listener calls this method.
                                commentAdapter.addComments(commentPage.getList());
                                adapterWrapper.notifyDataSetChanged();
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


    public void submitComment() {
        String commentText = commentInput.getText().toString();
        // TextUtils.isEmpty only rejects empty text, so whitespace-only input is still sent.
        if (TextUtils.isEmpty(commentText)) {
            showToast("评论不能为空");
            return;
        }
        // Integer.valueOf runs while the request is being built, so a non-numeric eventId throws
        // here rather than inside the observer.
        apiService.publishComment(Integer.valueOf(eventId), readStoredString(), commentType, commentText)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The raw body is read as a string and parsed by hand, because the
                            // status and error fields are looked up directly.
                            String resp = new String(responseBody.bytes());
                            JSONObject obj = new JSONObject(resp);
                            // Success means a "success" status.
                            if ("success".equals(obj.optString("status"))) {
                                showToast("评论成功");
                                // With the offset back at 0, loadComments fetches the first page
                                // again, and showComments replaces the list so that the new
                                // comment can appear.
                                startOffset = 0;
                                loadComments();
                            } else {
                                // On a failure status, the message comes from data.error. A body
                                // without a data object throws here, and the catch then shows the
                                // exception message instead.
                                String error = obj.optJSONObject("data").optString("error");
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


    @Override
    public void onClick(View view) {
        // Only the submit button id is handled. Any other view falls through and does nothing.
        switch (view.getId()) {
            case R.id.btn_comment_submit:
                submitComment();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        initTitleBar("全部评论");
        setStatusBar(true);
        eventId = getIntent().getStringExtra(Constants.KEY_INFORMATION_ID);
        // A missing type defaults to 1, which uses the information endpoints.
        commentType = getIntent().getIntExtra(Constants.KEY_INFORMATION_TYPE, 1);
        apiService = HttpClient.getInstance().createService(InformationApi.class);
        // The service and views must exist before refreshComments, since the first result is
        // handed to apiService and then to commentRecycler.
        initViews();
        refreshComments();
    }
}
