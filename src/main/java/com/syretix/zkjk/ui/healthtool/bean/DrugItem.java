package com.syretix.zkjk.ui.healthtool.bean;

/**
 * One drug in a list: its id (for the detail), name and the maker.
 */
public class DrugItem {

    private String id;
    private String name;
    private String manufacturer;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getManufacturer() {
        return manufacturer;
    }
}
