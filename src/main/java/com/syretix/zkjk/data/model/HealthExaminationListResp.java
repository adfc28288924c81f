/*
 * Shapes a paged reply of HealthExamination records: status, then Data holding an ExaminationList
 * with the records, the cursor start and the hasMore flag. A caller pages by sending start from
 * the last reply and stops once getHasMore() returns false. Each getter returns the stored object
 * itself.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * Reply with one page of the user's examination reports; also the reply of the delete calls.
 */
public class HealthExaminationListResp {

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

        private ExaminationList list;

        public ExaminationList getList() {
            return list;
        }

        public void setList(ExaminationList list) {
            this.list = list;
        }
    }

    /**
     * start is the cursor string to send for the next page.
     */
    public static class ExaminationList {

        /**
         * Treat as opaque text; unlike InterventionListResp.TaskList, whose start is an int
         * offset, this cursor is a string.
         */
        private String start;
        private List<HealthExamination> list;
        /**
         * Primitive boolean, so an absent hasMore becomes false and ends paging.
         */
        private boolean hasMore;

        public String getStart() {
            return start;
        }

        public List<HealthExamination> getList() {
            return list;
        }

        public boolean getHasMore() {
            return hasMore;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setList(List<HealthExamination> list) {
            this.list = list;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }
    }
}
