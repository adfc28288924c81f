/*
 * Shows a paged list of videos that match the "keyword" extra. onCreate sets up the list and calls
 * loadVideos(), which installs a VideoListAdapter with its load-more module and fetches a first
 * page of ten. After that, the adapter's load-more callback drives loadMoreVideos(), which appends
 * each further page. Each response's start value is kept in nextStart and sent with the following
 * page request, so pages are fetched in order. Each response's hasMore flag decides whether the
 * load-more module keeps offering more.
 */
package com.syretix.zkjk.ui.search;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.InfoVideoResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.InformationApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.base.VideoListAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SearchVideoResultActivity extends BaseActivity {

    private InformationApi contentApi;
    private RecyclerView recyclerView;
    private VideoListAdapter adapter;
    /**
     * Latest successful response; each page overwrites it.
     */
    private InfoVideoResp videoResp;

    private String keyword;
    /**
     * Paging cursor: the response's start value converted to a String, sent unchanged with the
     * next more-request.
     */
    private String nextStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses the information result layout, which supplies rv_all_content.
        setContentView(R.layout.activity_search_info_result);
        initTitleBar("视频列表");

        contentApi = HttpClient.getInstance().createService(InformationApi.class);

        keyword = getIntent().getStringExtra("keyword");

        recyclerView = findViewById(R.id.rv_all_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadVideos();
    }

    private void loadVideos() {
        // Without a keyword, no adapter is attached and no request is made, so the list stays
        // empty.
        if (TextUtils.isEmpty(keyword)) {
            return ;
        }
        adapter = new VideoListAdapter();
        // Load-more does not fire while the first page doesn't fill the screen; otherwise reaching
        // the end calls loadMoreVideos.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMoreVideos();
        });
        recyclerView.setAdapter(adapter);

        contentApi.searchVideos(readStoredString(), keyword, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InfoVideoResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(InfoVideoResp infoVideoResp) {
                        try {
                            // Only a "success" status changes the list. A null field in the chain
                            // throws, and the catch ignores it, leaving the list as it was.
                            if (infoVideoResp.getStatus().equals("success")) {
                                videoResp = infoVideoResp;
                                nextStart = videoResp.getData().getVideo().getStart() + "";
                                // setList replaces the contents, because this is the first page.
                                adapter.setList(videoResp.getData().getVideo().getList());
                                // A true hasMore re-arms load-more; false marks the end so the
                                // callback stops firing.
                                if (infoVideoResp.getData().getVideo().isHasMore()) {
                                    adapter.getLoadMoreModule().loadMoreComplete();
                                } else {
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                }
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

    private void loadMoreVideos() {
        // Sends the stored cursor with a page size of 10.
        contentApi.searchVideosMore(readStoredString(), keyword, nextStart, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InfoVideoResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(InfoVideoResp infoVideoResp) {
                        try {
                            if (infoVideoResp.getStatus().equals("success")) {
                                videoResp = infoVideoResp;
                                nextStart = videoResp.getData().getVideo().getStart() + "";
                                // addData appends this page after the rows already shown.
                                adapter.addData(videoResp.getData().getVideo().getList());
                                if (infoVideoResp.getData().getVideo().isHasMore()) {
                                    adapter.getLoadMoreModule().loadMoreComplete();
                                } else {
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                // A non-success status puts the load-more module into its failed
                                // state, as a stream error does below.
                                adapter.getLoadMoreModule().loadMoreFail();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        adapter.getLoadMoreModule().loadMoreFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
