/*
 * Models a paged reply that carries blood pressure exams: a status and a code, a message, a total
 * count and a list of DataBean entries. Each DataBean is one stored exam, with systolic, diastolic
 * and mean pressure, pulse, an error code, a duration, a flag, a mark, a user id and a report id.
 * No defaults are set, so data is null until setData is called, and total is not checked against
 * the size of the list.
 */
package com.ft.analysis.obj;

import java.util.List;

public class NibpDataNew {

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
     * One stored exam. Only systolic, diastolic, pulse and reportId have the same names as in
     * NibpData, so the other fields have to be mapped by hand.
     */
    public static class DataBean {

        private int examId;
        private int systolic;
        private int id;
        /**
         * errorCode, duration and flag are stored as given; nothing here interprets them.
         */
        private int errorCode;
        private int diastolic;
        /**
         * Named meanPressure here but mean in NibpData, so a copy based on field names skips it.
         */
        private int meanPressure;
        private int pulse;
        private int duration;
        private int flag;
        private int userId;
        /**
         * A string here but an int in NibpData, so the value cannot be copied across without a
         * conversion.
         */
        private String status;
        private int mark;
        private String reportId;

        public int getSystolic() {
            return systolic;
        }

        public int getPulse() {
            return pulse;
        }

        public String getStatus() {
            return status;
        }

        public int getExamId() {
            return examId;
        }

        public int getDiastolic() {
            return diastolic;
        }

        public int getMeanPressure() {
            return meanPressure;
        }

        public int getUserId() {
            return userId;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public int getId() {
            return id;
        }

        public int getDuration() {
            return duration;
        }

        public int getFlag() {
            return flag;
        }

        public String getReportId() {
            return reportId;
        }

        public int getMark() {
            return mark;
        }

        public void setSystolic(int systolic) {
            this.systolic = systolic;
        }

        public void setPulse(int pulse) {
            this.pulse = pulse;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setExamId(int examId) {
            this.examId = examId;
        }

        public void setDiastolic(int diastolic) {
            this.diastolic = diastolic;
        }

        public void setMeanPressure(int meanPressure) {
            this.meanPressure = meanPressure;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public void setMark(int mark) {
            this.mark = mark;
        }
    }
}
