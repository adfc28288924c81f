/*
 * Callbacks a view implements to receive a banner response and a config response.
 */
package com.syretix.zkjk.ui.main.info;

import com.syretix.zkjk.data.model.Config;
import com.syretix.zkjk.data.model.InfoBannerResp;
import com.syretix.zkjk.ui.base.MvpView;

public interface InfoBannerView extends MvpView {

    void showBanner(InfoBannerResp banner);

    void showConfig(Config config);
}
