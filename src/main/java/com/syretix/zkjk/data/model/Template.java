package com.syretix.zkjk.data.model;

import java.io.Serializable;

/**
 * One plan template the user can join a plan with.
 */
public class Template implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
