/*
 * Models a paged reply that carries SpO2 exams: a status and a code, a message, a total count and
 * a list of DataBean entries. Each DataBean is one stored exam, with SpO2, duration, an hrMark, a
 * normal flag, a mark, a user id and a report id. No defaults are set, so data is null until
 * setData is called, and total is not checked against the size of the list.
 */
package com.ft.analysis.obj;

import java.util.List;

public class Spo2DataNew {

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
     * One stored exam. There is no pulse value or wave here, only spo2 and the flags, unlike
     * Spo2Data.
     */
    public static class DataBean {

        private int examId;
        private int spo2;
        private int id;
        /**
         * Spelled hrMark here, but hrmark in the ECG and urine beans; the names must match
         * whatever keys the data is mapped from.
         */
        private int hrMark;
        private String status;
        private int normal;
        private String reportId;
        private int userId;
        /**
         * Stored as given, as an int; no unit is applied here.
         */
        private int duration;
        private int mark;

        public int getMark() {
            return mark;
        }

        public String getStatus() {
            return status;
        }

        public int getUserId() {
            return userId;
        }

        public int getSpo2() {
            return spo2;
        }

        public int getDuration() {
            return duration;
        }

        public int getHrMark() {
            return hrMark;
        }

        public String getReportId() {
            return reportId;
        }

        public int getExamId() {
            return examId;
        }

        public int getNormal() {
            return normal;
        }

        public int getId() {
            return id;
        }


        public void setMark(int mark) {
            this.mark = mark;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setSpo2(int spo2) {
            this.spo2 = spo2;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setHrMark(int hrMark) {
            this.hrMark = hrMark;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public void setExamId(int examId) {
            this.examId = examId;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }

        public void setId(int id) {
            this.id = id;
        }

    }
}
