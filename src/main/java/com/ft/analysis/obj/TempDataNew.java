/*
 * Models a paged reply that carries temperature readings: a status and a code, a message, a total
 * count and a list of DataBean entries. Each DataBean is one stored reading, with the temperature,
 * a normal flag, a status, a mark, a user id and a report id. No defaults are set, so data is null
 * until setData is called, and total is not checked against the size of the list.
 */
package com.ft.analysis.obj;

import java.util.List;

public class TempDataNew {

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
     * One stored reading. It has no timestamp field, so the time of the reading is not in this
     * bean.
     */
    public static class DataBean {

        private int id;
        private String reportId;
        private int userId;
        /**
         * A double here, while TempData keeps temperature as a float, so copying a value into
         * TempData needs a narrowing cast.
         */
        private double temperature;
        private int normal;
        private String status;
        private int mark;

        public int getMark() {
            return mark;
        }

        public String getStatus() {
            return status;
        }

        public int getNormal() {
            return normal;
        }

        public int getId() {
            return id;
        }

        public String getReportId() {
            return reportId;
        }

        public double getTemperature() {
            return temperature;
        }

        public int getUserId() {
            return userId;
        }

        public void setMark(int mark) {
            this.mark = mark;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public void setTemperature(double temperature) {
            this.temperature = temperature;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
