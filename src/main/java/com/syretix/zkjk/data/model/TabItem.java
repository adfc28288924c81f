package com.syretix.zkjk.data.model;

/**
 * One tab of a tab strip; check marks the selected tab, enable whether it can be chosen.
 */
public class TabItem {

    private String name;
    private boolean check;
    private boolean enable;

    public TabItem(String name, boolean check, boolean enable) {
        this.name = name;
        this.check = check;
        this.enable = enable;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
