package com.syretix.zkjk.business.healthManage;

import com.syretix.zkjk.data.model.Hospital;

import java.util.List;

/**
 * Reply of NetInterface.getHospitalList: status "success" and the hospitals to pick from.
 */
public class HospitalListBean {

    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Hospital> list;

        public List<Hospital> getList() {
            return list;
        }
    }
}
