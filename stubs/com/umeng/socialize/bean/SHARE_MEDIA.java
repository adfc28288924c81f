// Stand-in for the platform list of the Umeng share SDK (not served): the platforms this app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("朋友圈");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    /** The name shown on the share board. */
    public String getShowWord() {
        return showWord;
    }
}
