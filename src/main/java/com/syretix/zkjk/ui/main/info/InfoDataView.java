/*
 * View callbacks for the info list screen: show* methods deliver a first page of information,
 * videos or events, loadMore* methods deliver later pages, and stopRefreshing ends a
 * pull-to-refresh.
 */
package com.syretix.zkjk.ui.main.info;

import com.syretix.zkjk.data.model.InfoEventResp;
import com.syretix.zkjk.data.model.InfoVideoResp;
import com.syretix.zkjk.data.model.InformationListResp;
import com.syretix.zkjk.ui.base.MvpView;

public interface InfoDataView extends MvpView {
    void showInformationList(InformationListResp resp);

    void showVideoList(InfoVideoResp resp);

    void showEventList(InfoEventResp resp);

    void loadMoreEvents(InfoEventResp resp);

    void loadMoreInformation(InformationListResp resp);

    void loadMoreVideos(InfoVideoResp resp);

    void stopRefreshing();
}
