/*
 * Searches the user's examination reports by hospital name on the device. searchReport reads the
 * trimmed keyword, cancels any search in progress, clears earlier matches and requests the first
 * page. loadPage keeps the reports on each page whose hospital contains the keyword. While the
 * reply says more pages exist, it chains the next request from the reply's start, and otherwise
 * ends in showMatches. The searching field always holds the current page's subscription, so a new
 * search or onDestroy cancels whichever page is in flight.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syretix.zkjk.R;
import com.syretix.zkjk.api.HealthCareApi;
import com.syretix.zkjk.data.model.HealthExamination;
import com.syretix.zkjk.data.model.HealthExaminationListResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.util.ShareUtils;
import com.syretix.zkjk.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 搜索体检报告：在用户的报告中找就诊机构含有关键字的报告（逐页读取报告列表，在本地比对）。
 */
public class ReportSearchActivity extends BaseActivity {
    private EditText keywordInput;
    private ReportListAdapter adapter;
    private HealthCareApi healthApi;
    /**
     * Collects matches across all pages of one search and is cleared when a new search starts.
     */
    private final List<HealthExamination> matches = new ArrayList<>();
    /**
     * Kept in a field because every page callback of the running search compares against it.
     */
    private String keyword;
    /**
     * Replaced at each page's onSubscribe, so it always refers to the latest page request.
     */
    private Disposable searching;

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_search);

        keywordInput = findViewById(R.id.et_search);
        keywordInput.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search key runs the same search as the button; returning true
            // consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchReport(v);
                return true;
            }
            return false;
        });
        findViewById(R.id.tv_search).setOnClickListener(this::searchReport);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        RecyclerView resultList = findViewById(R.id.rv_report_search_result);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.dp2px(18.0F)));
        adapter = new ReportListAdapter();
        resultList.setAdapter(adapter);

        healthApi = HttpClient.getInstance().createService(HealthCareApi.class);
    }

    public void searchReport(View view) {
        // Trimmed first, so "  abc  " searches for "abc" and input of only spaces is rejected.
        keyword = keywordInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort("请输入就诊机构名称");
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        // Cancels an unfinished search so its later pages cannot add to the new matches.
        if (searching != null) {
            searching.dispose();
        }
        // Cleared only after a keyword passes the check, so a rejected input keeps the previous
        // results.
        matches.clear();
        loadPage(healthApi.getHealthExaminationList(ShareUtils.getToken()));
    }

    /**
     * Keeps the matches of one page, then reads the next page until the last one.
     */
    private void loadPage(Observable<HealthExaminationListResp> page) {
        page.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HealthExaminationListResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        searching = d;
                    }

                    @Override
                    public void onNext(HealthExaminationListResp resp) {
                        // A failed status or missing data stops the chain and shows what earlier
                        // pages matched.
                        if (!"success".equals(resp.getStatus()) || resp.getData() == null || resp.getData().getList() == null) {
                            showMatches();
                            return;
                        }
                        HealthExaminationListResp.ExaminationList list = resp.getData().getList();
                        if (list.getList() != null) {
                            for (HealthExamination examination : list.getList()) {
                                // A plain, case-sensitive substring test; a report with a null
                                // hospital never matches, e.g. keyword "People" matches "City
                                // People Hospital".
                                if (examination.getHospital() != null && examination.getHospital().contains(keyword)) {
                                    matches.add(examination);
                                }
                            }
                        }
                        // The next page is asked from the start value in this reply, and the chain
                        // ends only when the reply has no more pages.
                        if (list.getHasMore()) {
                            loadPage(healthApi.getHealthExaminationListMore(ShareUtils.getToken(), list.getStart()));
                        } else {
                            showMatches();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // After an error the matches gathered so far are shown without the
                        // no-report view, followed by a toast.
                        adapter.removeEmptyView();
                        adapter.setList(new ArrayList<>(matches));
                        ToastUtils.showShort("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showMatches() {
        // The adapter gets a copy of the matches collected so far.
        adapter.setList(new ArrayList<>(matches));
        // The no-report layout appears when the search ends with zero matches.
        adapter.setEmptyView(R.layout.layout_no_report);
    }

    @Override
    protected void onDestroy() {
        // Cancels the page in flight so no callback runs after the activity is gone.
        if (searching != null) {
            searching.dispose();
        }
        super.onDestroy();
    }
}
