/*
 * Carries the list of organisations in a reply payload; each Org pairs a numeric id with its
 * display name, and the list stays null until it is set.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * The organisations that offer a service.
 */
public class OrgResponse extends BaseResponse.Data {

    private List<Org> list;

    public List<Org> getList() {
        return list;
    }

    public void setList(List<Org> list) {
        this.list = list;
    }

    /**
     * org_id is a primitive, so an unset id reads 0, not null.
     */
    public static class Org {

        private int org_id;
        private String org_name;

        public int getOrg_id() {
            return org_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_id(int org_id) {
            this.org_id = org_id;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }
    }
}
