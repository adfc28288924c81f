package com.syretix.zkjk.ui.healthtool.bean;

import java.util.List;

/**
 * Reply of NetInterface.getFoodOtherNutrients (the food calculation read for its other components):
 * status "success" and the nutrients beyond the main five, for the weight asked.
 */
public class FoodMoreNutrientsBean {

    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Component> other_components;

        public List<Component> getOther_components() {
            return other_components;
        }
    }

    /**
     * One nutrient: its name, amount and unit (mg, μg ...).
     */
    public static class Component {
        private String name;
        private double value;
        private String unit;

        public String getName() {
            return name;
        }

        public double getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }
    }
}
