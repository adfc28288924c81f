/*
 * Shows a paged list of information items for the "keyword" extra, paging on scroll position
 * rather than through an adapter load-more module. loadInfos() attaches an InformationListAdapter,
 * adds a scroll listener and requests a first page of ten. When scrolling stops near the end, the
 * listener calls loadMoreInfos(), which sends nextStart from the previous response and appends the
 * result. The loadingMore and noMoreInfos flags, set only on the main thread, keep at most one
 * more-request pending and stop paging once a page adds no rows.
 */
package com.syretix.zkjk.ui.search;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.InformationListResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.InformationApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.base.InformationListAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SearchInfoResultActivity extends BaseActivity {

    private InformationApi contentApi;
    private RecyclerView recyclerView;
    private InformationListAdapter adapter;
    /**
     * Latest accepted response; each page replaces it.
     */
    private InformationListResp infoResp;

    private String keyword;
    /**
     * Cursor taken from the response's start value and sent with the next more-request; null until
     * the first page has arrived.
     */
    private String nextStart;

    /**
     * True from the moment a more-request is sent until its onNext or onError runs, so repeated
     * idle scroll events don't stack requests.
     */
    private boolean loadingMore;
    /**
     * Set once a more-request adds no rows; after that, loadMoreInfos returns at once for the rest
     * of this screen's life.
     */
    private boolean noMoreInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_info_result);
        initTitleBar("资讯列表");

        contentApi = HttpClient.getInstance().createService(InformationApi.class);

        keyword = getIntent().getStringExtra("keyword");

        recyclerView = findViewById(R.id.rv_all_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadInfos();
    }

    private void loadInfos() {
        if (TextUtils.isEmpty(keyword)) {
            return ;
        }
        adapter = new InformationListAdapter();
        recyclerView.setAdapter(adapter);

        // The listener is added only when a keyword exists and after the adapter is set, so
        // getAdapter() is non-null when it runs.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的item position
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int totalItemCount = recyclerView.getAdapter().getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Loading fires when the last visible position is within two of the end.
                    // Example: 10 items (positions 0 to 9) and last visible 8 gives 8 >= 8, so
                    // more is requested, while 7 does not. With an empty list, -1 >= -2 holds, so
                    // the child-count check is what stops a request.
                    int visibleItemCount = recyclerView.getChildCount();
                    //判断是否滚动到底部
                    if (lastVisibleItem >= totalItemCount - 2 && visibleItemCount > 0) {
                        //加载更多功能的代码
                        loadMoreInfos();
                    }
                }
            }
        });

        contentApi.searchInformation(readStoredString(), keyword, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InformationListResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(InformationListResp informationListResp) {
                        try {
                            // A "fail" status leaves the list untouched; any other status is
                            // handled as data.
                            if (informationListResp.getStatus().equals("fail")) {
                                return;
                            }
                            infoResp = informationListResp;
                            nextStart = infoResp.getData().getInformation().getStart();
                            // setList replaces any rows, because this is the first page.
                            adapter.setList(infoResp.getData().getInformation().getList());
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

    private void loadMoreInfos() {
        // When the scroll listener fires at the bottom, a request goes out with the current
        // cursor, unless one is pending or the last page was empty.
        if (loadingMore || noMoreInfos) {
            return;
        }
        loadingMore = true;
        contentApi.searchInformationMore(readStoredString(), keyword, nextStart, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InformationListResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(InformationListResp informationListResp) {
                        // Cleared before parsing, so a "fail" or unreadable response still lets
                        // the next scroll retry.
                        loadingMore = false;
                        try {
                            if (informationListResp.getStatus().equals("fail")) {
                                return;
                            }
                            infoResp = informationListResp;
                            nextStart = infoResp.getData().getInformation().getStart();
                            // Comparing the counts before and after addData detects an empty page.
                            // Example: 20 rows and a page of 0 leaves 20, so paging stops; a page
                            // of 10 gives 30, so paging continues.
                            int countBefore = adapter.getItemCount();
                            adapter.addData(infoResp.getData().getInformation().getList());
                            if (adapter.getItemCount() == countBefore) {
                                noMoreInfos = true;
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag on error lets a later scroll retry with the same
                        // cursor.
                        loadingMore = false;
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
