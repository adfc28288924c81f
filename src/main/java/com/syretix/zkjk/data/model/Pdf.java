/*
 * Holds a title and a file address as plain strings, with no check that url is well formed.
 */
package com.syretix.zkjk.data.model;

/**
 * One PDF file of a report.
 */
public class Pdf {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
