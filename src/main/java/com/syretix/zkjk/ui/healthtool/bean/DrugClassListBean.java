package com.syretix.zkjk.ui.healthtool.bean;

import com.syretix.zkjk.net.respance.DrugClassItem;

import java.util.List;

/**
 * Reply of NetInterface.getDrugClassList: status "success" and the drug classes of one kind.
 */
public class DrugClassListBean {

    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<DrugClassItem> list;

        public List<DrugClassItem> getList() {
            return list;
        }
    }
}
