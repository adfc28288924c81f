/*
 * Shows intervention plan items in one RecyclerView whose header holds a calendar and a mode
 * toggle. When calendarMode is false, the header calendar picks a day and loadDayItems fills
 * listAdapter. When it is true, refreshList and loadMoreList page through all items into
 * calendarAdapter, with date headers and pull-to-refresh. onCreateView reads the plan type, the
 * simple-mode flag and the host InterventionActivity's intervention. It then enters one of the two
 * modes: simple mode fixes the paged list. Calendar callbacks drive loadMonthStatus (day markers)
 * and loadDayItems. Every request subscribes on the io scheduler, observes on the main thread, and
 * goes into one CompositeDisposable that onDestroyView clears.
 */
package com.syretix.zkjk.ui.healthyManager.intervention;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.haibin.calendarview.CalendarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syretix.zkjk.R;
import com.syretix.zkjk.business.intervention.InterventionActivity;
import com.syretix.zkjk.business.intervention.InterventionAdapter;
import com.syretix.zkjk.data.model.InterventionByDayResp;
import com.syretix.zkjk.data.model.InterventionData;
import com.syretix.zkjk.data.model.InterventionListResp;
import com.syretix.zkjk.data.model.StatusByMonthResp;
import com.syretix.zkjk.api.HealthCareApi;
import com.syretix.zkjk.util.DateUtil;
import com.syretix.zkjk.util.ShareUtils;
import com.syretix.zkjk.widgets.DateHeaderDecoration;
import com.syretix.zkjk.widgets.SpaceItemDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportFragment extends Fragment
        implements View.OnClickListener, CalendarView.OnCalendarSelectListener,
        CalendarView.OnWeekChangeListener,
        CalendarView.OnMonthChangeListener {

    private RecyclerView recyclerView;
    private com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    /**
     * calendarAdapter shows the paged list of all items and listAdapter shows one day's items.
     * headerView sits in only one of them at a time and moves with the mode.
     */
    private InterventionAdapter calendarAdapter, listAdapter;
    private List<InterventionData> dayItems;
    private TextView monthText;
    private TextView dateText;
    private ImageButton arrowButton;
    private TextView styleText;
    private View headerView;
    private View sportListView;
    private View sportCalendarView;
    private RelativeLayout dateSelectLayout;
    private HealthCareApi apiService;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Unix seconds as a string. It starts at the current time and is replaced when a calendar day
     * is selected; onResume and the mode toggle reuse it.
     */
    private String selectedDate = String.valueOf(System.currentTimeMillis() / 1000);

    /**
     * Paging cursor taken from the last list response and sent by loadMoreList to fetch the next
     * page.
     */
    private int start;
    private boolean hasMore;

    private DateHeaderDecoration itemDecoration;
    private CalendarView calendarView;
    /**
     * True means the paged list with date headers and refresh/load-more enabled; false means the
     * calendar header plus the selected day's items. onResume and loadDayItems branch on it.
     */
    boolean calendarMode = false;

    /**
     * -1 means "not set", and every request sends it as null instead.
     */
    private int interventionId = -1;
    private int planType = -1;
    // 是否是简单模式，即无日历列表的模式
    private boolean simpleMode = false;
    private ImageView topButton;

    // 当前干预的开始时间，简单模式下作为列表请求参数
    private long startTime;

    private void handleRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Refresh current list
        refreshList();
    }

    private void handleLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        loadMoreList();
    }

    /**
     * Both loaders clear and add to this same object rather than replacing it, so the
     * DateHeaderDecoration built with it in onCreateView keeps referring to the list the adapter
     * shows.
     */
    private List<InterventionData> items = new ArrayList<>();

    private void refreshList() {
        // Sends startTime only in simple mode. On success it replaces items with the first page
        // and reports progress percentages to an InterventionActivity host. It also stores
        // hasMore/start for loadMoreList.
        apiService.getInterventionList(ShareUtils.getToken(),
                planType < 0 ? null : planType,
                simpleMode ? startTime : null,
                interventionId < 0 ? null : interventionId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<InterventionListResp>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(InterventionListResp responseBody) {
                        // A non-success status leaves items and paging untouched, but
                        // finishRefresh below still ends the pull-to-refresh animation.
                        if (responseBody.getStatus().equals("success")) {
                            items.clear();
                            if (responseBody.getData().getList().getList() != null) {
                                items.addAll(responseBody.getData().getList().getList());
                            }
                            // Ascending by exec_time, for example exec times 300, 100, 200 become
                            // 100, 200, 300.
                            Collections.sort(items, (o1, o2) -> {
                                return (int) (o1.getExec_time() - o2.getExec_time());
                            });
                            calendarAdapter.setList(items);

                            if (getActivity() instanceof InterventionActivity) {
                                ((InterventionActivity) getActivity()).setTimeScheduleText(responseBody.getData().getTimeSchedule() + "%");
                                ((InterventionActivity) getActivity()).setCompletedText(responseBody.getData().getCompleted() + "%");
                            }

                            // When there is no more data, the footer is switched into its
                            // no-more-data state.
                            hasMore = responseBody.getData().getList().hasMore();
                            start = responseBody.getData().getList().getStart();
                            if (hasMore) {
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void loadMoreList() {
        // Sends the stored start cursor but not startTime. It appends the page and then re-sorts
        // the whole list, so pages are interleaved by exec_time rather than kept in arrival order.
        apiService.getInterventionListMore(
                ShareUtils.getToken(),
                planType < 0 ? null : planType,
                start,
                interventionId < 0 ? null : interventionId
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<InterventionListResp>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d1) {
                        disposables.add(d1);
                    }

                    @Override
                    public void onNext(InterventionListResp responseBody) {
                        if (responseBody.getStatus().equals("success")) {
                            if (responseBody.getData().getList().getList() != null) {
                                items.addAll(responseBody.getData().getList().getList());
                            }
                            Collections.sort(items, (o1, o2) -> {
                                return (int) (o1.getExec_time() - o2.getExec_time());
                            });
                            calendarAdapter.setList(items);

                            hasMore = responseBody.getData().getList().hasMore();
                            start = responseBody.getData().getList().getStart();
                            if (hasMore) {
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void loadMonthStatus(Long time) {
        // Filled in onNext and applied only in onComplete. RxJava calls either onError or
        // onComplete, so a failed request leaves the calendar markers unchanged.
        Map<String, com.haibin.calendarview.Calendar> schemes = new HashMap<>();
        // time is in milliseconds and is converted to seconds here.
        apiService.getStatusByMonth(ShareUtils.getToken(),
                time / 1000,
                (planType < 0) ? null : planType,
                interventionId < 0 ? null : interventionId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<StatusByMonthResp>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StatusByMonthResp responseBody) {
                        // An exception while building markers is swallowed; onComplete then
                        // applies whatever entries were put into the map before it.
                        try {
                            if (responseBody != null && responseBody.getData() != null) {
                                schemes.putAll(buildCalendarSchemes(responseBody.getData()));
                            }
                        } catch (Exception e2) {

                        }
                    }

                    @Override
                    public void onError(Throwable e1) {
                        e1.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        calendarView.setSchemeDate(schemes);
                    }
                });
    }

    // 将当月已完成/未完成的日期转换为日历标记，今天之后的日期统一标灰
    public static Map<String, com.haibin.calendarview.Calendar> buildCalendarSchemes(StatusByMonthResp.Data data) {
        // todayTime is the end of today (23:59:59, in seconds), so any timestamp later today still
        // counts as past. Only a timestamp after that limit, such as any moment tomorrow, gets the
        // single future scheme.
        Map<String, com.haibin.calendarview.Calendar> schemes = new HashMap<>();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        long todayTime = c.getTimeInMillis() / 1000;
        // 先铺未完成
        if (data.getUndoneDays() != null) for (long timestamp : data.getUndoneDays()) {
            Calendar calendar = Calendar.getInstance();
            // Timestamps arrive in seconds. Calendar.MONTH is zero-based, hence month + 1 when the
            // scheme is created.
            calendar.setTimeInMillis(timestamp * 1000);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            com.haibin.calendarview.Calendar cal;
            if (timestamp > todayTime) {
                cal = ShareUtils.createCalendarScheme(year, month + 1, day,
                        1, 0xffb3b3b3, "");
            } else {
                cal = ShareUtils.createCalendarScheme(year, month + 1, day,
                        0, 0xffef991a, "");
                // Past or current days get a second scheme on top of the first; future days keep
                // only one.
                cal.addScheme(1, 0xffffffff, "");
            }
            schemes.put(cal.toString(), cal);
        }
        // 后铺完成
        if (data.getDoneDays() != null) for (long timestamp : data.getDoneDays()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp * 1000);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            com.haibin.calendarview.Calendar cal;
            if (timestamp > todayTime) {
                cal = ShareUtils.createCalendarScheme(year, month + 1, day,
                        1, 0xffb3b3b3, "");
            } else {
                // The same as the undone branch, except for the first scheme's colour constant.
                cal = ShareUtils.createCalendarScheme(year, month + 1, day,
                        0, 0xff49a8f5, "");
                cal.addScheme(1, 0xffffffff, "");
            }
            schemes.put(cal.toString(), cal);
        }
        return schemes;
    }

    private void loadDayItems(String time) {
        // time is a seconds string. The result is applied only while calendarMode is false, so a
        // response arriving after a switch to the paged list is dropped.
        apiService.getInterventionByDay(
                ShareUtils.getToken(), time,
                planType < 0 ? null : planType,
                interventionId < 0 ? null : interventionId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<InterventionByDayResp>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(InterventionByDayResp responseBody) {
                        if (!calendarMode && responseBody != null && responseBody.getData() != null) {
                            dayItems = responseBody.getData().getList();
                            listAdapter.setList(dayItems);
                            // The adapter is set again on every response, which also restores
                            // listAdapter if another adapter was attached.
                            recyclerView.setAdapter(listAdapter);
                            // The host's percentages are updated from a day response only when no
                            // plan type was passed.
                            if (planType < 0 && getActivity() instanceof InterventionActivity) {
                                ((InterventionActivity) getActivity()).setTimeScheduleText(responseBody.getData().getTimeSchedule() + "%");
                                ((InterventionActivity) getActivity()).setCompletedText(responseBody.getData().getCompleted() + "%");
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

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
    }

    @Override
    public void onWeekChange(List<com.haibin.calendarview.Calendar> weekCalendars) {
        // Year and month come from the first entry of the week, so a week spanning two months is
        // labelled with the month of its first day.
        int year = weekCalendars.get(0).getYear();
        int month = weekCalendars.get(0).getMonth();
        monthText.setText(year + "年" + month + "月");
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        try {
            dateText.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
            // The month from the calendar library is used as is, without the -1 that onMonthChange
            // applies for java.util.Calendar. The string is the selected day at midnight, and
            // parsing it gives milliseconds.
            Long timestamp = Long.valueOf(DateUtil.parseToMillis(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " 00:00:00"));
            selectedDate = String.valueOf(timestamp / 1000);

            loadDayItems(selectedDate);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        monthText.setText(year + "年" + month + "月");
        Calendar c = Calendar.getInstance();
        // The library month is one-based and java.util.Calendar months are zero-based, hence month
        // - 1. Milliseconds are not reset, but loadMonthStatus divides by 1000, which drops them.
        c.set(year, month - 1, 1, 0, 0, 0);
        loadMonthStatus(c.getTimeInMillis());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_intervention_sport_style:
                // Leaving the paged list: calendar header shown, date decoration removed, refresh
                // disabled, and the selected day reloaded into listAdapter.
                if (calendarMode) {
                    calendarMode = false;
                    styleText.setText("列表显示");
                    sportCalendarView.setVisibility(View.VISIBLE);
                    monthText.setVisibility(View.VISIBLE);

                    // removeHeaderView runs on the adapter giving up headerView before addHeaderView on the one taking it,
                    // since an Android view can have only one parent.
                    calendarAdapter.removeHeaderView(headerView);
                    listAdapter.addHeaderView(headerView);
                    // DateHeaderDecoration is attached only while the paged list is shown; adding
                    // it twice would draw the headers twice.
                    recyclerView.removeItemDecoration(itemDecoration);
                    recyclerView.setAdapter(listAdapter);
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadMore(false);
                    loadDayItems(selectedDate);
                } else {
                    // Entering the paged list: calendar header hidden, decoration and
                    // calendarAdapter attached, refresh/load-more enabled, and the first page
                    // requested.
                    calendarMode = true;
                    styleText.setText("日历显示");
                    sportCalendarView.setVisibility(View.GONE);
                    monthText.setVisibility(View.INVISIBLE);

                    listAdapter.removeHeaderView(headerView);
                    calendarAdapter.addHeaderView(headerView);

                    recyclerView.addItemDecoration(itemDecoration);
                    recyclerView.setAdapter(calendarAdapter);
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.setEnableLoadMore(true);
                    refreshList();
                }
                break;
            case R.id.calendarArrowBt:
                // Toggles between the week strip and the month grid. The arrow is rotated 180
                // degrees while the month grid is shown and back to 0 for the week strip.
                boolean isWeek = (calendarView.getWeekViewPager().getVisibility() == View.VISIBLE);
                arrowButton.setRotation(isWeek ? 180 : 0);
                calendarView.getWeekViewPager().setVisibility(isWeek ? View.GONE : View.VISIBLE);
                calendarView.getMonthViewPager().setVisibility(isWeek ? View.VISIBLE : View.GONE);
                break;
            case R.id.iv_top:
                // Clicks on the top button scroll the list back to its first row, the header.
                recyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Load resources and bind variables
        View view = inflater.inflate(R.layout.fragment_intervention_sport, container, false);
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        topButton = view.findViewById(R.id.iv_top);
        topButton.setOnClickListener(this);

        // Reads "type" and "is_simple"; a missing key keeps -1 or false.
        if (getArguments() != null) {
            planType = getArguments().getInt("type", -1);
            simpleMode = getArguments().getBoolean("is_simple", false);
        }

        // Only an InterventionActivity host with a non-null intervention sets interventionId and
        // startTime. Otherwise they stay -1 (sent as null) and 0.
        if (getActivity() instanceof InterventionActivity) {
            InterventionData intervent = ((InterventionActivity) getActivity()).getIntervention();
            if (intervent != null) {
                interventionId = intervent.getId();
                startTime = intervent.getStart_time();
            }
        }

        listAdapter = new InterventionAdapter();
        calendarAdapter = new InterventionAdapter();

        itemDecoration = new DateHeaderDecoration(getContext(), items);

        // Add sport list header
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_intervention_sport_head, recyclerView, false);
        // The header starts on listAdapter; simple mode moves it to calendarAdapter below.
        listAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(listAdapter);

        // This spacing decoration stays for the fragment's life, unlike itemDecoration, which is
        // added and removed with the mode.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.dp2px(10)).setExtraTopSpace(0));

        monthText = headerView.findViewById(R.id.tv_select_date);
        dateText = headerView.findViewById(R.id.tv_select_date2);
        dateSelectLayout = headerView.findViewById(R.id.rl_select_date);

        monthText.setText(DateUtil.getYear() + "年" + DateUtil.getMonth() + "月");
        dateText.setText(DateUtil.getMonth() + "月" + DateUtil.formatCurrentDate() + "日");

        styleText = headerView.findViewById(R.id.tv_intervention_sport_style);
        sportListView = headerView.findViewById(R.id.lly_sport_list);
        sportCalendarView = headerView.findViewById(R.id.lly_sport_calendar);

        // One service instance is used by all four request methods.
        apiService = com.syretix.zkjk.network.HttpClient.getInstance().createService(HealthCareApi.class);

        refreshLayout = view.findViewById(R.id.refreshLayout);

        refreshLayout.setOnRefreshListener(layout -> handleRefresh(layout));
        refreshLayout.setOnLoadMoreListener(layout -> handleLoadMore(layout));

        // Simple mode goes straight to the paged list. It hides the date selector and gives
        // styleText no click listener, so the mode can't be toggled. calendarView and arrowButton
        // are never assigned on this path, and none of their listeners are registered.
        if (simpleMode) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            calendarMode = true;
            dateSelectLayout.setVisibility(View.GONE);

            sportCalendarView.setVisibility(View.GONE);
            monthText.setVisibility(View.INVISIBLE);
            listAdapter.removeHeaderView(headerView);
            calendarAdapter.addHeaderView(headerView);

            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setAdapter(calendarAdapter);

            refreshList();
        } else {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);

            calendarMode = false;
            // The list-style view inside the header is hidden; the calendar section is shown.
            sportListView.setVisibility(View.GONE);
            sportCalendarView.setVisibility(View.VISIBLE);
            styleText.setOnClickListener(this);

            // 日历控件事件
            calendarView = headerView.findViewById(R.id.calendarView);
            calendarView.setOnMonthChangeListener(this);
            calendarView.setOnWeekChangeListener(this);
            calendarView.setOnCalendarSelectListener(this);

            // 设置日历展开收起按钮事件
            arrowButton = headerView.findViewById(R.id.calendarArrowBt);
            arrowButton.setOnClickListener(this);

            calendarView.scrollToCurrent();
            // Starts collapsed to the week strip, which matches the arrow's initial unrotated
            // state.
            calendarView.getWeekViewPager().setVisibility(View.VISIBLE);
            calendarView.getMonthViewPager().setVisibility(View.GONE);

            // The current month's markers are requested once here; later months come through
            // onMonthChange.
            loadMonthStatus(ShareUtils.getMonthStartMillis(
                    System.currentTimeMillis()));
        }


        // Shows the top button once the list has scrolled. The offset is estimated as position
        // times row height minus the row's top, which assumes equal heights. Position 0 with top 0
        // gives 0, so the button is hidden. Position 2, height 100, top -30 gives 230, so it is
        // shown.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) SportFragment.this.recyclerView.getLayoutManager();
                int itemPos = manager.findFirstVisibleItemPosition();
                View item = manager.findViewByPosition(itemPos);
                int itemHeignt = item.getHeight();
                int top = itemPos * itemHeignt - item.getTop();
                if (top <= 0) topButton.setVisibility(View.GONE);
                else topButton.setVisibility(View.VISIBLE);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        // Reloads the current mode's data each time the fragment resumes, on top of any request
        // issued in onCreateView.
        super.onResume();
        // 数据更新后，需要刷新
        if (calendarMode) refreshList();
        else loadDayItems(selectedDate);
    }

    @Override
    public void onDestroyView() {
        // clear disposes every pending request before the views go away, so no callback touches
        // released views. Unlike dispose, it leaves the container usable when the view is
        // recreated.
        disposables.clear();
        super.onDestroyView();
    }
}
