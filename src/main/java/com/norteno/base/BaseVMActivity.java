package com.norteno.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;

import java.util.HashMap;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0006\b&\u0018\u00002\u00020\u0001B\u0011\u0012\b\b\u0001\u0010\f\u001a\u00020\t\u00a2\u0006\u0004\b\r\u0010\u000eJ\u0019\u0010\u0005\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002H\u0014\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\u0007\u001a\u00020\u0004H$\u00a2\u0006\u0004\b\u0007\u0010\bR\u0016\u0010\f\u001a\u00020\t8\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\n\u0010\u000b\u00a8\u0006\u000f", d2 = {"Lcom/norteno/base/BaseVMActivity;", "Lcom/norteno/base/BaseActivity;", "Landroid/os/Bundle;", "savedInstanceState", "Lk/h2;", "onCreate", "(Landroid/os/Bundle;)V", "w0", "()V", "", "h", "I", "layoutResId", "<init>", "(I)V", "base_release"}, k = 1, mv = {1, 4, 0})
public abstract class BaseVMActivity extends BaseActivity {
    private final int layoutResId;
    private HashMap viewCache;

    public BaseVMActivity(@LayoutRes int layoutResId) {
        super(layoutResId);
        this.layoutResId = layoutResId;
    }

    @Override
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    protected void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    protected abstract void initData();
}
