// Stand-in for LoadSir (com.kingja.loadsir, not served): register() puts a LoadLayout in the
// target view's place (same parent, index and layout params; a view without a parent is simply
// wrapped) and starts it on the success state, i.e. the target itself.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

public class LoadSir {
    private static volatile LoadSir loadSir;

    private LoadSir() {
    }

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null) {
                    loadSir = new LoadSir();
                }
            }
        }
        return loadSir;
    }

    public LoadService register(View target) {
        return register(target, null);
    }

    public LoadService register(View target, Callback.OnReloadListener onReloadListener) {
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        int index = -1;
        if (parent != null) {
            index = parent.indexOfChild(target);
            parent.removeView(target);
        }
        LoadLayout loadLayout = new LoadLayout(target.getContext(), onReloadListener);
        loadLayout.setupSuccessLayout(new SuccessCallback(target, target.getContext(), onReloadListener));
        if (parent != null) {
            if (params != null) {
                parent.addView(loadLayout, index, params);
            } else {
                parent.addView(loadLayout, index);
            }
        } else if (params != null) {
            loadLayout.setLayoutParams(params);
        }
        return new LoadService(loadLayout);
    }
}
