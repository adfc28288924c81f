package com.syretix.zkjk.net.respance;

/**
 * Reply with the nutrients of a weight of one food.
 */
public class FoodNutrientsBean {

    private String status;
    private FoodNutrientsData data;

    public String getStatus() {
        return status;
    }

    public FoodNutrientsData getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(FoodNutrientsData data) {
        this.data = data;
    }
}
