/*
 * Wraps one day's tasks: status and Data, with Data holding the InterventionData list plus the two
 * progress percentages. The list is not paged, so there is no cursor and no hasMore flag.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * Reply with the intervention tasks of one day and the plan's progress in percent:
 * timeSchedule is the time passed, completed the tasks done.
 */
public class InterventionByDayResp {

    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data extends BaseResponse.Data {

        /**
         * Null, not empty, when the reply omits it.
         */
        private List<InterventionData> list;
        /**
         * Plain ints with no range check here; a value outside 0 to 100 passes through unchanged,
         * and a missing one reads as 0.
         */
        private int timeSchedule;
        private int completed;

        public List<InterventionData> getList() {
            return list;
        }

        public int getTimeSchedule() {
            return timeSchedule;
        }

        public int getCompleted() {
            return completed;
        }

        public void setList(List<InterventionData> list) {
            this.list = list;
        }

        public void setTimeSchedule(int timeSchedule) {
            this.timeSchedule = timeSchedule;
        }

        public void setCompleted(int completed) {
            this.completed = completed;
        }
    }
}
