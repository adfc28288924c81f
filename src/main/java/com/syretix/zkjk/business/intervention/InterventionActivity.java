/*
 * Shows the interventions of the user's plans, filtered by plan and by intervention type. The view
 * model loads the plans, and the activity lists them after an "all plans" row in a dialog, while
 * tabs choose the type. Any change of plan or tab replaces the list fragment with a new one. The
 * new fragment gets the type as an argument and reads the chosen plan back from the activity. The
 * progress texts at the top are set through the two public setters.
 */
package com.syretix.zkjk.business.intervention;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.InterventionData;
import com.syretix.zkjk.data.model.TabItem;
import com.syretix.zkjk.ext.FastObserveKt;
import com.syretix.zkjk.ui.healthyManager.intervention.SportFragment;
import com.norteno.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.Copy;
import org.kodein.di.DKodein;
import org.kodein.di.Kodein;
import org.kodein.di.KodeinAwareKt;
import org.kodein.di.KodeinContext;
import org.kodein.di.TypesKt;

/**
 * 干预方案：按方案和干预类型查看干预项（日历或列表），顶部显示时间进度和完成进度。
 * 方案选择框列出用户的全部方案，选中的方案由 {@link #getIntervention()} 交给 SportFragment；
 * 启动时可带 "id" 预选某个方案。
 */
public final class InterventionActivity extends BaseActivity {

    private static final String ALL_PLANS = "全部方案";

    /** The tabs: label and the intervention_type the list is filtered by (-1: every type). */
    private static final String[] TAB_NAMES = {"全部", "步数", "体重", "血压", "血糖", "运动", "用药", "饮食", "随访", "知识"};
    /**
     * This array is parallel to TAB_NAMES by index, so both must keep the same length and order.
     * For example, tab 4, 血糖, filters by type 8.
     */
    private static final int[] TAB_TYPES = {-1, 1, 2, 3, 8, 4, 5, 6, 7, 9};

    private final Lazy<Kodein> kodeinLazy;
    private InterventionDetailViewModel viewModel;
    private TabSelectAdapter tabAdapter;
    private SelectDialogAdapter planAdapter;
    private AlertDialog planDialog;

    private TextView planNameText;
    private TextView timeScheduleText;
    private TextView completedText;

    /** The chosen plan; null while every plan is shown. */
    private InterventionData intervention;
    private int selectedTab = 0;

    public InterventionActivity() {
        super(R.layout.activity_intervention);
        // The container is retained across configuration changes and is built lazily from the
        // activity's closest Kodein.
        kodeinLazy = org.kodein.di.android.RetainedKt.retainedKodein(this, false, new KodeinModuleInit(new ParentKodeinProvider(org.kodein.di.android.ClosestKt.<Context>closestKodein().provideDelegate(this, null)), Copy.None.INSTANCE));
    }

    @NotNull
    @Override
    public Kodein getKodein() {
        return kodeinLazy.getValue();
    }

    /**
     * The view model is bound in this activity's lifecycle scope, so lookups carry the activity.
     */
    @NotNull
    @Override
    public KodeinContext<?> getKodeinContext() {
        return new KodeinContext.Value<AppCompatActivity>(TypesKt.TT(new InterventionActivityTypeTokenOne()), this);
    }

    public InterventionData getIntervention() {
        return intervention;
    }

    public void setTimeScheduleText(String text) {
        // The label is added here, so callers pass only the value.
        timeScheduleText.setText("时间进度 " + text);
    }

    public void setCompletedText(String text) {
        completedText.setText("完成进度 " + text);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        DKodein direct = KodeinAwareKt.getDirect(this);
        // Direct lookups resolve at once, so the view model and both adapters exist before any
        // listener or observer uses them.
        viewModel = direct.Instance(TypesKt.TT(new InterventionTypeTokenThree()), null);
        tabAdapter = direct.Instance(TypesKt.TT(new InterventionTypeTokenOne()), null);
        planAdapter = direct.Instance(TypesKt.TT(new InterventionTypeTokenTwo()), null);

        ((TextView) findCachedView(R.id.title_tv)).setText("干预方案");
        findCachedView(R.id.img_back_btn).setOnClickListener(v -> finish());
        planNameText = (TextView) findCachedView(R.id.tv_plan_name);
        timeScheduleText = (TextView) findCachedView(R.id.tv_time_schedule);
        completedText = (TextView) findCachedView(R.id.tv_completed);
        planNameText.setText(ALL_PLANS);
        planNameText.setOnClickListener(v -> showPlanDialog());

        List<TabItem> tabs = new ArrayList<>();
        for (int i = 0; i < TAB_NAMES.length; i++) {
            // The tab at selectedTab starts checked.
            tabs.add(new TabItem(TAB_NAMES[i], i == selectedTab, true));
        }
        RecyclerView tabList = (RecyclerView) findCachedView(R.id.rv_tab);
        tabList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tabList.setAdapter(tabAdapter);
        tabAdapter.setList(tabs);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> selectTab(position));

        planAdapter.setOnItemClickListener((adapter, view, position) -> {
            // planDialog is already set here, because this adapter is only shown inside that
            // dialog. The "all plans" row is recognised by its title and becomes a null plan.
            InterventionData picked = planAdapter.getItem(position);
            planDialog.dismiss();
            selectPlan(ALL_PLANS.equals(picked.getTitle()) ? null : picked);
        });

        // A first list, covering every plan and every type, is shown before the plans arrive.
        showList();
    }

    @Override
    protected void startObserve() {
        FastObserveKt.fastObserve(viewModel.getLoadLiveData(), this, null, null, null, null, 30, null);
        // Each delivery rebuilds the dialog's rows: the placeholder first, then the plans in the
        // order received.
        viewModel.getInterventions().observe(this, list -> {
            List<InterventionData> plans = new ArrayList<>();
            InterventionData all = new InterventionData();
            all.setTitle(ALL_PLANS);
            plans.add(all);
            plans.addAll(list);
            planAdapter.setList(plans);
            // A plan asked for by id is chosen once the plans are in.
            int wanted = getIntent().getIntExtra("id", -1);
            if (wanted >= 0 && intervention == null) {
                // The extra is removed before matching, so a later delivery cannot pick that plan
                // again over the user's choice. An id that matches no plan leaves every plan
                // shown.
                getIntent().removeExtra("id");
                for (InterventionData plan : list) {
                    if (plan.getId() == wanted) {
                        selectPlan(plan);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        viewModel.loadInterventions();
    }

    private void showPlanDialog() {
        // The dialog is built on first use and then reused with the same adapter, so later plan
        // deliveries show up in it.
        if (planDialog == null) {
            RecyclerView planList = new RecyclerView(this);
            planList.setLayoutManager(new LinearLayoutManager(this));
            planList.setAdapter(planAdapter);
            planDialog = new AlertDialog.Builder(this).setTitle("选择方案").setView(planList).create();
        }
        planDialog.show();
    }

    private void selectPlan(InterventionData plan) {
        intervention = plan;
        // Every choice of plan, the placeholder included, rebuilds the list for the current tab.
        planNameText.setText(plan == null ? ALL_PLANS : plan.getTitle());
        showList();
    }

    private void selectTab(int position) {
        TabItem tab = tabAdapter.getItem(position);
        // A disabled tab, or the tab already chosen, is ignored, so no list is rebuilt needlessly.
        // Otherwise the old tab is unchecked, the new one is checked and the whole row is redrawn.
        if (!tab.isEnable() || position == selectedTab) {
            return;
        }
        tabAdapter.getItem(selectedTab).setCheck(false);
        tab.setCheck(true);
        selectedTab = position;
        tabAdapter.notifyDataSetChanged();
        showList();
    }

    /**
     * A new list for the current plan and tab; it reads the plan through getIntervention().
     */
    private void showList() {
        SportFragment fragment = new SportFragment();
        Bundle args = new Bundle();
        args.putInt("type", TAB_TYPES[selectedTab]);
        fragment.setArguments(args);
        // The fragment in the container is replaced rather than added, so only one list exists at
        // a time. The commit runs asynchronously, so the new list appears after the current call
        // returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }
}
