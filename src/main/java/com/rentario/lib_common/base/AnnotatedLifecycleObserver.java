/*
 * Declares one callback per lifecycle event, each bound by @OnLifecycleEvent, so an implementation
 * added to a Lifecycle is called as its owner moves through states.
 */
package com.rentario.lib_common.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import org.jetbrains.annotations.Nullable;

public interface AnnotatedLifecycleObserver extends LifecycleObserver {


    /**
     * Called for every event, with the owner and the event passed in.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onAny(@Nullable LifecycleOwner source, @Nullable Lifecycle.Event event);

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart();

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop();

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause();

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume();

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();
}
