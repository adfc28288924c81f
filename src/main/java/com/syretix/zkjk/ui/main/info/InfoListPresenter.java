/*
 * Loads three paged feeds (information items, events and videos) and routes each response to the
 * view in mvpView on the Android main thread. Each feed has a first-page method, which calls a
 * show callback and then stopRefreshing whether the request completes or fails. Each also has a
 * From method, which passes a from value to a More endpoint, calls a loadMore callback and never
 * touches the refresh state. Information items also have typed variants that follow the same
 * split. No state is kept between calls, so the caller supplies the token, page size and from
 * value every time.
 */
package com.syretix.zkjk.ui.main.info;

import com.syretix.zkjk.data.model.InfoEventResp;
import com.syretix.zkjk.data.model.InfoVideoResp;
import com.syretix.zkjk.data.model.InformationListResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.InformationApi;
import com.syretix.zkjk.ui.base.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InfoListPresenter extends BasePresenter<InfoDataView> {

    /**
     * Single service instance created in the constructor and reused by every load method.
     */
    private InformationApi infoService;

    public InfoListPresenter() {
        infoService = HttpClient.getInstance().createService(InformationApi.class);
    }

    public void loadInfoList(String token, int count) {
        // The request runs on the io scheduler and its callbacks on the main thread, so
        // showInformationList and stopRefreshing may update widgets directly.
        infoService.getRecommendedInformation(token, count).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InformationListResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InformationListResp infoResp) {
                        // Unlike most handlers here, a view error in this callback is printed
                        // rather than silently dropped.
                        try {
                            mvpView.showInformationList(infoResp);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // stopRefreshing runs before the trace is printed, so the view's
                        // refreshing state is cleared even when no list arrives.
                        mvpView.stopRefreshing();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // For a single successful response onComplete follows onNext, so the
                        // refresh state ends only after the new list has been handed to the view.
                        mvpView.stopRefreshing();
                    }
                });
    }

    /**
     * Loads further items starting at from and appends them through loadMoreInformation. Unlike the
     * first-page load, this never calls stopRefreshing, on success or failure.
     */
    public void loadInfoListFrom(String token, int count, String from) {
        // The from value is passed unchanged to the More endpoint; this presenter neither computes
        // nor checks it, so an empty or stale value goes straight to the server.
        infoService.getRecommendedInformationMore(token, count, from).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InformationListResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InformationListResp infoResp) {
                        try {
                            // Exceptions thrown by the view while appending are swallowed, so the
                            // stream still completes normally.
                            mvpView.loadMoreInformation(infoResp);
                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged: the view is not told about the failure, so any loading-more
                        // state it keeps is not reset from here.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadEvents(String token, int count) {
        // Event first page follows the same flow as loadInfoList, but the result goes to
        // showEventList.
        infoService.getEvents(token, count).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InfoEventResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InfoEventResp infoEventResp) {
                        try {
                            mvpView.showEventList(infoEventResp);
                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Prints first and then clears the refresh state, the reverse of the order
                        // in loadInfoList; either way the view stops refreshing on error.
                        e.printStackTrace();
                        mvpView.stopRefreshing();
                    }

                    @Override
                    public void onComplete() {
                        mvpView.stopRefreshing();
                    }
                });
    }

    public void loadEventsFrom(String token, int count, String from) {
        // Appends events through loadMoreEvents; like the other From methods it leaves the refresh
        // state alone.
        infoService.getEventsMore(token, count, from).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InfoEventResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InfoEventResp infoEventResp) {
                        try {
                            mvpView.loadMoreEvents(infoEventResp);
                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * First page filtered by type. It goes through showInformationList like loadInfoList, so it replaces
     * whatever list is shown.
     */
    public void loadInfoListByType(String token, int count, int type) {
        // The type value is passed straight to getInformation and is not checked here.
        infoService.getInformation(token, count, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InformationListResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InformationListResp infoResp) {
                        try {
                            // A view exception here is dropped without printing, unlike in
                            // loadInfoList.
                            mvpView.showInformationList(infoResp);
                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors clear the refresh state just as in the untyped first-page load.
                        mvpView.stopRefreshing();
                    }

                    @Override
                    public void onComplete() {
                        mvpView.stopRefreshing();
                    }
                });
    }


    /**
     * Appends a typed page through the same loadMoreInformation used by the untyped append. The view
     * cannot tell the two apart from the callback alone.
     */
    public void loadInfoListByTypeFrom(String token, int count, int type, String from) {
        // Both the type and the from value go to the More endpoint unchanged.
        infoService.getInformationMore(token, count, type, from).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InformationListResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InformationListResp infoResp) {
                        try {
                            mvpView.loadMoreInformation(infoResp);
                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadVideos(String token, int count) {
        // Video first page: the result goes to showVideoList, and completion or error calls
        // stopRefreshing.
        infoService.getVideos(token, count).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InfoVideoResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InfoVideoResp videoResp) {
                        try {
                            mvpView.showVideoList(videoResp);
                        } catch (Exception ex){
                            // As in loadInfoList, a view exception here is printed instead of
                            // being ignored.
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mvpView.stopRefreshing();
                    }

                    @Override
                    public void onComplete() {
                        mvpView.stopRefreshing();
                    }
                });
    }

    public void loadVideosFrom(String token, int count, String from) {
        // Video append: the result goes to loadMoreVideos, failures are only printed, and the
        // refresh state is untouched.
        infoService.getVideosMore(token, count, from).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InfoVideoResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InfoVideoResp videoResp) {
                        try {
                            mvpView.loadMoreVideos(videoResp);
                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
