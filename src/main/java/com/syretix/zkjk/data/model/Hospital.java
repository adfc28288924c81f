package com.syretix.zkjk.data.model;

/**
 * A hospital the user can pick.
 */
public class Hospital {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
