/*
 * Shows one feed chosen by the type string: information ("-1"), videos ("-2"), events ("-3"), or
 * information filtered by a numeric type id. onCreateView restores the type, sets up the
 * RecyclerView, the refresh layout and the presenter, and then initData creates the matching
 * adapter and requests a first page of 10. Presenter replies come back through show* methods,
 * which replace the list, or loadMore* methods, which append to it. Each reply stores the response
 * and its start value in pageStart, which loadMorePage sends back to fetch the next page. A
 * pull-to-refresh fetches the first page again and notifies the RefreshCallback, and event details
 * from a shared LiveData update sign-up data in the event list.
 */
package com.syretix.zkjk.ui.main.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.Event;
import com.syretix.zkjk.data.model.EventDetailResp;
import com.syretix.zkjk.data.model.InfoEventResp;
import com.syretix.zkjk.data.model.InfoVideoResp;
import com.syretix.zkjk.data.model.InformationListResp;
import com.syretix.zkjk.ui.mine.myevent.EventListAdapter;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.EventDetailHolder;
import com.syretix.zkjk.util.Preconditions;
import com.syretix.zkjk.util.SharedPrefs;

import java.util.List;

public class InfoListFragment extends Fragment implements InfoDataView {

    private RecyclerView recyclerView;

    private com.syretix.zkjk.ui.base.InformationListAdapter informationAdapter;

    /**
     * Last successful information response; loadMorePage reads its hasMore flag, and it stays null
     * until a first page arrives.
     */
    private InformationListResp informationResp;
    // "-1" information, "-2" videos, "-3" events, otherwise an information type id
    private String type;
    private InfoListPresenter presenter;
    private String token;
    /**
     * Paging cursor copied from the last successful page, for whichever feed this fragment shows,
     * and passed back to the presenter's *From calls.
     */
    private String pageStart;
    private RefreshLayout refreshLayout;

    private EventListAdapter eventAdapter;
    private InfoEventResp eventResp;

    private com.syretix.zkjk.ui.base.VideoListAdapter videoAdapter;
    private InfoVideoResp videoResp;

    public InfoListFragment() {
    }

    /**
     * The type is also kept in the arguments, so a fragment that the system rebuilds through the
     * no-argument constructor reads it back in onCreateView.
     */
    public InfoListFragment(String type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void loadMoreEvents(InfoEventResp resp) {
        // A non-success status only stops the load-more footer and keeps the previous response and
        // cursor, so the next load-more asks again from the same start.
        if (resp.getStatus().equals("success")) {
            eventResp = resp;
            List<Event> events = eventResp.getData().getEvent().getList();
            eventAdapter.addData(events);
            // String concatenation turns the response's start value into the string cursor,
            // whatever its declared type.
            pageStart = "" + resp.getData().getEvent().getStart();
            if (resp.getData().getEvent().isHasMore()) {
                refreshLayout.finishLoadMore();
            } else {
                // Marks the footer as having no more data, so the refresh layout stops offering
                // load-more until that state is reset.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void loadMoreInformation(InformationListResp resp) {
        if (resp.getStatus().equals("success")) {
            informationResp = resp;
            pageStart = resp.getData().getInformation().getStart();
            informationAdapter.addData(resp.getData().getInformation().getList());
            if (resp.getData().getInformation().isHasMore()) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void loadMoreVideos(InfoVideoResp resp) {
        if (resp.getStatus().equals("success")) {
            videoResp = resp;
            pageStart = "" + videoResp.getData().getVideo().getStart();
            videoAdapter.addData(videoResp.getData().getVideo().getList());
            if (resp.getData().getVideo().isHasMore()) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * First-page path. It passes the list and the empty-list layout to the adapter, while the
     * loadMore* methods make only the addData call.
     */
    @Override
    public void showVideoList(InfoVideoResp resp) {
        if (resp.getStatus().equals("success")) {
            videoResp = resp;
            pageStart = "" + videoResp.getData().getVideo().getStart();
            videoAdapter.setList(videoResp.getData().getVideo().getList());
            // The empty-list layout is set only on the first-page path, so an empty first page
            // shows the no-information view.
            videoAdapter.setEmptyView(R.layout.layout_no_infomation);
            if (resp.getData().getVideo().isHasMore()) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showEventList(InfoEventResp resp) {
        if (resp.getStatus().equals("success")) {
            eventResp = resp;
            List<Event> events = eventResp.getData().getEvent().getList();
            eventAdapter.setList(events);
            eventAdapter.setEmptyView(R.layout.layout_no_infomation);
            pageStart = "" + resp.getData().getEvent().getStart();
            if (eventResp.getData().getEvent().isHasMore()) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void stopRefreshing() {
        // Ends only the refresh header; the show* and loadMore* methods end only the load-more
        // footer.
        refreshLayout.finishRefresh();
    }

    /**
     * Lets a parent react to a pull-to-refresh; fetchFirstPage calls it right after issuing the
     * request, not when the reply arrives.
     */
    public interface RefreshCallback {
        void onRefreshDone();
    }

    private RefreshCallback refreshCallback;

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    /**
     * Needs recyclerView and presenter set first, as onCreateView does. Only the adapter for this
     * type is created and the other two stay null, so only this type's show and loadMore callbacks
     * have an adapter to write to.
     */
    protected void initData() {
        // The token is read once here and reused by fetchFirstPage.
        token = (String) SharedPrefs.get(getContext(), Constants.KEY_TOKEN, "");
        if ("-1".equals(type)) {
            informationAdapter = new com.syretix.zkjk.ui.base.InformationListAdapter();
            recyclerView.setAdapter(informationAdapter);
            presenter.loadInfoList(token, 10);
        } else if ("-2".equals(type)) {
            videoAdapter = new com.syretix.zkjk.ui.base.VideoListAdapter();
            recyclerView.setAdapter(videoAdapter);
            presenter.loadVideos(token, 10);
        } else if ("-3".equals(type)) {
            eventAdapter = new EventListAdapter();
            recyclerView.setAdapter(eventAdapter);
            presenter.loadEvents(token, 10);
        } else {
            informationAdapter = new com.syretix.zkjk.ui.base.InformationListAdapter();
            recyclerView.setAdapter(informationAdapter);
            // Any other type is parsed as an integer id, so "7" requests page one of information
            // type 7, while a non-numeric type makes Integer.valueOf throw NumberFormatException.
            presenter.loadInfoListByType(token, 10, Integer.valueOf(type));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A fragment rebuilt through the no-argument constructor has a null type and gets it back
        // from the arguments.
        if (type == null && getArguments() != null) {
            type = getArguments().getString("type");
        }
        View view = inflater.inflate(R.layout.fragment_info_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_info_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        presenter = new InfoListPresenter();
        presenter.attachView(this);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        refreshLayout.setOnRefreshListener(layout -> handleRefresh(layout));
        refreshLayout.setOnLoadMoreListener(layout -> handleLoadMore(layout));
        // initData runs only after the presenter is attached and the RecyclerView has its layout
        // manager, because it sets the adapter and starts a request.
        initData();
        observeEventDetail();
        return view;
    }

    private void handleRefresh(RefreshLayout layout) {
        // A refresh goes back to the first page, and its show* reply replaces the whole list and
        // resets pageStart.
        fetchFirstPage();
    }

    private void handleLoadMore(RefreshLayout layout) {
        loadMorePage();
    }

    private void fetchFirstPage() {
        if ("-1".equals(type)) {
            presenter.loadInfoList(token, 10);
        } else if ("-2".equals(type)) {
            presenter.loadVideos(token, 10);
        } else if ("-3".equals(type)) {
            presenter.loadEvents(token, 10);
        } else {
            presenter.loadInfoListByType(token, 10, Integer.valueOf(type));
        }

        // The parent is notified while the list request is still in flight.
        if (refreshCallback != null) {
            refreshCallback.onRefreshDone();
        }
    }

    /**
     * Reads the token again rather than using the field, so a token saved after initData is used.
     * Until a first page of this fragment's type has arrived there is nothing to go on from, and
     * the load-more just ends. When hasMore is false, no request is made.
     */
    private void loadMorePage() {
        String token = (String) SharedPrefs.get(getContext(), Constants.KEY_TOKEN, "");
        if (informationResp == null && videoResp == null && eventResp == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        // Each branch reads only the response for its own type, so for "-1" with hasMore true and
        // pageStart "20", the call is loadInfoListFrom(token, 10, "20").
        if ("-1".equals(type)) {
            if (informationResp.getData().getInformation().isHasMore()) {
                presenter.loadInfoListFrom(token, 10, "" + pageStart);
            }
        } else if ("-2".equals(type)) {
            if (videoResp.getData().getVideo().isHasMore()) {
                presenter.loadVideosFrom(token, 10, pageStart);
            }
        } else if ("-3".equals(type)) {
            if (eventResp.getData().getEvent().isHasMore()) {
                presenter.loadEventsFrom(token, 10, pageStart);
            }
        } else {
            if (informationResp.getData().getInformation().isHasMore()) {
                presenter.loadInfoListByTypeFrom(token, 10, Integer.valueOf(type), "" + pageStart);
            }
        }
    }

    @Override
    public void showInformationList(InformationListResp response) {
        // First-page reply: it replaces the adapter's list instead of appending to it, so a
        // refresh drops the pages loaded before.
        if (response.getStatus().equals("success")) {
            informationResp = response;
            pageStart = response.getData().getInformation().getStart();
            informationAdapter.setList(informationResp.getData().getInformation().getList());
            informationAdapter.setEmptyView(R.layout.layout_no_infomation);
            if (response.getData().getInformation().isHasMore()) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    void observeEventDetail() {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed, and
        // LiveData passes on its current value when observation starts.
        EventDetailHolder.eventDetail.observe(getViewLifecycleOwner(),
                resp -> updateEventSignUp(resp));
    }

    private void updateEventSignUp(EventDetailResp resp) {
        // Partial or missing detail responses are ignored.
        if (resp == null || resp.getData() == null || resp.getData().getEvent() == null) {
            return;
        }
        String signUpNum = resp.getData().getEvent().getCurrent_sign_up_nums();
        String eventId = resp.getData().getEvent().getId();
        int status = resp.getData().getEvent().getEvent_status();
        Preconditions.check("----->status " + status);
        // Only the event feed has an eventAdapter, so other types skip the update.
        if (eventAdapter != null) {
            for (Event event : eventAdapter.getData()) {
                // Matches by event id and updates only the first match. The adapter is refreshed
                // even when no event matched.
                if (TextUtils.equals(event.getId(), eventId)) {
                    event.setCurrent_sign_up_nums(signUpNum);
                    event.setEvent_status(status);
                    break;
                }
            }
            eventAdapter.notifyDataSetChanged();
        }
    }
}
