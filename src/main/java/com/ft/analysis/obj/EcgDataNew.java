/*
 * Models a paged reply that carries ECG exams: a status and a code, a message, a total count and a
 * list of DataBean entries. Each DataBean is one stored exam, with its samples in its own data
 * list. The class has only fields and accessors and sets no defaults, so data stays null until
 * setData is called. Nothing ties total to data.size(); the two can differ.
 */
package com.ft.analysis.obj;

import java.util.List;

public class EcgDataNew {

    private int status;
    private int code;
    private String message;
    private int total;
    /**
     * Null until set. getData returns the stored reference, so the list can be null, empty or
     * changed by the caller.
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
     * One exam record. status and examTime are kept as strings and are not parsed; emid, hrmark
     * and normal are stored exactly as given.
     */
    public static class DataBean {

        private int emid;
        private int hr;
        private int id;
        private int hrmark;
        private String status;
        private int normal;
        private String reportId;
        private int userId;
        private String examTime;
        /**
         * The exam's samples. This is null until setData is called, unlike EcgData.ecgList, which
         * starts as an empty list.
         */
        private List<Integer> data;

        public List<Integer> getData() {
            return data;
        }

        public int getEmid() {
            return emid;
        }

        public String getExamTime() {
            return examTime;
        }

        public int getHr() {
            return hr;
        }

        public int getHrmark() {
            return hrmark;
        }

        public int getId() {
            return id;
        }

        public int getNormal() {
            return normal;
        }

        public String getReportId() {
            return reportId;
        }

        public String getStatus() {
            return status;
        }

        public int getUserId() {
            return userId;
        }

        public void setData(List<Integer> data) {
            this.data = data;
        }

        public void setEmid(int emid) {
            this.emid = emid;
        }

        public void setExamTime(String examTime) {
            this.examTime = examTime;
        }

        public void setHr(int hr) {
            this.hr = hr;
        }

        public void setHrmark(int hrmark) {
            this.hrmark = hrmark;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "emid=" + emid +
                    ", hr=" + hr +
                    ", id=" + id +
                    ", hrmark=" + hrmark +
                    ", status='" + status + '\'' +
                    ", normal=" + normal +
                    ", reportid='" + reportId + '\'' +
                    ", userid=" + userId +
                    ", examtime='" + examTime + '\'' +
                    ", data=" + data +
                    '}';
        }
    }
}
