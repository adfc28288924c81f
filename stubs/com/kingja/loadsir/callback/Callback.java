// Stand-in for LoadSir's Callback (com.kingja.loadsir, not served): one state view (loading, empty,
// error ...) that a LoadLayout swaps in over the wrapped content. A tap on the state view asks
// onReloadEvent first and, unless it consumes the tap, reports it to the OnReloadListener.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    Callback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    /** The state view, built from onCreateView() the first time it is asked for. */
    public View getRootView() {
        if (rootView != null) {
            return rootView;
        }
        rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadEvent(context, rootView)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        onViewCreate(context, rootView);
        return rootView;
    }

    /** Return true to consume a tap on the state view instead of reporting a reload. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    protected abstract int onCreateView();

    protected void onViewCreate(Context context, View view) {
    }

    public void onAttach(Context context, View view) {
    }

    public void onDetach() {
    }

    public Context getContext() {
        return context;
    }
}
