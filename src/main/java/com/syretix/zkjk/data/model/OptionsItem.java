package com.syretix.zkjk.data.model;

/**
 * One choice of a picker: the value sent and the label shown.
 */
public class OptionsItem {

    private int id;
    private String name;

    public OptionsItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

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
