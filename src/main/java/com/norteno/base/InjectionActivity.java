package com.norteno.base;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.Kodein;
import org.kodein.di.KodeinAware;
import org.kodein.di.KodeinContext;
import org.kodein.di.KodeinTrigger;
import org.kodein.di.TypesKt;
import org.kodein.di.android.ClosestKt;

/**
 * Activity that takes part in Kodein injection. Until a subclass builds its own container, it uses
 * the closest one around it (the application's).
 */
public abstract class InjectionActivity extends AppCompatActivity implements KodeinAware {
    private final Lazy<Kodein> parentKodein = ClosestKt.<Context>closestKodein().provideDelegate(this, null);
    private HashMap<Integer, View> viewCache;

    @NotNull
    @Override
    public Kodein getKodein() {
        return parentKodein.getValue();
    }

    @NotNull
    @Override
    public KodeinContext<?> getKodeinContext() {
        // scoped bindings (view models, adapters) are keyed by the AppCompatActivity they live in
        return new KodeinContext.Value<>(TypesKt.TT(AppCompatActivity.class), this);
    }

    @Override
    public KodeinTrigger getKodeinTrigger() {
        return KodeinAware.DefaultImpls.getKodeinTrigger(this);
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Looks a view up once and keeps it; a missing view is looked up again on the next call.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
