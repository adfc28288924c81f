package com.quanolin.vtble.model;

/**
 * The user data the body composition needs: age in years, gender (1 male, 0 female) and height in
 * cm. The setters return the profile so it can be built in one expression.
 */
public class UserProfile {

    private double age;
    private int gender;
    private int height;

    public double getAge() {
        return age;
    }

    public UserProfile setAge(double age) {
        this.age = age;
        return this;
    }

    public int getGender() {
        return gender;
    }

    public UserProfile setGender(int gender) {
        this.gender = gender;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public UserProfile setHeight(int height) {
        this.height = height;
        return this;
    }
}
