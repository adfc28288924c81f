/*
 * Lazily creates one process-wide cached thread pool, submits Runnables to it and returns weak
 * references to their Futures.
 */
package com.zalvelio.sportwatch.ble.util;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 封装线程池的异步操作
 */
public final class ThreadPoolManager {

    private static ThreadPoolManager instance;
    private ExecutorService executor;

    private ThreadPoolManager() {
        executor = Executors.newCachedThreadPool();
    }

    /**
     * synchronized, so two threads making the first call together cannot create two pools.
     */
    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    /**
     * 提交异步任务
     * @param runnable 任务
     * @return 异步操作的返回值引用
     */
	public final WeakReference<Future<?>> submit(Runnable runnable) {
        // The WeakReference does not keep the Future alive, so its get() may return null once no
        // strong reference remains.
        return new WeakReference<Future<?>>(executor.submit(runnable));
    }
}
