/*
 * Shows the outcome of one finished intervention plan: the id from the launching intent goes to
 * the view model, and each result it publishes fills the title, description, circular progress and
 * two lists. The two list adapters and the view model come from a Kodein container that extends
 * the nearest parent container with the intervention module, and each is fetched lazily on first
 * use. The complete and incomplete fields of a result are JSON objects whose keys become rows
 * paired with integer values. A tap on the detail text opens the evaluation questionnaire whose id
 * equals the plan id of the current result.
 */
package com.syretix.zkjk.business.intervention;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.syretix.zkjk.R;
import com.syretix.zkjk.business.healthManage.HealthEvaluateFragment;
import com.syretix.zkjk.business.healthManage.HealthEvaluateQuestionActivity;
import com.syretix.zkjk.data.model.HealthEvaluate;
import com.syretix.zkjk.data.model.InterventionResult;
import com.syretix.zkjk.ext.FastObserveKt;
import com.syretix.zkjk.widgets.SpaceItemDecoration;
import com.norteno.base.BaseVMActivity;
import com.norteno.base.widget.CircleProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import org.kodein.di.KodeinProperty;
import org.kodein.di.TypesKt;
import org.kodein.di.Copy;
import org.kodein.di.Kodein;
import org.kodein.di.KodeinAwareKt;

/**
 * 描述：干预方案完成页面
 */
public final class InterventionResultActivity extends BaseVMActivity {

    /**
     * Lazy holders filled in the constructor; each resolves its Kodein binding on the first getter
     * call, and later calls return that same value.
     */
    private final Lazy completeAdapter$delegate;
    private final Lazy incompleteAdapter$delegate;
    private final Lazy viewModel$delegate;

    /**
     * The layout id goes to the base class; kodeinLazy is assigned before the three delegates are
     * created, because they read the container through getKodein.
     */
    public InterventionResultActivity() {
        super(R.layout.activity_intervention_result);
        org.kodein.di.android.KodeinPropertyDelegateProvider<Context> closestKodein = org.kodein.di.android.ClosestKt.closestKodein();
        Copy.None copy = Copy.None.INSTANCE;
        // The parent container is wrapped first as a Lazy and then as a Function0, so it is read
        // only when the configurer runs.
        Lazy<Kodein> parentKodein = closestKodein.provideDelegate(this, null);
        ParentKodeinProvider parentKodeinProvider = new ParentKodeinProvider(parentKodein);
        kodeinLazy = org.kodein.di.android.RetainedKt.retainedKodein(this, false, new RetainedKodeinConfigurer(parentKodeinProvider, copy));
        // CompleteAdapterToken and IncompleteAdapterToken both name ServiceResultAdapter with a
        // null tag, so both delegates ask for the same binding type; only the KProperty passed
        // with each differs.
        KodeinProperty completeAdapterProperty = KodeinAwareKt.Instance(this, TypesKt.TT(new CompleteAdapterToken()), null);
        KProperty[] properties = delegatedProperties;
        // properties[0], [1] and [2] must line up with delegatedProperties: completeAdapter,
        // incompleteAdapter, viewModel.
        completeAdapter$delegate = completeAdapterProperty.provideDelegate(this, properties[0]);
        incompleteAdapter$delegate = KodeinAwareKt.Instance(this, TypesKt.TT(new IncompleteAdapterToken()), null).provideDelegate(this, properties[1]);
        viewModel$delegate = KodeinAwareKt.Instance(this, TypesKt.TT(new ViewModelToken()), null).provideDelegate(this, properties[2]);
    }

    /**
     * Casts the lazily resolved binding; this adapter feeds the done_rv list.
     */
    private final ServiceResultAdapter getCompleteAdapter() {
        return (ServiceResultAdapter) this.completeAdapter$delegate
            .getValue();
    }

    private final ServiceResultAdapter getIncompleteAdapter() {
        return (ServiceResultAdapter) this.incompleteAdapter$delegate
            .getValue();
    }

    /**
     * Source of both the result LiveData and the state stream observed in startObserve.
     */
    private final InterventionResultViewModel getViewModel() {
        return (InterventionResultViewModel) this.viewModel$delegate
            .getValue();
    }


    @Override
    public void initData() {
        // A missing id extra falls back to 0, and that 0 is still passed to loadResult.
        long longExtra = getIntent().getLongExtra("id", 0L);
        getViewModel().loadResult(longExtra);
    }

    @Override
    protected void initView(@Nullable Bundle bundle) {
        // Each list turns off nested scrolling and gets a vertical LinearLayoutManager, its own
        // adapter, and a spacing decoration built from 15 dp and 4 dp, which SizeUtils converts to
        // pixels.
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.done_rv);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(getCompleteAdapter());
        recyclerView.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(15f), SizeUtils.dp2px(4f)));

        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.undo_rv);
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext()));
        recyclerView2.setAdapter(getIncompleteAdapter());
        recyclerView2.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(15f), SizeUtils.dp2px(4f)));

        ((TextView) findCachedView(R.id.detailTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The latest result is read at tap time; until a result has arrived the value is
                // null and the tap does nothing.
                InterventionResult interventionResult = (InterventionResult) getViewModel()
                    .getResult().getValue();
                if (interventionResult != null) {
                    String plan_name = interventionResult.getPlan_name();
                    StringsKt.replace(plan_name == null ? "" : plan_name, "计划", "", false);
                    // Opens the questionnaire of the evaluation whose id matches the plan id
                    for (HealthEvaluate healthEvaluate : HealthEvaluateFragment.Companion.getEvaluates()) {
                        // The first evaluation with a matching id is used and the listener
                        // returns; if none matches, nothing is opened.
                        if (healthEvaluate.getId() == interventionResult.getPlan_id()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", healthEvaluate.getTitle());
                            bundle.putString("type", healthEvaluate.getType());
                            // Only the evaluation's title and type go to the questionnaire screen,
                            // not the plan id.
                            ActivityUtils.startActivity(bundle, HealthEvaluateQuestionActivity.class);
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void startObserve() {
        // Hands the view model's state stream to fastObserve with this activity as lifecycle
        // owner.
        FastObserveKt.fastObserve(getViewModel().getState(), this, null, null, null, null, 30, null);
        // Runs for each result the view model publishes, so every new result rewrites all the
        // views below.
        getViewModel().getResult().observe(this, new Observer<InterventionResult>() {
            @Override
            public final void onChanged(InterventionResult interventionResult) {
                TextView textView = (TextView) findCachedView(R.id.title_tv);
                Intrinsics.checkNotNullExpressionValue(textView, "title_tv");
                StringBuilder stringBuilder = new StringBuilder();
                String plan_name = interventionResult.getPlan_name();
                // A null plan_name, start_time or end_time is written as an empty string, since
                // StringBuilder would otherwise append the text null.
                if (plan_name == null) {
                    plan_name = "";
                }
                stringBuilder.append(plan_name);
                stringBuilder.append("干预方案已完成");
                textView.setText(stringBuilder.toString());
                TextView textView2 = (TextView) findCachedView(R.id.desc_tv);
                Intrinsics.checkNotNullExpressionValue(textView2, "desc_tv");
                StringBuilder stringBuilder2 = new StringBuilder();
                // Example: start A, end B, 30 total days and plan name P give
                // 从A到B，您已经完成30天的P，感谢您的参与。followed by the rest of the sentence.
                stringBuilder2.append('从');
                String start_time = interventionResult.getStart_time();
                if (start_time == null) {
                    start_time = "";
                }
                stringBuilder2.append(start_time);
                stringBuilder2.append('到');
                String end_time = interventionResult.getEnd_time();
                if (end_time == null) {
                    end_time = "";
                }
                stringBuilder2.append(end_time);
                stringBuilder2.append("，您已经完成");
                stringBuilder2.append(interventionResult.getTotal_days());
                stringBuilder2.append("天的");
                String plan_name2 = interventionResult.getPlan_name();
                if (plan_name2 == null) {
                    plan_name2 = "";
                }
                stringBuilder2.append(plan_name2);
                stringBuilder2.append("，感谢您的参与。以下是您的干预方案执行情况统计");
                textView2.setText(stringBuilder2.toString());
                CircleProgress circleProgress = (CircleProgress) findCachedView(R.id.circleProgress);
                Intrinsics.checkNotNullExpressionValue(circleProgress, "circleProgress");
                // The same percent drives the ring and is shown as bare digits, so 75 is displayed
                // as 75 with no percent sign.
                circleProgress.setProgress(interventionResult.getPercent());
                TextView textView3 = (TextView) findCachedView(R.id.progress_tv);
                Intrinsics.checkNotNullExpressionValue(textView3, "progress_tv");
                textView3.setText(String.valueOf(interventionResult.getPercent()));
                ArrayList arrayList = new ArrayList();
                // Each list is parsed in its own try block. A bad "complete" value leaves the
                // incomplete list unaffected, and the reverse. On failure that adapter is not
                // given new data, and the error text prefixed with 数据解析异常 goes to LogUtils.e.
                try {
                    // Each key becomes one row: {"walk":3,"diet":"x"} gives (walk, 3) and (diet,
                    // 0), because optInt returns 0 for a value it cannot read as a number; a
                    // string that is not a JSON object throws and is caught below.
                    JSONObject jSONObject = new JSONObject(interventionResult.getComplete());
                    Iterator keys = jSONObject.keys();
                    if (keys != null) {
                        while (keys.hasNext()) {
                            String key = (String) keys.next();
                            arrayList.add(new Pair(key, Integer.valueOf(jSONObject.optInt(key))));
                        }
                    }
                    // The data is handed to the adapter before setEmptyView is called.
                    getCompleteAdapter().setList(arrayList);
                    getCompleteAdapter().setEmptyView(R.layout.layout_no_complete);
                } catch (Exception e) {
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append("数据解析异常：");
                    stringBuilder3.append(e.getMessage());
                    LogUtils.e(stringBuilder3.toString());
                }
                try {
                    ArrayList arrayList2 = new ArrayList();
                    // Same key-to-pair parsing as the complete list, except that this list is
                    // created inside the try.
                    JSONObject jSONObject2 = new JSONObject(interventionResult.getIncomplete());
                    Iterator keys2 = jSONObject2.keys();
                    if (keys2 != null) {
                        while (keys2.hasNext()) {
                            String key = (String) keys2.next();
                            arrayList2.add(new Pair(key, Integer.valueOf(jSONObject2.optInt(key))));
                        }
                    }
                    getIncompleteAdapter().setList(arrayList2);
                    // layout_no_incomplete is registered as this adapter's empty view, paired with
                    // layout_no_complete for the other list.
                    getIncompleteAdapter().setEmptyView(R.layout.layout_no_incomplete);
                } catch (Exception e) {
                    StringBuilder stringBuilder4 = new StringBuilder();
                    stringBuilder4.append("数据解析异常：");
                    stringBuilder4.append(e.getMessage());
                    LogUtils.e(stringBuilder4.toString());
                }
            }
        });
    }

    /**
     * Maps view ids to views; it stays null until the first findCachedView call creates it.
     */
    private HashMap viewCache;

    /**
     * Property descriptors passed to the delegates in the constructor by index 0 to 2; reordering
     * them would hand a delegate the wrong property.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(InterventionResultActivity.class, "completeAdapter", "getCompleteAdapter()Lcom/syretix/zkjk/business/intervention/InterventionResultAdapter;", 0)), Reflection.property1(new PropertyReference1Impl(InterventionResultActivity.class, "incompleteAdapter", "getIncompleteAdapter()Lcom/syretix/zkjk/business/intervention/InterventionResultAdapter;", 0)), Reflection.property1(new PropertyReference1Impl(InterventionResultActivity.class, "viewModel", "getViewModel()Lcom/syretix/zkjk/business/intervention/InterventionResultViewModel;", 0))};
    @NotNull
    private final Lazy kodeinLazy;

    @Override
    @NotNull
    public Kodein getKodein() {
        // The first call runs retainedKodein's setup, which invokes RetainedKodeinConfigurer to
        // build the container.
        return (Kodein) this.kodeinLazy.getValue();
    }

    @Override
    public void clearViewCache() {
        // After clearing, the next findCachedView for each id calls findViewById again.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks up a view by id once and caches it
    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null from findViewById is stored too, but because a cached null looks like a miss, an
        // id not in the layout is looked up again on every call.
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
