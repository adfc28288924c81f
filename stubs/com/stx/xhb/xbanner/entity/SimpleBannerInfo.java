// Stand-in for XBanner's SimpleBannerInfo (com.stx.xhb.xbanner, not served): one banner entry; the
// page content is whatever getXBannerUrl() names (the app's XBannerAdapter loads it).
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
