/*
 * Mutable holder for a custom message's text, link and format version.
 */
package com.syretix.zkjk.business.chat;

/**
 * 自定义消息的内容（消息体里的 JSON）：卡片上显示的文字、点击后打开的链接，以及格式版本（目前只认 1）。
 */
public class CustomMessageData {
    /**
     * Starts at 0, so an unset version differs from 1.
     */
    public int version = 0;
    public String text;
    public String url;
}
