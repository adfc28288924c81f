// Stand-in for LoadSir's LoadLayout (com.kingja.loadsir, not served): the frame that replaces the
// wrapped view in its parent. The wrapped content stays a child (so its views can still be found)
// and is hidden while another state's view is shown above it. A state is made from its class's
// no-argument constructor the first time it is shown, as no builder registers them here.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Context context;
    private final Callback.OnReloadListener onReloadListener;
    private Class<? extends Callback> currentCallback;

    public LoadLayout(Context context) {
        this(context, null);
    }

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    void setupSuccessLayout(SuccessCallback callback) {
        callbacks.put(SuccessCallback.class, callback);
        View content = callback.getRootView();
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        currentCallback = SuccessCallback.class;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }

    /**
     * This works on the calling thread. LoadSir's LoadLayout posts the change to the main thread
     * when it is called from another thread.
     */
    public void showCallback(Class<? extends Callback> status) {
        if (status == currentCallback) {
            return;
        }
        Callback target = callbacks.get(status);
        if (target == null) {
            target = create(status);
            callbacks.put(status, target);
        }
        if (currentCallback != null) {
            Callback previous = callbacks.get(currentCallback);
            if (previous != null) {
                previous.onDetach();
            }
        }
        for (Map.Entry<Class<? extends Callback>, Callback> entry : callbacks.entrySet()) {
            if (entry.getKey() == SuccessCallback.class) {
                continue;
            }
            View view = entry.getValue().getRootView();
            if (entry.getKey() == status) {
                if (view.getParent() == null) {
                    addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
                view.setVisibility(View.VISIBLE);
                view.bringToFront();
            } else if (view.getParent() == this) {
                removeView(view);
            }
        }
        SuccessCallback success = (SuccessCallback) callbacks.get(SuccessCallback.class);
        if (success != null) {
            if (status == SuccessCallback.class) {
                success.show();
            } else {
                // The content is always hidden in this stub while another state shows. In LoadSir
                // a callback can ask for the content to stay visible under it.
                success.hide();
            }
        }
        target.onAttach(context, target.getRootView());
        currentCallback = status;
    }

    private Callback create(Class<? extends Callback> status) {
        try {
            Callback callback = status.getDeclaredConstructor().newInstance();
            return callback.setCallback(null, context, onReloadListener);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("The Callback (" + status.getSimpleName() + ") cannot be created", e);
        }
    }
}
