package com.norteno.base;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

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
 * Fragment that takes part in Kodein injection: it uses the closest container around it (a parent
 * fragment's, its activity's or the application's).
 */
public abstract class InjectionFragment extends Fragment implements KodeinAware {
    private final Lazy<Kodein> parentKodein = ClosestKt.<Fragment>closestKodein().provideDelegate(this, null);
    private HashMap<Integer, View> viewCache;

    public InjectionFragment() {
        super();
    }

    public InjectionFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @NotNull
    @Override
    public Kodein getKodein() {
        return parentKodein.getValue();
    }

    @NotNull
    @Override
    public KodeinContext<?> getKodeinContext() {
        // scoped bindings (view models, adapters) are keyed by the Fragment they live in
        return new KodeinContext.Value<>(TypesKt.TT(Fragment.class), this);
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
     * Returns null while the fragment has no view.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
