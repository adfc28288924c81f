package com.quanolin.vtble.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * One measurement to evaluate: the scale's weight (kg) and impedance (ohm), the user profile and
 * the protocol type that produced them. A request of type 0 carries weight only.
 * <p>
 * getResult gives the JSON the scale listener receives: code 201, and in details the weight and,
 * when the profile allows, BMI, body fat and water (percent) and basal metabolic rate (kcal).
 * Body fat comes from the impedance (total body water after Kushner and Schoeller) or, without an
 * impedance, from the BMI (Deurenberg).
 */
public class CommandRequest {

    public static final int TYPE_WEIGHT_ONLY = 0;
    public static final int CODE_RESULT = 201;

    private final int type;
    private final UserProfile profile;
    private final double weight;
    private final double impedance;
    private final int precision;
    private final String extra;

    public CommandRequest(int type, UserProfile profile, double weight, double impedance, int precision, String extra) {
        this.type = type;
        this.profile = profile;
        this.weight = weight;
        this.impedance = impedance;
        this.precision = precision;
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isWeightOnly() {
        return type == TYPE_WEIGHT_ONLY || profile == null || profile.getHeight() <= 0 || weight <= 0;
    }

    public String getResult() {
        JSONObject details = new JSONObject();
        try {
            details.put("weight", round(weight));
            if (!isWeightOnly()) {
                double heightM = profile.getHeight() / 100.0;
                double bmi = weight / (heightM * heightM);
                boolean male = profile.getGender() == 1;
                double fat;
                double water;
                if (impedance > 0) {
                    double index = profile.getHeight() * profile.getHeight() / impedance;
                    double bodyWater = male ? 0.396 * index + 0.143 * weight + 8.399
                            : 0.382 * index + 0.105 * weight + 8.315;
                    double fatFree = bodyWater / 0.732;
                    fat = (weight - fatFree) / weight * 100;
                    water = bodyWater / weight * 100;
                    details.put("impedance", round(impedance));
                } else {
                    fat = 1.2 * bmi + 0.23 * profile.getAge() - 10.8 * (male ? 1 : 0) - 5.4;
                    water = (100 - Math.max(3, Math.min(60, fat))) * 0.732;
                }
                fat = Math.max(3, Math.min(60, fat));
                double bmr = 10 * weight + 6.25 * profile.getHeight() - 5 * profile.getAge() + (male ? 5 : -161);
                details.put("bmi", round(bmi));
                details.put("fat", round(fat));
                details.put("water", round(water));
                details.put("bmr", Math.round(bmr));
            }
            JSONObject result = new JSONObject();
            result.put("code", CODE_RESULT);
            result.put("type", type);
            result.put("details", details);
            return result.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static double round(double value) {
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    @Override
    public String toString() {
        return "CommandRequest{type=" + type + ", weight=" + weight + ", impedance=" + impedance
                + ", precision=" + precision + ", extra='" + extra + "'}";
    }
}
