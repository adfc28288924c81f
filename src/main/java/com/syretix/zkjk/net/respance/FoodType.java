package com.syretix.zkjk.net.respance;

/**
 * A food category; type is what the food list is requested with.
 */
public class FoodType {

    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }
}
