/*
 * Carries the template list inside a reply payload; the list is null until set, not an empty list.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * The templates of a health plan.
 */
public class TemplateResponse extends BaseResponse.Data {

    private List<Template> list;

    public List<Template> getList() {
        return list;
    }

    public void setList(List<Template> list) {
        this.list = list;
    }
}
