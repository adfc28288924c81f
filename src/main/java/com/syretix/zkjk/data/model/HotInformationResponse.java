package com.syretix.zkjk.data.model;

/**
 * A further page of the hot articles of the home page.
 */
public class HotInformationResponse extends BaseResponse.Data {

    private PageList<Information> hot_information;

    public PageList<Information> getHot_information() {
        return hot_information;
    }

    public void setHot_information(PageList<Information> hot_information) {
        this.hot_information = hot_information;
    }
}
