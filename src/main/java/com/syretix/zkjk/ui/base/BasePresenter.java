package com.syretix.zkjk.ui.base;

/**
 * Holds the view a presenter reports to between attachView and detachView.
 */
public class BasePresenter<V extends MvpView> {

    protected V mvpView;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public void detachView() {
        this.mvpView = null;
    }
}
