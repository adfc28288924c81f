/*
 * Loads the current user's events of one type from UserApi, ten per request, and shows them in a
 * refreshable list with paging. A first-page request fills the list and sets the paging state. A
 * next-page request sends the cursor saved from the last response and appends its results.
 * Pull-to-refresh always reloads the first page, and load-more always requests the next one.
 * Responses arrive on the main thread and end the refresh or load-more animation. An empty first
 * page shows the empty view and turns load-more off.
 */
package com.syretix.zkjk.ui.mine.myevent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.InfoEventResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.UserApi;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.SharedPrefs;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class MyEventFragment extends Fragment {

    private RecyclerView recyclerView;
    private View emptyView;
    private EventListAdapter adapter;
    private RefreshLayout refreshLayout;

    private UserApi eventApi;

    /**
     * Last response that was read; the first page stores it before checking status, a later page
     * only on success.
     */
    private InfoEventResp response;
    private int type;
    /**
     * Text of the last page's start value, sent as the cursor for the next page; null until a
     * first page succeeds.
     */
    private String lastCursor;
    /**
     * Copied from the last successful page; it decides whether load-more ends normally or with no
     * more data.
     */
    private boolean hasMore;

    /**
     * Used when the framework rebuilds the fragment; type then comes from the arguments in
     * onCreateView.
     */
    public MyEventFragment() {
    }

    /**
     * type is sent unchanged with every request; the activity creates one fragment per tab with
     * types 0 to 3. It is kept in the arguments too, so a fragment rebuilt after a rotation keeps it.
     */
    public MyEventFragment(int type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    private void loadFirstPage() {
        // The stored login token, or an empty string when none is saved; it is sent as is.
        String token = (String) SharedPrefs.get(getContext(), Constants.KEY_TOKEN, "");

        // Requests run on the io scheduler and results arrive on the main thread, which lets the
        // callbacks touch views.
        eventApi.getUserEvents(token, 10, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InfoEventResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InfoEventResp response) {
                        try {
                            MyEventFragment.this.response = response;
                            // Any status other than "success" only stops the refresh animation,
                            // and the list keeps its old rows.
                            if (MyEventFragment.this.response.getStatus().equals("success")) {
                                // An empty first page shows the empty view and disables load-more,
                                // so no next-page request can follow.
                                if (MyEventFragment.this.response.getData().getEvent().getList().size() == 0) {
                                    refreshLayout.setEnableLoadMore(false);
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                    emptyView.setVisibility(View.GONE);
                                }
                                // setList replaces the rows, so refreshing does not duplicate
                                // items already shown.
                                adapter.setList(MyEventFragment.this.response.getData().getEvent().getList());
                                hasMore = MyEventFragment.this.response.getData().getEvent().isHasMore();
                                // Saves the cursor as text, so a start of 20 becomes "20" for the
                                // next request.
                                lastCursor = "" + MyEventFragment.this.response.getData().getEvent().getStart();
                                refreshLayout.finishRefresh();
                                if (hasMore) {
                                    refreshLayout.finishLoadMore();
                                } else {
                                    // Shows the no-more-data footer when hasMore is false, which
                                    // stops further load-more requests until a refresh.
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Ends the refresh animation on a network error so the spinner does not
                        // stay up.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void loadNextPage() {
        String token = (String) SharedPrefs.get(getContext(), Constants.KEY_TOKEN, "");

        // Sends the cursor from the previous page; a 10-item page with start 10 makes this request
        // send "10".
        eventApi.getUserEventsMore(token, 10, type, lastCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InfoEventResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InfoEventResp response) {
                        try {
                            if (response.getStatus().equals("success")) {
                                MyEventFragment.this.response = response;
                                // Appends after the rows already shown; the adapter is expected to
                                // update its view for the added rows.
                                adapter.addData(MyEventFragment.this.response.getData().getEvent().getList());
                                lastCursor = "" + MyEventFragment.this.response.getData().getEvent().getStart();
                                hasMore = MyEventFragment.this.response.getData().getEvent().isHasMore();
                                if (hasMore) {
                                    refreshLayout.finishLoadMore();
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // A failed page leaves lastCursor unchanged, so the next load-more
                                // asks for the same page again.
                                refreshLayout.finishLoadMore();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Ends the load-more animation on a network error; the cursor stays, so a
                        // retry asks for the same page.
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onRefreshRequested(RefreshLayout layout) {
        loadFirstPage();
    }

    private void onLoadMoreRequested(RefreshLayout layout) {
        loadNextPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Reads type back from the arguments, which covers a fragment rebuilt through the
            // no-argument constructor.
            type = getArguments().getInt("type");
        }
        View view = inflater.inflate(R.layout.view_my_event, container, false);

        eventApi = HttpClient.getInstance().createService(UserApi.class);
        emptyView = view.findViewById(R.id.tv_empty);
        recyclerView = view.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout = view.findViewById(R.id.refreshlayout);
        // Pull-to-refresh reloads the first page and load-more fetches the next, both for this
        // fragment's type.
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);
        refreshLayout.setOnLoadMoreListener(this::onLoadMoreRequested);
        adapter = new EventListAdapter();
        recyclerView.setAdapter(adapter);

        // The first page is requested each time the view is created, which also resets the list
        // and the cursor.
        loadFirstPage();
        return view;
    }
}
