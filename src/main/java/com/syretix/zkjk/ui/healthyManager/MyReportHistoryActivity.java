/*
 * Lists reports fetched from HealthCareApi in a RecyclerView, with pull-to-refresh, cursor paging
 * and deletion through a confirmation dialog. onResume, a pull and each successful delete call
 * reloadFirstPage, which replaces the list and stores hasMore and startCursor. A pull-up calls
 * loadNextPage, which sends that cursor and appends the result. Requests carry no type filter, so
 * every reload starts from the same first page. Each call subscribes on the io scheduler and
 * delivers on the main thread, where the adapter and refresh layout are updated.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.HealthExamination;
import com.syretix.zkjk.data.model.HealthExaminationListResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.HealthCareApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.util.ShareUtils;
import com.syretix.zkjk.widgets.SpaceItemDecoration;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyReportHistoryActivity extends BaseActivity {

    private RecyclerView historyList;
    private ReportListAdapter reportAdapter;

    /**
     * Set only by reloadFirstPage; loadNextPage passes its pages straight to the adapter.
     */
    private List<HealthExamination> reports;

    private HealthCareApi healthApi;
    private RefreshLayout refreshLayout;

    /**
     * Both paging fields are set from each successful page. startCursor is null until the first
     * reload succeeds, and failed requests leave both unchanged.
     */
    private boolean hasMore;
    private String startCursor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);
        initTitleBar("体检报告");
        initAddButton();
        // Created before the list and listeners, so it exists by the first request, which onResume
        // makes.
        healthApi = HttpClient.getInstance().createService(HealthCareApi.class);

        historyList = findViewById(R.id.rv_history_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        historyList.setLayoutManager(linearLayoutManager);
        // The spacing is converted from dp to pixels, so the gap scales with screen density.
        historyList.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.dp2px(18.0F)));

        reportAdapter = new ReportListAdapter();
        historyList.setAdapter(reportAdapter);

        refreshLayout = findViewById(R.id.layout_refresh);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMoreData(refreshLayout);
        });


        // Any registered child view in a row opens the delete confirmation for that row's
        // position.
        reportAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            showDeleteDialog(adapter, view, position);
        });

        // A non-zero stored MAIN_OPEN_REMIND value opens AddReportActivity at once; the reload in
        // onResume still runs when this screen comes back.
        if (SPStaticUtils.getInt("MAIN_OPEN_REMIND", 0) != 0) {
            startActivity(new Intent(this, AddReportActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so additions made in the add screen appear and paging restarts
        // from the first page.
        reloadFirstPage();
    }

    public void toSearch(View v) {
        Intent searchIntent = new Intent(this, ReportSearchActivity.class);
        startActivity(searchIntent);
    }

    /**
     * On "success" the list reloads from the first page rather than removing the row locally;
     * otherwise the server's error text is shown. A network error is only printed, so the user
     * sees no message.
     */
    private void deleteReport(String id) {
        healthApi.deleteHealthExamination(ShareUtils.getToken(), id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HealthExaminationListResp>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HealthExaminationListResp responseBody) {
                if (responseBody.getStatus().equals("success")) {
                    reloadFirstPage();
                } else {
                    ToastUtils.showShort(responseBody.getData().error);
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
     * Replaces the adapter's list with the first page. finishRefresh runs for every response, so
     * the pull spinner stops even when the status is not "success"; in that case the list and
     * paging fields stay as they were.
     */
    private void reloadFirstPage() {
        healthApi.getHealthExaminationList(ShareUtils.getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HealthExaminationListResp>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HealthExaminationListResp responseBody) {
                if (responseBody.getStatus().equals("success")) {
                    reports = responseBody.getData().getList().getList();
                    reportAdapter.setList(reports);
                    reportAdapter.closeAllItems();
                    hasMore = responseBody.getData().getList().getHasMore();
                    startCursor = responseBody.getData().getList().getStart();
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

    /**
     * Asks for the page after startCursor and appends it. On a non-success status or a network
     * error only the load-more spinner stops and the cursor is kept, so the next pull-up retries
     * the same page.
     */
    private void loadNextPage() {
        healthApi.getHealthExaminationListMore(ShareUtils.getToken(), startCursor).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HealthExaminationListResp>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HealthExaminationListResp responseBody) {
                if (responseBody.getStatus().equals("success")) {
                    reportAdapter.addData(responseBody.getData().getList().getList());
                    hasMore = responseBody.getData().getList().getHasMore();
                    startCursor = responseBody.getData().getList().getStart();
                    if (hasMore) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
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

    /**
     * Sends the id in string form and dismisses the dialog at once; the outcome arrives later in
     * deleteReport.
     */
    private void confirmDelete(final HealthExamination healthExamination, DialogInterface dialog, int which) {
        deleteReport(String.valueOf(healthExamination.getId()));
        dialog.dismiss();
    }

    /**
     * Reads the row from the adapter's current data, appended pages included, and captures it in
     * the positive-button lambda, so the id is fixed when the dialog opens.
     */
    private void showDeleteDialog(BaseQuickAdapter adapter, View view, int position){
        HealthExamination healthExamination = (HealthExamination)adapter.getData().get(position);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确认删除病历？");
        builder.setPositiveButton("确定", (di, index) -> confirmDelete(healthExamination, di, index));
        builder.setNegativeButton("取消", (dlg, which) -> dlg.dismiss());
        builder.show();
    }

    private void refreshData(RefreshLayout refreshLayout) {
        reloadFirstPage();
    }

    private void loadMoreData(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    /**
     * setBackupView comes from BaseActivity and may be null; the add button is shown and wired
     * only when it exists.
     */
    private void initAddButton() {
        if (setBackupView != null) {
            setBackupView.setVisibility(View.VISIBLE);
            setBackupView.setText("添加");
            setBackupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyReportHistoryActivity.this.startActivity(new Intent(MyReportHistoryActivity.this, AddReportActivity.class));
                }
            });
        }
    }
}
