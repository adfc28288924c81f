/*
 * Mutable record of a text label with an integer minimum and maximum; the setters accept any
 * values, so nothing keeps the minimum at or below the maximum.
 */
package com.zalvelio.sportwatch.ble.encslib.entity;

public class Attribute {
    private int minValue;
    private int maxValue;

    private String label;

    public Attribute() {
        super();
    }

    /**
     * Copies all three fields from the given instance; a null argument throws NullPointerException
     * on the first field read.
     */
    public Attribute(Attribute attribute) {
        this.label = attribute.label;
        this.minValue = attribute.minValue;
        this.maxValue = attribute.maxValue;
    }

    public Attribute(String label, int minValue, int maxValue){
        this.label = label;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public String getLabel() {
        return label;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
