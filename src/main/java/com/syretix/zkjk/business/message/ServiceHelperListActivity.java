package com.syretix.zkjk.business.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.SystemMessage;
import com.syretix.zkjk.widgets.CustomToolBar;
import com.norteno.base.BaseVMActivity;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.kodein.di.Kodein;

import org.kodein.di.KodeinProperty;
import org.kodein.di.TypesKt;
import org.kodein.di.Copy;
import org.kodein.di.KodeinAwareKt;

@Metadata(bv = {1, 0, 3}, d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0019\u0010\u0004J\u000f\u0010\u0003\u001a\u00020\u0002H\u0014\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u0019\u0010\u0007\u001a\u00020\u00022\b\u0010\u0006\u001a\u0004\u0018\u00010\u0005H\u0014\u00a2\u0006\u0004\b\u0007\u0010\bR\u001d\u0010\u000e\u001a\u00020\t8V@\u0016X\u0096\u0084\u0002\u00a2\u0006\f\n\u0004\b\n\u0010\u000b\u001a\u0004\b\f\u0010\rR\u001d\u0010\u0013\u001a\u00020\u000f8B@\u0002X\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0010\u0010\u000b\u001a\u0004\b\u0011\u0010\u0012R\u001d\u0010\u0018\u001a\u00020\u00148B@\u0002X\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0015\u0010\u000b\u001a\u0004\b\u0016\u0010\u0017\u00a8\u0006\u001a", d2 = {"Lcom/syretix/zkjk/business/message/ServiceHelperListActivity;",
        "Lcom/norteno/base/BaseVMActivity;", "Lk/h2;", "w0", "()V", "Landroid/os/Bundle;", "savedInstanceState", "v0",
        "(Landroid/os/Bundle;)V", "Lq/h/a/u;", "k", "Lk/z;", "getKodein", "()Lq/h/a/u;", "kodein",
        "Lcom/syretix/zkjk/business/message/f;", "l", "y0", "()Lcom/syretix/zkjk/business/message/f;", "adapter",
        "Lcom/syretix/zkjk/business/message/g;", "m", "z0", "()Lcom/syretix/zkjk/business/message/g;", "viewModel",
        "<init>", "app_productRelease"}, k = 1, mv = {1, 4, 0})
public final class ServiceHelperListActivity extends BaseVMActivity {
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(ServiceHelperListActivity.class, "adapter",
            "getAdapter()Lcom/syretix/zkjk/business/message/ServiceHelperListAdapter;", 0)),
            Reflection.property1(new PropertyReference1Impl(ServiceHelperListActivity.class, "viewModel",
            "getViewModel()Lcom/syretix/zkjk/business/message/ServiceHelperViewModel;", 0))};

    private final Lazy adapterDelegate;

    @NotNull
    private final Lazy kodeinDelegate;
    private HashMap viewCache;
    private final Lazy viewModelDelegate;

    public ServiceHelperListActivity() {
        super(R.layout.layout_common_list);
        // Retained Kodein that extends the closest parent Kodein and imports the message module
        org.kodein.di.android.KodeinPropertyDelegateProvider<Context> parentKodeinDelegateProvider = org.kodein.di.android.ClosestKt.closestKodein();
        Copy.None copy = Copy.None.INSTANCE;
        Lazy<Kodein> parentKodein = parentKodeinDelegateProvider.provideDelegate(this, null);
        ParentKodeinProvider parentKodeinProvider = new ParentKodeinProvider(parentKodein);
        this.kodeinDelegate = org.kodein.di.android.RetainedKt.retainedKodein(this, false, new RetainedKodeinConfigurer(parentKodeinProvider, copy));
        KodeinProperty adapterProperty = KodeinAwareKt.Instance(this, TypesKt.TT(new AdapterTypeToken()), null);
        KProperty[] properties = delegatedProperties;
        this.adapterDelegate = adapterProperty.provideDelegate(this, properties[0]);
        this.viewModelDelegate = KodeinAwareKt.Instance(this, TypesKt.TT(new ViewModelTypeToken()), null).provideDelegate(this, properties[1]);
    }

    private final ServiceHelperListAdapter getAdapter() {
        return (ServiceHelperListAdapter) this.adapterDelegate.getValue();
    }

    private final SystemMessageViewModel getViewModel() {
        return (SystemMessageViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    @NotNull
    public Kodein getKodein() {
        return (Kodein) this.kodeinDelegate.getValue();
    }

    @Override
    protected void initView(@Nullable Bundle bundle) {
        ((CustomToolBar) _$_findCachedViewById(R.id.tool_bar)).setTitleText("服务小助手");
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(getAdapter());
    }

    @Override
    protected void initData() {
        getViewModel().getMessages().observe(this, new Observer<List<SystemMessage>>() {
            @Override
            public void onChanged(List<SystemMessage> list) {
                if (list != null) {
                    getAdapter().setNewData(list);
                }
            }
        });
    }
}
