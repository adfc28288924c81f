/*
 * Shows the health tool list: initView sets the toolbar title, attaches a HealthToolAdapter from
 * Kodein to the RecyclerView, wires ToolClickListener and hands the adapter the
 * DefaultToolsProvider rows. The activity builds its own Kodein lazily through retainedKodein,
 * extending the closest parent Kodein and importing the health tool module that binds the adapter.
 * Views are looked up through a HashMap cache kept per activity.
 */
package com.syretix.zkjk.business.healthTool;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.widgets.CustomToolBar;
import com.syretix.zkjk.widgets.SpaceItemDecoration;
import com.norteno.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.kodein.di.TypesKt;
import org.kodein.di.android.ClosestKt;
import org.kodein.di.android.KodeinPropertyDelegateProvider;
import org.kodein.di.Copy;
import org.kodein.di.Kodein;
import org.kodein.di.KodeinAwareKt;

/**
 * 健康工具列表
 */
public final class HealthToolActivity extends BaseActivity {


    /**
     * Resolved from Kodein on the first getAdapter call; as a Lazy it keeps that adapter, so the
     * three getAdapter calls in initView reach one instance.
     */
    private final Lazy adapterLazy;

    private HealthToolAdapter getAdapter() {
        return (HealthToolAdapter) adapterLazy.getValue();
    }

    /**
     * 数据
     */
    private final Lazy<ArrayList<Triple<Integer, String, String>>> itemsLazy = LazyKt.lazy(DefaultToolsProvider.INSTANCE);

    public final ArrayList<Triple<Integer, String, String>> getItems() {
        return itemsLazy.getValue();
    }

    /**
     * Kodein 实例
     */
    private final Lazy kodeinLazy;

    {
        KodeinPropertyDelegateProvider<Context> contextProvider = ClosestKt.closestKodein();
        // ParentKodeinProvider defers to this Lazy, so the parent Kodein is only read when the
        // retained Kodein is first built.
        ParentKodeinProvider parentKodeinProvider = new ParentKodeinProvider(contextProvider.provideDelegate(this, null));
        Copy.None copyPolicy = Copy.None.INSTANCE;
        kodeinLazy = org.kodein.di.android.RetainedKt.retainedKodein(this, false, new RetainedKodeinInit(parentKodeinProvider, copyPolicy));
    }

    {
        // Runs after the Kodein block, so kodeinLazy is already set when the delegate calls
        // getKodein; the token names the HealthToolAdapter type that ToolKodeinBinder binds.
        adapterLazy = KodeinAwareKt.Instance(this,
                TypesKt.TT(new AdapterTypeToken()),
                null
        ).provideDelegate(this, delegatedProperties[0]);
    }

    @Override
    public Kodein getKodein() {
        return (Kodein) kodeinLazy.getValue();
    }

    public HealthToolActivity() {
        super(R.layout.layout_common_list);
    }

    @Override
    protected void initView(@org.jetbrains.annotations.Nullable Bundle bundle) {
        ((CustomToolBar) findCachedView(R.id.tool_bar)).setTitleText("健康工具");
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.blankj.utilcode.util.SizeUtils.dp2px(24.0F), com.blankj.utilcode.util.SizeUtils.dp2px(15.0F)));
        getAdapter().setOnItemClickListener(ToolClickListener.clickListener);
        getAdapter().setList(getItems());
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    private HashMap viewCache;

    /**
     * KProperty for adapter given to provideDelegate; being static it exists before any instance
     * initializer reads index 0.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(HealthToolActivity.class, "adapter", "getAdapter()Lcom/syretix/zkjk/business/healthTool/HealthToolAdapter;", 0))};

    @Override
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A missing id stores null, which the next call treats as a miss and looks up again; after
        // clearViewCache every id is looked up afresh.
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
