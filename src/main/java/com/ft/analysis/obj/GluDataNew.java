/*
 * Models a paged reply that carries glucose readings: a status and a code, a message, a total
 * count and a list of DataBean entries. Each DataBean is one stored reading, with a value, a heart
 * rate, a normal flag, a mark, a user id and an exam time. No defaults are set, so data is null
 * until setData is called, and total is not checked against the size of the list.
 */
package com.ft.analysis.obj;

import java.util.List;

public class GluDataNew {

    private int status;
    private int code;
    private String message;
    private int total;
    /**
     * Null until set; the getter returns the stored reference.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getTotal() {
        return total;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One stored reading. Its fields are not named the same as GluData's (examTime, mark, normal
     * here), so the values have to be copied across field by field.
     */
    public static class DataBean {

        private int id;
        private int hr;
        /**
         * A double here, while GluData keeps glucose as a float, so copying a value into GluData
         * needs a narrowing cast.
         */
        private double glucose;
        private int normal;
        private String status;
        private int mark;
        private int userId;
        /**
         * Kept as a string and not parsed, unlike the long timestamp in GluData.
         */
        private String examTime;

        public int getId() {
            return id;
        }

        public String getExamTime() {
            return examTime;
        }

        public double getGlucose() {
            return glucose;
        }

        public int getHr() {
            return hr;
        }

        public int getNormal() {
            return normal;
        }

        public String getStatus() {
            return status;
        }

        public int getMark() {
            return mark;
        }

        public int getUserId() {
            return userId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setExamTime(String examTime) {
            this.examTime = examTime;
        }

        public void setGlucose(double glucose) {
            this.glucose = glucose;
        }

        public void setHr(int hr) {
            this.hr = hr;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMark(int mark) {
            this.mark = mark;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
