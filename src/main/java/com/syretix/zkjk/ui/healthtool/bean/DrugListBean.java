package com.syretix.zkjk.ui.healthtool.bean;

import java.util.List;

/**
 * Reply of NetInterface.getDrugList and searchDrugs: status "success" and a page of drugs.
 */
public class DrugListBean {

    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<DrugItem> list;

        public List<DrugItem> getList() {
            return list;
        }
    }
}
