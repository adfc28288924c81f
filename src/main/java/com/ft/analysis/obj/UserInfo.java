package com.ft.analysis.obj;

/**
 * The user's data the body-fat scale needs, as the text the profile holds: height in cm, weight
 * in kg, age in years, gender ("0" female, "1" male) and crowd (athlete or not, "0"/"1").
 */
public class UserInfo {
    private final String tall;
    private final String weight;
    private final String age;
    private final String gender;
    private final String crowd;

    public UserInfo(String tall, String weight, String age, String gender, String crowd) {
        this.tall = tall;
        this.weight = weight;
        this.age = age;
        this.gender = gender;
        this.crowd = crowd;
    }

    public String getTall() {
        return tall;
    }

    public String getWeight() {
        return weight;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getCrowd() {
        return crowd;
    }
}
