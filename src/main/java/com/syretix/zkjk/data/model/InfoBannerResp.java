/*
 * Wraps the banner reply as status plus Data, whose list of BannerItem is returned as stored and
 * read via getData().getBanner().
 */
package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * Reply with the banners of the news tab.
 */
public class InfoBannerResp {

    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data extends BaseResponse.Data {

        /**
         * Null when the reply has no banner key; the getter does not substitute an empty list.
         */
        private List<BannerItem> banner;

        public List<BannerItem> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerItem> banner) {
            this.banner = banner;
        }
    }
}
