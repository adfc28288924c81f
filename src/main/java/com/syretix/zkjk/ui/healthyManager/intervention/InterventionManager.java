/*
 * Holds one shared snapshot of the intervention overview for a user, fetched through
 * HealthCareApi, and hands out filtered views of it. loadData replaces the cached data on the main
 * thread and then notifies the single registered DataCallback, so screens call setCallback, then
 * loadData, and read the getters from onDataLoaded. Every list getter scans the cached list in
 * order and copies matching items into a new ArrayList, returning an empty list before the first
 * successful load. getPercent falls back to 0 in the same case.
 */
package com.syretix.zkjk.ui.healthyManager.intervention;

import com.syretix.zkjk.data.model.InterventionData;
import com.syretix.zkjk.data.model.InterventionoOverResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.HealthCareApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InterventionManager {
    /**
     * Built once in the private constructor from HttpClient and reused by every loadData call.
     */
    private HealthCareApi service;
    /**
     * Last successful response body; null until onNext first runs, and left unchanged when a load
     * fails.
     */
    private InterventionoOverResp.Data data;
    /**
     * Only one listener is kept; a later setCallback replaces the earlier one.
     */
    private DataCallback callback;

    /**
     * The instance is created when InstanceHolder is first initialised, so the service is not
     * built until first use.
     */
    public static final InterventionManager getInstance() {
        return InstanceHolder.instance;
    }

    private InterventionManager() {
        service = HttpClient.getInstance().createService(HealthCareApi.class);
    }

    public List<InterventionData> getType3Items() {
        List<InterventionData> items = new ArrayList<>();
        // Both null checks cover calls made before loading finishes or a response without a list;
        // the result is then empty, never null.
        if (data != null && data.getList() != null) {
            for (int i = 0; i < data.getList().size(); i++) {
                InterventionData item = data.getList().get(i);
                if (item.getIntervention_type() == 3) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Filters on status rather than intervention_type; items whose status is 2 are kept in their
     * original order.
     */
    public List<InterventionData> getStatus2Items() {
        List<InterventionData> items = new ArrayList<>();
        if (data != null && data.getList() != null) {
            for (int i = 0; i < data.getList().size(); i++) {
                InterventionData item = data.getList().get(i);
                if (item.getStatus() == 2) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public List<InterventionData> getType5Items() {
        List<InterventionData> items = new ArrayList<>();
        if (data != null && data.getList() != null) {
            for (int i = 0; i < data.getList().size(); i++) {
                InterventionData item = data.getList().get(i);
                if (item.getIntervention_type() == 5) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public List<InterventionData> getType3Records() {
        List<InterventionData> items = new ArrayList<>();
        if (data != null && data.getList() != null) {
            for (int i = 0; i < data.getList().size(); i++) {
                InterventionData item = data.getList().get(i);
                if (item.getIntervention_type() == 3) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public List<InterventionData> getType4Items() {
        List<InterventionData> items = new ArrayList<>();
        if (data != null && data.getList() != null) {
            for (int i = 0; i < data.getList().size(); i++) {
                InterventionData item = data.getList().get(i);
                if (item.getIntervention_type() == 4) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Returns the cached object itself, so callers see null before the first load.
     */
    public InterventionoOverResp.Data getData() {
        return data;
    }

    public List<InterventionData> getType6Items() {
        List<InterventionData> items = new ArrayList<>();
        if (data != null && data.getList() != null) {
            for (int i = 0; i < data.getList().size(); i++) {
                InterventionData item = data.getList().get(i);
                if (item.getIntervention_type() == 6) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public List<InterventionData> getType7Items() {
        List<InterventionData> items = new ArrayList<>();
        if (data != null && data.getList() != null) {
            for (int i = 0; i < data.getList().size(); i++) {
                InterventionData item = data.getList().get(i);
                if (item.getIntervention_type() == 7) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public interface  DataCallback {
        void onDataLoaded();
    }

    public void loadData(String userId) {
        // The request runs on the io scheduler and results arrive on the Android main thread, so
        // data is written and the callback runs on the UI thread.
        service.getInterventionOverview(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<InterventionoOverResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(InterventionoOverResp respBody) {
                // Replaces the whole snapshot; lists returned by earlier getter calls still hold
                // the old items.
                data = respBody.getData();
                if (callback != null) {
                    callback.onDataLoaded();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged: data keeps its previous value and the callback is not
                // invoked.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reads percent from the cached data, or 0 when nothing has loaded yet.
     */
    public int getPercent() {
        if (data != null) {
            return data.getPercent();
        }
        return 0;
    }

    public static class InstanceHolder {
        private static InterventionManager instance = new InterventionManager();
    }

    /**
     * Same scan as getStatus2Items, keeping items whose status is 1.
     */
    public List<InterventionData> getStatus1Items() {
        List<InterventionData> items = new ArrayList<>();
        if (data != null && data.getList() != null) {
            for (int i = 0; i < data.getList().size(); i++) {
                InterventionData item = data.getList().get(i);
                if (item.getStatus() == 1) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public void setCallback(DataCallback callback) {
        this.callback = callback;
    }
}
