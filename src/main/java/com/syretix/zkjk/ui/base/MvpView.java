package com.syretix.zkjk.ui.base;

import android.content.Context;

/**
 * What every MVP view offers its presenter.
 */
public interface MvpView {

    void showToast(String message);

    Context getContext();
}
