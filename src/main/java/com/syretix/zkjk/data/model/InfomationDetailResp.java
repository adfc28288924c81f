/*
 * Wraps an information detail reply: a status string and a data object holding one Information and
 * its list of hot comments.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

public class InfomationDetailResp {

    private InfomationDetailData data;

    public InfomationDetailData getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(InfomationDetailData data) {
        this.data = data;
    }

    /**
     * Declared after the methods that use it; Java resolves fields anywhere in the class, so this
     * order has no effect.
     */
    private String status;

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Non-static inner class, so it needs an enclosing response to be created with new.
     */
    public class InfomationDetailData {
        private Information information;
        private List<Comment> hot_comments;

        public Information getInformation() {
            return information;
        }

        public List<Comment> getHot_comments() {
            return hot_comments;
        }

        public void setInformation(Information information) {
            this.information = information;
        }

        public void setHot_comments(List<Comment> hot_comments) {
            this.hot_comments = hot_comments;
        }
    }
}
