/*
 * Reply of the food list by class. The foods sit two levels down, so callers read
 * getData().getFood().getList(). Any of these levels is null when the reply leaves it out.
 */
package com.syretix.zkjk.net.respance;

import java.util.List;

/**
 * Reply with the foods of a category.
 */
public class FoodClassListBean {

    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private FoodList food;

        public FoodList getFood() {
            return food;
        }

        public void setFood(FoodList food) {
            this.food = food;
        }
    }

    /**
     * Wrapper whose only content is the list, which may be null or empty when a class has no
     * foods.
     */
    public static class FoodList {

        private List<FoodClassListItem> list;

        public List<FoodClassListItem> getList() {
            return list;
        }

        public void setList(List<FoodClassListItem> list) {
            this.list = list;
        }
    }
}
