/*
 * MVP view for the info-completion screen: loading, empty-state and submit-success callbacks.
 */
package com.syretix.zkjk.ui.information;

import com.syretix.zkjk.ui.base.MvpView;

/**
 * 完善信息页面的MVP视图接口
 */
public interface CompleteInfoView extends MvpView {
    void showLoading();

    void hideLoading();

    void showEmptyState();

    /**
     * 信息提交成功
     */
    void onInfoSubmitted();

}
