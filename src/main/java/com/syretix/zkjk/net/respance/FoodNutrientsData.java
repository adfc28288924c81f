/*
 * Nutrient reply data for one food at one weight. Each of the five main components is a Nutrient
 * pairing an amount with a percent value, and tag carries the food's labels as plain strings.
 * Fields are left null when the reply omits them, so callers check both MainComponents and each
 * Nutrient before reading.
 */
package com.syretix.zkjk.net.respance;

import java.util.List;

/**
 * The nutrients of a weight of one food: the main components and the food's tags.
 */
public class FoodNutrientsData {

    /**
     * Field names keep the reply's snake_case spelling. No renaming annotation is present, so a
     * name-based JSON mapper must see these exact keys.
     */
    private MainComponents main_components;
    private List<String> tag;

    public MainComponents getMain_components() {
        return main_components;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setMain_components(MainComponents main_components) {
        this.main_components = main_components;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    /**
     * Five fixed components, each possibly null on its own when the reply lacks that key.
     */
    public static class MainComponents {

        private Nutrient energy_kj;
        private Nutrient protein;
        private Nutrient fat;
        private Nutrient cho;
        private Nutrient dietary_fiber;

        public Nutrient getEnergy_kj() {
            return energy_kj;
        }

        public Nutrient getProtein() {
            return protein;
        }

        public Nutrient getFat() {
            return fat;
        }

        public Nutrient getCho() {
            return cho;
        }

        public Nutrient getDietary_fiber() {
            return dietary_fiber;
        }

        public void setEnergy_kj(Nutrient energy_kj) {
            this.energy_kj = energy_kj;
        }

        public void setProtein(Nutrient protein) {
            this.protein = protein;
        }

        public void setFat(Nutrient fat) {
            this.fat = fat;
        }

        public void setCho(Nutrient cho) {
            this.cho = cho;
        }

        public void setDietary_fiber(Nutrient dietary_fiber) {
            this.dietary_fiber = dietary_fiber;
        }
    }

    /**
     * value is the amount; percent the share of the daily need, as a fraction.
     */
    public static class Nutrient {

        /**
         * Primitive doubles, so an amount missing from a present Nutrient reads 0 rather than
         * null. A zero therefore can't be told apart from a missing value.
         */
        private double value;
        /**
         * Shown as a percentage, 0.12 is 12%.
         */
        private double percent;

        public double getValue() {
            return value;
        }

        public double getPercent() {
            return percent;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }
    }
}
