package com.rentario.lib_common.base;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.MainThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用于设置只让一个观察者被 Observer 观察
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleLiveEvent";

    private final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * compareAndSet makes each value reach exactly one observer. The first wrapper to run clears
     * the flag, and later wrappers see false and skip it.
     */
    private void dispatchToObserver(final Observer<? super T> observer, T result){
        if (pending.compareAndSet(true,false)){
            observer.onChanged(result);
        }
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        if (hasActiveObservers()) {
            // This only warns; the observer is still registered below.
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }
        // Wrap the observer so that a pending value is delivered only once
        super.observe(owner, o -> {
            dispatchToObserver(observer,o);
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        // The flag must be set before super.setValue so the wrapper sees it as pending when it is
        // dispatched.
        pending.set(true);
        super.setValue(value);
    }

    @MainThread
    public void setNull() {
        // Sends null through the same single-delivery path.
        setValue(null);
    }
}
