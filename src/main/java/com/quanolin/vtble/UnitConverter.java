package com.quanolin.vtble;

/**
 * Converts the display units of the scales to kilograms.
 */
final class UnitConverter {

    private static final double KG_PER_LB = 0.45359237;
    private static final double KG_PER_JIN = 0.5;
    private static final double KG_PER_STONE = 6.35029318;

    private UnitConverter() {
    }

    static double lbToKg(double lb) {
        return lb * KG_PER_LB;
    }

    static double jinToKg(double jin) {
        return jin * KG_PER_JIN;
    }

    /**
     * Stones given as decimal text.
     */
    static double stToKg(String stones) {
        return Double.parseDouble(stones) * KG_PER_STONE;
    }
}
