package com.syretix.zkjk.ui.main.info;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import com.syretix.zkjk.data.model.BannerItem;

/**
 * Wraps a BannerItem for XBanner. getXBannerUrl() supplies the image URL that the banner loads.
 */
public class BannerModel extends SimpleBannerInfo {

    private BannerItem bannerItem;

    public BannerModel(BannerItem bannerItem) {
        this.bannerItem = bannerItem;
    }

    @Override
    public Object getXBannerUrl() {
        return bannerItem.getImg();
    }

    public BannerItem getBannerItem() {
        return bannerItem;
    }
}
