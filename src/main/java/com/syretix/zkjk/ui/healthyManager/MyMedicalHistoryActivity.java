/*
 * Shows a paged, filterable list of records fetched from HealthCareApi, with pull-to-refresh,
 * load-more and deletion behind a confirmation dialog. onCreate wires the RecyclerView, the
 * refresh layout and a one-tab drop-down whose list of type names sets categoryIndex. onResume, a
 * pull, a type choice and each successful delete all go through reloadFirstPage, which replaces
 * the list and stores hasMore and startCursor. loadNextPage then sends that cursor with the same
 * categoryIndex and appends, so it only continues the list the last reload started. Each network
 * call subscribes on the io scheduler and delivers on the main thread, where the adapter and
 * refresh layout are touched.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yyydjk.library.DropDownMenu;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.HealthCareListResp;
import com.syretix.zkjk.data.model.HealthExaminationListResp;
import com.syretix.zkjk.data.model.UserCase;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.HealthCareApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.util.ShareUtils;
import com.syretix.zkjk.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyMedicalHistoryActivity extends BaseActivity {

    /**
     * A single header, so the drop-down shows one tab; onTypeSelected replaces its text with the
     * chosen type name.
     */
    private String[] headerTitles = {"全部"};

    /**
     * Row labels for the type list. A tapped row's position indexes this array for the tab text
     * and is also sent to the server as categoryIndex, so reordering entries changes what is
     * requested.
     */
    private String[] typeNames = {"全部", "门诊处方", "化验单", "医学影像", "住院记录"};
    /**
     * The drop-down pairs tabs with popups by position, one popup per header title; only the type
     * list is added here.
     */
    private List<View> popupViews = new ArrayList<>();

    private RecyclerView historyList;
    private RefreshLayout refreshLayout;
    private List<String> reportTabs;
    private MedicalHistoryAdapter medicalAdapter;

    private HealthCareApi healthApi;
    private List<UserCase> medicalList;
    private DropDownMenu dropDownMenu;
    private DropDownAdapter dropDownAdapter;
    // 0 means all types, otherwise the index in typeNames
    private int categoryIndex = 0;

    /**
     * Set by each successful page response; it chooses between finishLoadMore and
     * finishLoadMoreWithNoMoreData, which decides whether the refresh layout still offers
     * load-more.
     */
    private boolean hasMore;
    /**
     * Paging value returned with each successful page and sent back by loadNextPage. It is null
     * until the first reload succeeds and is left unchanged when a response is not "success".
     */
    private String startCursor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medical_history);
        initTitleBar("我的病历");
        initAddButton();

        historyList = findViewById(R.id.rv_history_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        historyList.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        reportTabs = new ArrayList<>();
        reportTabs.add("report1");
        medicalAdapter = new MedicalHistoryAdapter();
        historyList.setAdapter(medicalAdapter);

        historyList.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.dp2px(18.0F)));
        // Any registered child view of a row opens the delete confirmation for that row's
        // position.
        medicalAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            showDeleteDialog(adapter, view, position);
        });

        refreshLayout = findViewById(R.id.layout_refresh);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMoreData(refreshLayout);
        });


        healthApi = HttpClient.getInstance().createService(HealthCareApi.class);

        ListView typeView = new ListView(this);
        dropDownAdapter = new DropDownAdapter(this, Arrays.asList(typeNames));
        typeView.setDividerHeight(0);
        typeView.setAdapter(dropDownAdapter);
        popupViews.add(typeView);

        dropDownMenu = findViewById(R.id.dropDownMenu);
        typeView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            onTypeSelected(parent, view, position, id);
        });

        // The drop-down's content view is a full-size, centred, empty TextView; the record list
        // itself is found separately in the activity layout.
        TextView contentView = new TextView(this);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        dropDownMenu.setDropDownMenu(Arrays.asList(headerTitles), popupViews, contentView);

        // A non-zero stored MAIN_OPEN_REMIND value opens AddMedicalActivity straight away; this
        // screen still reloads when it resumes afterwards.
        if (SPStaticUtils.getInt("MAIN_OPEN_REMIND", 0) != 0) {
            startActivity(new Intent(this, AddMedicalActivity.class));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so records added in the add screen appear on return and paging
        // starts again from the first page.
        reloadFirstPage();
    }

    /**
     * On a "success" status the list reloads from the first page instead of dropping the row
     * locally, which also resets the paging cursor. Otherwise the server's error text is shown. A
     * network error is printed and a failure message is shown.
     */
    private void deleteRecord(String id) {
        healthApi.deleteHealthCase(ShareUtils.getToken(), id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HealthExaminationListResp>() {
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
                ToastUtils.showShort("删除失败，请重试");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fetches the first page for the current categoryIndex and replaces the adapter's list rather
     * than appending. finishRefresh runs for any response, so the pull spinner always stops; on a
     * non-success status the list, hasMore and startCursor keep their previous values. Example:
     * after choosing row 2, categoryIndex is 2 and this call sends 2 with the token.
     */
    private void reloadFirstPage() {
        healthApi.getHealthCaseList(ShareUtils.getToken(), categoryIndex).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HealthCareListResp>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HealthCareListResp responseBody) {
                if (responseBody.getStatus().equals("success")) {
                    medicalList = responseBody.getData().getList().getList();

                    medicalAdapter.setList(medicalList);
                    medicalAdapter.closeAllItems();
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
     * Requests the page after startCursor for the same categoryIndex and appends it to the
     * adapter. A non-success status or a network error only stops the load-more spinner and leaves
     * the cursor unchanged, so the next pull-up asks for the same page again.
     */
    private void loadNextPage() {
        healthApi.getHealthCaseListMore(ShareUtils.getToken(), categoryIndex, startCursor).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HealthCareListResp>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HealthCareListResp responseBody) {
                if (responseBody.getStatus().equals("success")) {
                    medicalAdapter.addData(responseBody.getData().getList().getList());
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

    public void toSearch(View v) {
        Intent searchIntent = new Intent(this, MedicalSearchActivity.class);
        startActivity(searchIntent);
    }

    /**
     * Runs on the dialog's positive button. The record id is sent in string form, and the dialog
     * is dismissed as soon as the request starts, without waiting for the result.
     */
    private void confirmDelete(final UserCase userCase, DialogInterface dialog, int which) {
        deleteRecord(String.valueOf(userCase.getId()));
        dialog.dismiss();
    }

    /**
     * Reads the row from the adapter's current data, appended pages included, and captures it in
     * the positive-button lambda, so the id is fixed when the dialog opens.
     */
    private void showDeleteDialog(BaseQuickAdapter adapter, View view, int position){
        UserCase userCase = (UserCase) adapter.getData().get(position);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确认删除病历？");
        builder.setPositiveButton("确定", (di, index) -> confirmDelete(userCase, di, index));
        builder.setNegativeButton("取消", (dlg, which) -> dlg.dismiss());
        builder.show();
    }

    /**
     * The passed layout is not used; the response callbacks stop the spinner through the
     * refreshLayout field instead.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        reloadFirstPage();
    }

    private void loadMoreData(RefreshLayout refreshLayout) {
        loadNextPage();
    }


    /**
     * Marks the tapped row, shows its name on the tab, stores the position as categoryIndex,
     * closes the menu and reloads from the first page so the cursor matches the new type. Example:
     * tapping "化验单" at position 2 sets the tab text to it and categoryIndex to 2.
     */
    private void onTypeSelected(AdapterView<?> parent, View view, int position, long id) {
        dropDownAdapter.setSelectedIndex(position);
        dropDownMenu.setTabText(typeNames[position]);
        if (position == 0) {
            categoryIndex = 0;
        } else {
            categoryIndex = position;
        }
        dropDownMenu.closeMenu();
        reloadFirstPage();
    }

    private void openAddMedical(View v) {
        Intent addIntent = new Intent(this, AddMedicalActivity.class);
        startActivity(addIntent);
    }

    /**
     * setBackupView comes from BaseActivity and may be null, so the add button is shown and wired
     * only when the title bar provides it.
     */
    private void initAddButton() {
        if (setBackupView != null) {
            setBackupView.setVisibility(View.VISIBLE);
            setBackupView.setText("添加");
            setBackupView.setOnClickListener((View view) -> {
                openAddMedical(view);
            });
        }
    }
}
