package com.syretix.zkjk.data.model;

import java.io.Serializable;

/**
 * One question of the user help, with its answer as HTML.
 */
public class UseHelperQA implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
