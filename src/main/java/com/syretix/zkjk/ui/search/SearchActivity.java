/*
 * Runs a combined keyword search screen. A typed or tapped keyword goes through search(), which
 * puts it at the front of a persisted history list of at most ten entries, then asks the API for
 * matching information, video and event items. At most two items of each kind are shown in fixed
 * preview views. The history entries sit in a wrapping Flexbox list that appears when the input
 * gains focus and hides when a search starts. Each section's "more" row opens a dedicated result
 * screen with the keyword last set by search(), and the divider lines are derived from which
 * sections ended up visible.
 */
package com.syretix.zkjk.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.SearchResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.InformationApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.widgets.EventItemView;
import com.syretix.zkjk.widgets.InfoItemView;
import com.syretix.zkjk.widgets.VideoItemView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that one onClick switch handles the search button, history
 * delete, back button and the three "more" rows.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * SPUtils key under which the history list is stored as a JSON string array; it is read in
     * onCreate, rewritten on each search and removed by the delete button.
     */
    private static final String SEARCH_HISTORY_KEY = "SEARCH_HISTORY";

    private RecyclerView historyRecycler;
    private LinearLayout historyLayout;
    private HistoryAdapter historyAdapter;
    private EditText searchInput;
    private TextView searchButton;

    private InfoItemView infoView1, infoView2;
    private VideoItemView videoView1, videoView2;
    private EventItemView eventView1, eventView2;

    private RelativeLayout infoMoreLayout, videoMoreLayout, eventMoreLayout;
    private View lineVideo, lineEvent;

    private ImageButton deleteButton, backButton;

    /**
     * Newest-first search history. It stays null until stored history is loaded or the first
     * search runs, and it is handed to historyAdapter after each change.
     */
    private List<String> historyList;
    private InformationApi contentApi;

    /**
     * Reset to false before each search request and set true by onNext when any of the three
     * sections has an item; it decides whether the empty-result toast appears.
     */
    private boolean hasResult;

    /**
     * Last keyword passed to search(). The three more-row handlers forward it as the "keyword"
     * extra, so it is still null if one of those rows is tapped before any search.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        historyAdapter = new HistoryAdapter();
        // A row-direction, wrapping Flexbox manager lays the history entries out as chips that
        // flow onto a new line when a row is full.
        FlexboxLayoutManager manager =new FlexboxLayoutManager(this);
                manager.setFlexDirection(FlexDirection.ROW);
                manager.setFlexWrap(FlexWrap.WRAP);
        historyRecycler = findViewById(R.id.rl_base_one);
        historyRecycler.setLayoutManager(manager);
        historyRecycler.setAdapter(historyAdapter);
        historyLayout = findViewById(R.id.ll_history);
        searchInput = findViewById(R.id.et_title);
        searchButton = findViewById(R.id.tv_search);
        // This id comes from the com.norteno.base R class, and onClick matches that same id.
        deleteButton = findViewById(com.norteno.base.R.id.ib_delete);

        searchButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // The service is created once here and reused by every search call on this screen.
        contentApi = HttpClient.getInstance().createService(InformationApi.class);

        lineVideo = findViewById(R.id.line_video);
        lineEvent = findViewById(R.id.line_event);

        backButton = findViewById(R.id.ib_back);

        infoView1 = findViewById(R.id.iiv_1);
        infoView2 = findViewById(R.id.iiv_2);
        videoView1 = findViewById(R.id.viv_1);
        videoView2 = findViewById(R.id.viv_2);
        eventView1 = findViewById(R.id.eiv_1);
        eventView2 = findViewById(R.id.eiv_2);

        infoMoreLayout = findViewById(R.id.rly_search_more_info);
        videoMoreLayout = findViewById(R.id.rly_search_more_video);
        eventMoreLayout = findViewById(R.id.rly_search_more_event);

        infoMoreLayout.setOnClickListener(this);
        videoMoreLayout.setOnClickListener(this);
        eventMoreLayout.setOnClickListener(this);

        backButton.setOnClickListener(this);

        // Pressing the keyboard's search action runs search() on the current text. Returning false
        // leaves the event unconsumed, so the default IME handling still runs.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchActivity.this.search(searchInput.getText().toString());
                }
                return false;
            }
        });
        // Focusing the input shows the history panel again; search() hides it and clears focus.
        searchInput.setOnFocusChangeListener((view, hasFocus) -> onSearchFocusChanged(view, hasFocus));
        // The tapped history entry is read from the adapter's data and searched.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> onHistoryItemClick(adapter, view, position));

        // Read history
        String history = SPUtils.getInstance().getString(SEARCH_HISTORY_KEY, "");
        // The stored JSON is parsed only when something is stored; otherwise historyList stays
        // null and search() creates it on first use.
        if (!TextUtils.isEmpty(history)) {
            historyList = GsonUtils.fromJson(history, GsonUtils.getListType(String.class));
            historyAdapter.setList(historyList);
        }
    }

    /**
     * Hides every preview, more row and divider. It runs when the response can't be read or the
     * request fails, so results from an earlier search don't stay on screen.
     */
    private void clearResults() {
        infoMoreLayout.setVisibility(View.GONE);
        infoView1.setVisibility(View.GONE);
        infoView2.setVisibility(View.GONE);
        videoMoreLayout.setVisibility(View.GONE);
        videoView1.setVisibility(View.GONE);
        videoView2.setVisibility(View.GONE);
        eventMoreLayout.setVisibility(View.GONE);
        eventView1.setVisibility(View.GONE);
        eventView2.setVisibility(View.GONE);
        lineVideo.setVisibility(View.GONE);
        lineEvent.setVisibility(View.GONE);
    }

    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            historyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the tapped entry into the input and searches it at once. search() then inserts that
     * text at position 0 again without removing the older copy.
     */
    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        String item = (String)adapter.getData().get(position);
        searchInput.setText(item);
        search(item);
    }

    //搜索
    public void search(String word) {
        // Null or empty input shows a toast and returns before the history or the network is
        // touched. Whitespace-only text passes this check.
        if (TextUtils.isEmpty(word)) {
            showToast("输入框为空");
            return;
        }
        // Clearing focus means the next tap on the input fires the focus listener again and
        // re-shows the history panel.
        searchInput.clearFocus();
        historyLayout.setVisibility(View.GONE);
        keyword = word;

        //添加搜索历史,最多10条
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        // Newest entry goes first. Example: with 10 stored entries, adding one makes 11, and the
        // cap below keeps indexes 0 to 9, dropping the oldest.
        historyList.add(0, keyword);
        //限制数量
        if (historyList.size() > 10) {
            historyList = historyList.subList(0, 10);
        }
        // The adapter and the stored JSON are both updated before the request goes out, so the
        // recorded history remains even if the search fails.
        historyAdapter.setList(historyList);
        //持久化
        SPUtils.getInstance().put(SEARCH_HISTORY_KEY, GsonUtils.toJson(historyList));

        // Reset for every search so that a flag left from an earlier response can't suppress the
        // empty toast.
        hasResult = false;
        // One request returns all three categories with a size argument of 10. The work runs on
        // the IO scheduler and results arrive on the main thread, which the view updates in onNext
        // require.
        contentApi.searchAll(readStoredString(), keyword, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription with the inherited disposables container
                        // ties this request to that container's lifetime.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SearchResp searchResp) {
                        // Any exception while reading the response, such as a null data object or
                        // list, goes to the catch, which hides everything and shows the empty
                        // toast.
                        try {
                            // All three sections follow the same pattern. With one item only the
                            // first preview is filled and the second is hidden; with two or more,
                            // indexes 0 and 1 are shown; with none, the more row and both previews
                            // are hidden.
                            if (searchResp.getData().getInformation().size() > 0) {
                                hasResult = true;
                                infoMoreLayout.setVisibility(View.VISIBLE);
                                infoView1.setData(searchResp.getData().getInformation().get(0));
                                infoView1.setVisibility(View.VISIBLE);
                                if (searchResp.getData().getInformation().size() > 1) {
                                    infoView2.setData(searchResp.getData().getInformation().get(1));
                                    infoView2.setVisibility(View.VISIBLE);
                                } else {
                                    infoView2.setVisibility(View.GONE);
                                }
                            } else {
                                infoMoreLayout.setVisibility(View.GONE);
                                infoView1.setVisibility(View.GONE);
                                infoView2.setVisibility(View.GONE);
                            }
                            if (searchResp.getData().getVideo().size() > 0) {
                                hasResult = true;
                                videoMoreLayout.setVisibility(View.VISIBLE);
                                videoView1.setData(searchResp.getData().getVideo().get(0));
                                videoView1.setVisibility(View.VISIBLE);
                                if (searchResp.getData().getVideo().size() > 1) {
                                    videoView2.setData(searchResp.getData().getVideo().get(1));
                                    videoView2.setVisibility(View.VISIBLE);
                                } else {
                                    videoView2.setVisibility(View.GONE);
                                }
                            } else {
                                videoMoreLayout.setVisibility(View.GONE);
                                videoView1.setVisibility(View.GONE);
                                videoView2.setVisibility(View.GONE);
                            }
                            if (searchResp.getData().getEvent().size() > 0) {
                                hasResult = true;
                                eventMoreLayout.setVisibility(View.VISIBLE);
                                eventView1.setData(searchResp.getData().getEvent().get(0));
                                eventView1.setVisibility(View.VISIBLE);
                                if (searchResp.getData().getEvent().size() > 1) {
                                    eventView2.setData(searchResp.getData().getEvent().get(1));
                                    eventView2.setVisibility(View.VISIBLE);
                                } else {
                                    eventView2.setVisibility(View.GONE);
                                }
                            } else {
                                eventMoreLayout.setVisibility(View.GONE);
                                eventView1.setVisibility(View.GONE);
                                eventView2.setVisibility(View.GONE);
                            }
                            // hasResult is true when any of the three lists had an item. When all
                            // three are empty, only the toast is added, because every section was
                            // already hidden above.
                            if (!hasResult) {
                                showToast("搜索结果为空");
                            }
                            // The video divider shows only when both the info and video sections
                            // are visible. Example: info has 3 items and video 0, so lineVideo is
                            // hidden.
                            if (infoMoreLayout.getVisibility() == View.VISIBLE &&
                                    videoMoreLayout.getVisibility() == View.VISIBLE) {
                                lineVideo.setVisibility(View.VISIBLE);
                            } else {
                                lineVideo.setVisibility(View.GONE);
                            }
                            // The event divider shows when events are visible and at least one
                            // section above them is. Example: info empty, video 2 items, event 1
                            // item gives lineVideo hidden and lineEvent visible.
                            if (eventMoreLayout.getVisibility() == View.VISIBLE &&
                                    (videoMoreLayout.getVisibility()  == View.VISIBLE ||
                                            infoMoreLayout.getVisibility() == View.VISIBLE)) {
                                lineEvent.setVisibility(View.VISIBLE);
                            } else {
                                lineEvent.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            clearResults();
                            showToast("搜索结果为空");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or stream errors hide all previews and show a failure toast
                        // instead of the empty toast.
                        e.printStackTrace();
                        clearResults();
                        showToast("搜索失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                search(searchInput.getText().toString());
                break;
            case com.norteno.base.R.id.ib_delete:
                //清空搜索历史
                SPUtils.getInstance().remove(SEARCH_HISTORY_KEY);
                // historyList is null when nothing was stored and no search has run, so it is
                // cleared only when it exists; the adapter is then refreshed with it.
                if (historyList != null) {
                    historyList.clear();
                }
                historyAdapter.setList(historyList);
                break;
            case R.id.rly_search_more_video:
                // Each more row opens its own list screen. That screen reads the "keyword" extra
                // and loads nothing if the extra is null or empty.
                Intent videoIntent = new Intent(this, SearchVideoResultActivity.class);
                videoIntent.putExtra("keyword", keyword);
                startActivity(videoIntent);
                break;
            case R.id.rly_search_more_info:
                Intent infoIntent =new Intent(this, SearchInfoResultActivity.class);
                infoIntent.putExtra("keyword", keyword);
                startActivity(infoIntent);
                break;
            case R.id.rly_search_more_event:
                Intent eventIntent =new Intent(this, SearchEventResultActivity.class);
                eventIntent.putExtra("keyword", keyword);
                startActivity(eventIntent);
                break;
            case R.id.ib_back:
                this.finish();
                break;
            default:

        }
    }
}
