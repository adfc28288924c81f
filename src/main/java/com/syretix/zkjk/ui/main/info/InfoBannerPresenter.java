/*
 * Fetches banner data and app config and hands each result to the view held in mvpView. The
 * constructor builds two API services from the shared HttpClient. Each load method starts its own
 * request on the io scheduler and delivers the response on the Android main thread, so the view
 * callbacks may touch widgets. The two loads share no state and can run in any order or together.
 * Neither reports failure to the view, which only ever sees successful responses.
 */
package com.syretix.zkjk.ui.main.info;

import com.syretix.zkjk.data.model.Config;
import com.syretix.zkjk.data.model.InfoBannerResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.InformationApi;
import com.syretix.zkjk.api.SystemApi;
import com.syretix.zkjk.ui.base.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InfoBannerPresenter extends BasePresenter<InfoBannerView> {

    private InformationApi infoService;
    private SystemApi configService;

    public InfoBannerPresenter() {
        configService = HttpClient.getInstance().createService(SystemApi.class);
        infoService = HttpClient.getInstance().createService(InformationApi.class);
    }

    public void loadBanner(String token) {
        infoService.getBanners(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InfoBannerResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InfoBannerResp banner) {
                        // An exception thrown inside showBanner is caught here, so a view error
                        // cannot reach onError or end the stream.
                        try {
                            mvpView.showBanner(banner);
                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only printed and the view gets no callback, so it
                        // keeps whatever banner it already shows.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadConfig(String token) {
        configService.getConfig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Config>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Config config) {
                        try {
                            // Same pattern as the banner load: a view exception is swallowed, and
                            // a failed request below is only printed.
                            mvpView.showConfig(config);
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
