/*
 * Models a paged reply made of a status and a code, a message, a total count and a list of
 * DataBean entries. Despite the outer name, the DataBean shown has no urine pad fields. It carries
 * vital signs, person data, report text and scores, with its fields declared both before and after
 * the accessors. No defaults are set, so data is null until setData is called, and total is not
 * checked against the size of the list.
 */
package com.ft.analysis.obj;

import java.util.List;

public class UrineDataNew {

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
     * One stored entry. Its fields are split between the top and the bottom of the class, and the
     * getters and setters are mixed together, so check both ends before adding a field. Every
     * value is stored exactly as given; nothing is derived or checked.
     */
    public static class DataBean {

        private int emid;
        /**
         * hr, heartRate and pulse are three separate fields: setting one leaves the other two
         * unchanged. This differs from EcgData, where setHeartRate writes hr.
         */
        private int hr;
        private int hrmark;
        private int normal;
        /**
         * Kept as a string, as is examTime; neither is parsed.
         */
        private String status;
        private String examTime;
        private int userId;
        private String reportId;
        private String remark;
        private int duration;

        private int pulse;

        private int spo2;

        /**
         * The matching dbp field is declared near the end of the class.
         */
        private int sbp;

        private int heartRate;

        /**
         * Separate from the outer reply's code; the two are set independently.
         */
        private int code;

        public int getRr() {
            return rr;
        }

        public String getConclusion() {
            return conclusion;
        }

        public int getGrade() {
            return grade;
        }

        public int getQt() {
            return qt;
        }

        public String getStatus() {
            return status;
        }

        public int getUserId() {
            return userId;
        }

        public int getPtt() {
            return ptt;
        }

        public int getDbp() {
            return dbp;
        }

        public String getDoctor() {
            return doctor;
        }

        public int getHeight() {
            return height;
        }

        public int getScore() {
            return score;
        }

        public int getEmid() {
            return emid;
        }

        public String getReportId() {
            return reportId;
        }

        public int getLevel() {
            return level;
        }

        public int getHr() {
            return hr;
        }

        public String getTag() {
            return tag;
        }

        public String getReportType() {
            return reportType;
        }

        public int getNormal() {
            return normal;
        }

        public String getRemark() {
            return remark;
        }

        public int getPulse() {
            return pulse;
        }

        public int getWeight() {
            return weight;
        }

        /**
         * Returns the int time field, which is separate from the string examTime; it is not a long
         * timestamp like those in the record classes.
         */
        public int getTime() {
            return time;
        }

        public int getHrmark() {
            return hrmark;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public int getVolume() {
            return volume;
        }

        /**
         * Reads the double field declared near the end; it is 0.0 until setTemperature is called.
         */
        public double getTemperature() {
            return temperature;
        }

        public int getGender() {
            return gender;
        }

        public void setRr(int rr) {
            this.rr = rr;
        }

        public String getNote() {
            return note;
        }

        public void setConclusion(String conclusion) {
            this.conclusion = conclusion;
        }

        public int getDuration() {
            return duration;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public void setQt(int qt) {
            this.qt = qt;
        }

        public String getExamTime() {
            return examTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getAge() {
            return age;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Reads this bean's own code field, not the reply's.
         */
        public int getCode() {
            return code;
        }

        public void setPtt(int ptt) {
            this.ptt = ptt;
        }

        public int getSbp() {
            return sbp;
        }

        public void setDbp(int dbp) {
            this.dbp = dbp;
        }

        public int getSpo2() {
            return spo2;
        }

        public void setDoctor(String doctor) {
            this.doctor = doctor;
        }

        public int getCount() {
            return count;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setEmid(int emid) {
            this.emid = emid;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setHr(int hr) {
            this.hr = hr;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }

        public void setPulse(int pulse) {
            this.pulse = pulse;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }

        public void setDiagnosis(String diagnosis) {
            this.diagnosis = diagnosis;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        public void setExamTime(String examTime) {
            this.examTime = examTime;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setSbp(int sbp) {
            this.sbp = sbp;
        }

        public void setSpo2(int spo2) {
            this.spo2 = spo2;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Takes an int and writes the time field only; examTime is left unchanged.
         */
        public void setTime(int time) {
            this.time = time;
        }

        public void setHrmark(int hrmark) {
            this.hrmark = hrmark;
        }

        public void setSuggestion(String suggestion) {
            this.suggestion = suggestion;
        }

        /**
         * A double, as in TempDataNew.DataBean. Copying it into TempData's float needs a narrowing
         * cast.
         */
        private double temperature;

        private int gender;

        private int height;

        private int weight;


        private String tag;

        private int level;

        private int count;

        private int volume;

        private int score;

        private String suggestion;

        private int time;

        private String doctor;

        private int age;

        private String reportType;

        private String note;

        private String diagnosis;

        /**
         * rr, ptt and qt are plain ints, stored as given with no unit applied here.
         */
        private int rr;

        private String conclusion;

        private int dbp;

        private int ptt;

        private int qt;

        /**
         * Read through getGrade and written through setGrade; it is independent of level and
         * score.
         */
        private int grade;

        /**
         * This is the only setter for temperature, and it is declared after all the fields.
         */
        public void setTemperature(double temperature) {
            this.temperature = temperature;
        }
    }
}
