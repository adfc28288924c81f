package com.syretix.zkjk.data.model;

/**
 * One choice of the sign-up form; flag marks the chosen one.
 */
public class EventSignUpItem {

    private String name;
    private boolean flag;

    public EventSignUpItem(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
