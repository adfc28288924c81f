/*
 * Shows the archive tab: a ring and tip summarising today's intervention completion, a list of
 * intervention items, and entries that open other screens. On each onResume the fragment registers
 * itself as InterventionManager's callback and asks it to load data using the host BaseActivity's
 * stored value. onDataLoaded then reads the list and percentage back from the same singleton and
 * redraws the ring, tip and list. Views are bound once in onCreateView, so onDataLoaded relies on
 * them being set before the manager calls back. A one-time guide overlay is posted after the view
 * is built, gated by a Hawk flag and two user authorisation values.
 */
package com.syretix.zkjk.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.orhanobut.hawk.Hawk;
import com.syretix.zkjk.R;
import com.syretix.zkjk.UserSession;
import com.syretix.zkjk.business.intervention.InterventionActivity;
import com.syretix.zkjk.business.intervention.InterventionAdapter;
import com.syretix.zkjk.data.model.InterventionData;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.guide.GuideOverlay;
import com.syretix.zkjk.ui.healthyManager.MyMedicalHistoryActivity;
import com.syretix.zkjk.ui.healthyManager.MyReportHistoryActivity;
import com.syretix.zkjk.ui.healthyManager.MyTaskActivity;
import com.syretix.zkjk.ui.healthyManager.intervention.InterventionManager;
import com.syretix.zkjk.ui.topicon.ClxxActivity;
import com.syretix.zkjk.widgets.ItemDividerDecoration;
import com.norteno.base.widget.CircleProgress;

import java.util.List;

/**
 *
 * 干预
 *
 */
public class ArchivesFragment extends Fragment implements InterventionManager.DataCallback {
    /*
     * 进度
     * */
    private CircleProgress progressCircle;
    /*
     * 文本提示
     * */
    private TextView tvTip;
    /*
     * 更多干预
     * */
    private LinearLayout llMoreIntervene;
    /*
     * 更多任务
     * */
    private LinearLayout llMoreTask;
    /*
     * 干预任务列表
     * */
    private RecyclerView rvTaskList;
    /**
     * Adapter for rvTaskList; it receives the whole intervention list on every onDataLoaded call.
     */
    private InterventionAdapter taskAdapter;
    /*
     * 标题栏-文本
     * */
    private TextView tvTitle;
    /*
     * 标题栏-图片
     * */
    private ImageView ivIcon;

    private LinearLayout llMedicalHistory;
    private LinearLayout llReportHistory;
    private LinearLayout llTestSelf;

    private LinearLayout llItemListContainer;

    public ArchivesFragment() {
    }

    /**
     * Builds a fragment with no argument bundle; all content comes from InterventionManager once
     * the fragment resumes.
     */
    public static ArchivesFragment newInstance() {
        ArchivesFragment fragment = new ArchivesFragment();
        return fragment;
    }
    /*
     * 展示干预页面
     * */
    private void openIntervention(View view) {
        startActivity(new Intent(getActivity(),InterventionActivity.class));
    }
    /*
     * 展示任务页面
     * */
    private void openMyTask(View view) {
        startActivity(new Intent(getActivity(),MyTaskActivity.class));
    }

    /*
     * 点击（我的病史）条目事件
     * */
    private void openMedicalHistory(View view) {
        startActivity(new Intent(getActivity(),MyMedicalHistoryActivity.class));
    }

    /*
     * 点击（化验报告）条目事件
     * */
    private void openReportHistory(View view) {
        startActivity(new Intent(getActivity(), MyReportHistoryActivity.class));
    }

    /*
     * 点击（自测）条目事件
     * */
    private void openTestSelf(View view) {
        startActivity(new Intent(getActivity(), ClxxActivity.class));
    }
    /*
     * 引导页面
     * */
    private void showGuideIfFirstRun() {
        // Hawk returns the default true when the key has never been stored, so a fresh install
        // counts as a first run.
        final boolean is_first_guide = Hawk.get("is_first_guide_archives",true);

        // With no logged-in user data the guide is skipped and the flag stays unchanged, so it can
        // still appear on a later run.
        if (UserSession.getInstance().getUserData() != null) {
            int health_auth = UserSession.getInstance().getUserData().getUserinfo().getHealth_auth();
            int appoint_auth = UserSession.getInstance().getUserData().getUserinfo().getAppoint_auth();
            // The guide shows only when the flag is still set and both health_auth and
            // appoint_auth equal 3; the flag is cleared before showing, so the overlay appears at
            // most once.
            if (is_first_guide && health_auth==3 && appoint_auth==3){
                Hawk.put("is_first_guide_archives",false);
                showGuide();
            }
        }
    }

    private void showGuide() {
        // Anchors the overlay to the ll_guide view; getView() is non-null here because the call is
        // posted after onCreateView has returned.
        View view = getView().findViewById(R.id.ll_guide);
        String info = "点击“更多干预”去执行干预方案";
        GuideOverlay.showGuide(getActivity(),null,info,view);
    }
    /*
     * 页面初始化
     * */
    private void initData() {
        // Re-registering on every resume makes this fragment the current receiver of
        // InterventionManager's callback.
        InterventionManager.getInstance().setCallback(this);
        // Assumes the host activity is a BaseActivity; any other host makes this cast throw
        // ClassCastException.
        InterventionManager.getInstance().loadData(((BaseActivity)getActivity()).getStoredValue());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_archives, container, false);
        // Top padding equals MainActivity.statusBarHeight, which MainActivity stores in onCreate
        // before scheduling any tab fragment, so the content starts below the status bar.
        v.setPadding(0, MainActivity.statusBarHeight, 0, 0);
        // status bar height
        progressCircle = v.findViewById(R.id.progressCircle);
        tvTip = v.findViewById(R.id.tv_tip);
        llMoreIntervene = v.findViewById(R.id.ll_more_intervene);
        llMoreTask = v.findViewById(R.id.ll_more_task);
        rvTaskList = v.findViewById(R.id.rv_task_list);
        rvTaskList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTaskList.setNestedScrollingEnabled(false);
        // Dividers use colour 0xFFF6F6F6, and 6 dp is converted to pixels for the screen density
        // before being passed to setHorSpace.
        rvTaskList.addItemDecoration(new ItemDividerDecoration(
                0xFFF6F6F6).setHorSpace(SizeUtils.dp2px(6.0F)));
        taskAdapter = new InterventionAdapter();
        rvTaskList.setAdapter(taskAdapter);

        llMoreIntervene.setOnClickListener(view -> openIntervention(view));
        llMoreTask.setOnClickListener(view -> openMyTask(view));

        //标题
        tvTitle = v.findViewById(R.id.tv_title);
        tvTitle.setText("我的档案");
        ivIcon = v.findViewById(R.id.iv_icon);
        ivIcon.setVisibility(View.INVISIBLE);
        //初始化我的病史
        llMedicalHistory = v.findViewById(R.id.lly_medical_history);
        llMedicalHistory.setOnClickListener(view -> openMedicalHistory(view));
        //初始化化验报告单
        llReportHistory = v.findViewById(R.id.lly_report_history);
        llReportHistory.setOnClickListener(view -> openReportHistory(view));

        //初始化容器
        llItemListContainer = v.findViewById(R.id.lly_item_list_container);
        //初始化自测
        llTestSelf = v.findViewById(R.id.lly_test_self);
        llTestSelf.setOnClickListener(view -> openTestSelf(view));



        //引导页面开始逻辑
        v.post(()->{
            // Posting to the view's queue delays the guide check until onCreateView has returned
            // the view, so getView() in showGuide finds the layout.
            showGuideIfFirstRun();
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is reloaded on each resume, so returning from InterventionActivity or
        // MyTaskActivity refreshes the ring and list.
        initData();
    }

    @Override
    public void onDataLoaded() {
        // The result is read from the singleton rather than passed in; getData() and its list are
        // expected to be non-null here.
        List<InterventionData> dataList = InterventionManager.getInstance().getData().getList();

        // An empty list hides the ring entirely and never reads the percentage.
        if (dataList.isEmpty()){//如果没有记录
            progressCircle.setVisibility(View.GONE);
            tvTip.setText("今天没有需要完成的干预项~");
        } else {
            progressCircle.setVisibility(View.VISIBLE);
            int percent = InterventionManager.getInstance().getPercent();
            // Bands: 0 to 29 gives the low tip, 30 to 79 the encouraging tip with half-transparent
            // ring ends (alpha 0x80) but opaque text, and 80 and above gives praise. For example,
            // 45 falls in the middle band. A negative percent matches no band, so the tip and
            // colours keep their previous values while setProgress still receives it.
            if(percent>=0 && percent<30){
                tvTip.setText("今天的完成度有点低，需要努力哦～");
                progressCircle.setProgressStartColor(0xFFEF991A);
                progressCircle.setProgressEndColor(0xFFEF991A);
                progressCircle.setProgressTextColor(0xFFEF991A);
            } else if (percent>=30 && percent<80){
                tvTip.setText("今天离目标更近了，继续加油哦～");
                progressCircle.setProgressStartColor(0x801AADBF);
                progressCircle.setProgressEndColor(0x801AADBF);
                progressCircle.setProgressTextColor(0xFF1AADBF);
            } else if (percent>=80) {
                tvTip.setText("你就是最自律的人，非常棒哦～");
                progressCircle.setProgressStartColor(0xFF1AADBF);
                progressCircle.setProgressEndColor(0xFF1AADBF);
                progressCircle.setProgressTextColor(0xFF1AADBF);
            }
            progressCircle.setProgress(percent);
        }

        // The adapter receives the list in both branches, including when it is empty.
        taskAdapter.setData(dataList);
    }
}
