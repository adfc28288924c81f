/*
 * Wraps a paged task reply: status, then Data holding a TaskList and the two progress percentages,
 * where the TaskList holds one page of InterventionData, the next offset and the hasMore flag. A
 * caller pages by sending getStart() back and stops when hasMore() returns false.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * Reply with one page of intervention tasks and the plan's progress in percent.
 */
public class InterventionListResp {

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

        private TaskList list;
        /**
         * The same percentage pair as the day reply; plain ints that default to 0.
         */
        private int timeSchedule;
        private int completed;

        public TaskList getList() {
            return list;
        }

        public int getTimeSchedule() {
            return timeSchedule;
        }

        public int getCompleted() {
            return completed;
        }

        public void setList(TaskList list) {
            this.list = list;
        }

        public void setTimeSchedule(int timeSchedule) {
            this.timeSchedule = timeSchedule;
        }

        public void setCompleted(int completed) {
            this.completed = completed;
        }
    }

    /**
     * start is the offset to send for the next page.
     */
    public static class TaskList {

        /**
         * An int offset, not a string cursor as in the case and examination lists; a missing value
         * reads as 0, which requests the first page again.
         */
        private int start;
        private List<InterventionData> list;
        private boolean hasMore;

        public int getStart() {
            return start;
        }

        public List<InterventionData> getList() {
            return list;
        }

        /**
         * Named hasMore() rather than getHasMore(), unlike the other list types; a missing flag
         * reads as false.
         */
        public boolean hasMore() {
            return hasMore;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setList(List<InterventionData> list) {
            this.list = list;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }
    }
}
