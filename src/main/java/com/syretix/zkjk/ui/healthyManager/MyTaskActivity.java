/*
 * Shows the intervention task list and its completion percentage, both held by the
 * InterventionManager singleton, with three tabs that filter the list. onCreate shows whatever
 * data the manager already has and records the requested tab. onResume registers this screen as
 * the manager's callback and asks it to load; onDataLoaded then applies selectedTab and refreshes
 * the progress bar. clickTab switches tabs directly against the manager's data, and selectedTab
 * keeps the choice across later loads.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.business.intervention.InterventionAdapter;
import com.syretix.zkjk.data.model.InterventionData;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.healthyManager.intervention.InterventionManager;

import java.util.List;

public class MyTaskActivity extends BaseActivity implements InterventionManager.DataCallback {

    /**
     * Intent extra read in onCreate to pick the initial tab; start() always sets it to 1.
     */
    public final static String SELECT_TAB_KEY = "select_tab";

    private ProgressBar progressBar;

    private TextView progressValueText;

    private View allIcon;
    private View incompleteIcon;
    private View doneIcon;

    private View allIndicator;
    private View incompleteIndicator;
    private View doneIndicator;

    private View allCheck;
    private View incompleteCheck;
    private View doneCheck;

    private View allTabLayout;
    private View incompleteTabLayout;
    private View doneTabLayout;

    private TextView allLabel;
    private TextView incompleteLabel;
    private TextView doneLabel;


    private List<InterventionData> interventionList;

    private RecyclerView taskList;

    private InterventionAdapter interventionAdapter;

    // 0 = all, 1 = incomplete, 2 = done
    private int selectedTab = 0;

    /**
     * Opens this screen on tab 1, so once data arrives the list shows the manager's status-1
     * items.
     */
    public static void start(Activity parent) {
        Intent intent = new Intent(parent, MyTaskActivity.class);
        intent.putExtra(SELECT_TAB_KEY, 1);
        parent.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task);

        initTitleBar("我的任务");
        progressBar = findViewById(R.id.progress_bar_my_task);

        allIcon = findViewById(R.id.iv_all);

        incompleteIcon = findViewById(R.id.iv_incomplete);

        doneIcon = findViewById(R.id.iv_done);

        allLabel = findViewById(R.id.tv_all);
        incompleteLabel = findViewById(R.id.tv_incomplete);
        doneLabel = findViewById(R.id.tv_done);

        taskList = findViewById(R.id.rv_task_list);

        progressValueText = findViewById(R.id.tv_my_task_progress_value);

        taskList.setLayoutManager(new LinearLayoutManager(getContext()));
        interventionAdapter = new InterventionAdapter();
        taskList.setAdapter(interventionAdapter);

        // initData runs before the intent is read, so cached data first fills the list with all
        // items whatever tab was requested; the filter is applied only in onDataLoaded.
        initData();

        Intent parentIntent = getIntent();

        // the requested tab is applied once the data has been loaded
        if (parentIntent != null && parentIntent.getExtras() != null) {
            int tab = parentIntent.getExtras().getInt(SELECT_TAB_KEY, 0);
            selectedTab = tab;
        }
    }

    /**
     * Returns early when the manager holds no data yet, leaving the list empty and the bar
     * untouched until onDataLoaded.
     */
    private void initData() {
        if (InterventionManager.getInstance().getData() == null) {
            return;
        }
        interventionAdapter.setList(InterventionManager.getInstance().getData().getList());
        progressBar.setProgress(InterventionManager.getInstance().getData().getPercent());
        progressValueText.setText(InterventionManager.getInstance().getData().getPercent() + "%");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is set before loadData, so the result of this load is delivered to this
        // screen.
        InterventionManager.getInstance().setCallback(this);
        InterventionManager.getInstance().loadData(getStoredValue());
    }

    @Override
    public void onDataLoaded() {
        interventionList = InterventionManager.getInstance().getData().getList();
        // Only the icon visibility marks the tab; the list is filled from the whole list, the
        // status-1 items or the status-2 items to match selectedTab.
        if (selectedTab == 0) {
            allIcon.setVisibility(View.VISIBLE);
            incompleteIcon.setVisibility(View.INVISIBLE);
            doneIcon.setVisibility(View.INVISIBLE);

            interventionAdapter.setList(InterventionManager.getInstance().getData().getList());
        } else if (selectedTab == 1) {
            allIcon.setVisibility(View.INVISIBLE);
            incompleteIcon.setVisibility(View.VISIBLE);
            doneIcon.setVisibility(View.INVISIBLE);

            interventionAdapter.setList(InterventionManager.getInstance().getStatus1Items());
        } else {
            allIcon.setVisibility(View.INVISIBLE);
            incompleteIcon.setVisibility(View.INVISIBLE);
            doneIcon.setVisibility(View.VISIBLE);

            interventionAdapter.setList(InterventionManager.getInstance().getStatus2Items());
        }
        // Picks the bar drawable by range: above 0 and below 30, 30 to 79, and 80 or more; 0 or a
        // negative value keeps the current drawable. Example: 45 falls in the middle range, so the
        // bar is set to 45 with the text "45%".
        int percent = InterventionManager.getInstance().getData().getPercent();
        if (percent > 0 && percent < 30) {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_processbar_ef991a));
        } else if (percent >= 30 && percent < 80) {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_processbar_801aadbf));
        } else if (percent >= 80) {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_processbar_1aadbf));
        }
        progressBar.setProgress(percent);
        progressValueText.setText(percent + "%");
    }

    public void clickTask(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * Reads the manager's data directly, so it relies on a load having finished. selectedTab is
     * stored so the next onDataLoaded keeps the same filter.
     */
    public void clickTab(View view) {
        switch (view.getId()) {
            case R.id.rly_task_all:
                allIcon.setVisibility(View.VISIBLE);
                incompleteIcon.setVisibility(View.INVISIBLE);
                doneIcon.setVisibility(View.INVISIBLE);

                interventionAdapter.setList(InterventionManager.getInstance().getData().getList());
                selectedTab = 0;
                break;
            case R.id.rly_task_incomplete:
                allIcon.setVisibility(View.INVISIBLE);
                incompleteIcon.setVisibility(View.VISIBLE);
                doneIcon.setVisibility(View.INVISIBLE);

                interventionAdapter.setList(InterventionManager.getInstance().getStatus1Items());
                selectedTab = 1;
                break;
            case R.id.rly_task_done:
                allIcon.setVisibility(View.INVISIBLE);
                incompleteIcon.setVisibility(View.INVISIBLE);
                doneIcon.setVisibility(View.VISIBLE);

                interventionAdapter.setList(InterventionManager.getInstance().getStatus2Items());
                selectedTab = 2;
                break;
            default:
                break;
        }
    }
}
