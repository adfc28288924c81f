/*
 * Wraps the report reply: an HmReport holding an int id and the list of Pdf entries, reached
 * through getHmReport().getPdfs().
 */
package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * Risk assessment report: the health manager's report with its PDF files.
 */
public class FPResponse extends BaseResponse.Data {

    private HmReport hmReport;

    public HmReport getHmReport() {
        return hmReport;
    }

    public void setHmReport(HmReport hmReport) {
        this.hmReport = hmReport;
    }

    public static class HmReport {

        /**
         * Primitive int, so a reply without an id reads as 0 rather than null.
         */
        private int id;
        private List<Pdf> pdfs;

        public int getId() {
            return id;
        }

        public List<Pdf> getPdfs() {
            return pdfs;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPdfs(List<Pdf> pdfs) {
            this.pdfs = pdfs;
        }
    }
}
