package com.syretix.zkjk.net.respance;

/**
 * One food of a category. letters is filled in by the app: the index letter of the name.
 */
public class FoodClassListItem {

    private String id;
    private String name;
    private String letters;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLetters() {
        return letters;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
