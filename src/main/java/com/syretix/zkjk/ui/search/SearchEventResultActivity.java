/*
 * Shows a paged list of events that match the "keyword" extra. onCreate sets up the list and calls
 * loadEvents(), which installs an EventListAdapter with its load-more module and fetches a first
 * page of ten. After that, the adapter's load-more callback drives loadMoreEvents(), which appends
 * each further page. Both requests store the server's start value in nextStart and the next page
 * request sends it back, so pages must be fetched in order. Each response's hasMore flag tells the
 * load-more module whether to keep offering more.
 */
package com.syretix.zkjk.ui.search;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.InfoEventResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.InformationApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.mine.myevent.EventListAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SearchEventResultActivity extends BaseActivity {

    private InformationApi contentApi;
    private RecyclerView recyclerView;
    private EventListAdapter adapter;
    /**
     * Latest successful response; each page overwrites it.
     */
    private InfoEventResp eventResp;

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
        initTitleBar("活动列表");

        contentApi = HttpClient.getInstance().createService(InformationApi.class);

        keyword = getIntent().getStringExtra("keyword");

        recyclerView = findViewById(R.id.rv_all_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadEvents();
    }

    private void loadEvents() {
        // Without a keyword, no adapter is attached and no request is made, so the list stays
        // empty.
        if (TextUtils.isEmpty(keyword)) {
            return ;
        }
        adapter = new EventListAdapter();
        // Load-more does not fire while the first page doesn't fill the screen; otherwise reaching
        // the end calls loadMoreEvents.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMoreEvents();
        });
        recyclerView.setAdapter(adapter);

        contentApi.searchEvents(readStoredString(), keyword, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InfoEventResp>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(InfoEventResp infoEventResp) {
                        try {
                            // Only a "success" status changes the list. A null field anywhere in
                            // the chain throws, and the catch ignores it, leaving the list as it
                            // was.
                            if (infoEventResp.getStatus().equals("success")) {
                                eventResp = infoEventResp;
                                nextStart = eventResp.getData().getEvent().getStart() + "";
                                // setList replaces the contents, because this is the first page.
                                adapter.setList(eventResp.getData().getEvent().getList());
                                // A true hasMore re-arms load-more; false marks the end so the
                                // callback stops firing.
                                if (infoEventResp.getData().getEvent().isHasMore()) {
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

    private void loadMoreEvents() {
        // Sends the stored cursor with a page size of 10.
        contentApi.searchEventsMore(readStoredString(), keyword, nextStart, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InfoEventResp>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(InfoEventResp infoEventResp) {
                        try {
                            if (infoEventResp.getStatus().equals("success")) {
                                eventResp = infoEventResp;
                                nextStart = eventResp.getData().getEvent().getStart() + "";
                                // addData appends this page after the rows already shown.
                                adapter.addData(eventResp.getData().getEvent().getList());
                                if (infoEventResp.getData().getEvent().isHasMore()) {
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
