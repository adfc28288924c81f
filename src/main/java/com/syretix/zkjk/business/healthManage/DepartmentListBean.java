package com.syretix.zkjk.business.healthManage;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.syretix.zkjk.data.model.Department1;
import com.syretix.zkjk.data.model.Department2;
import com.syretix.zkjk.data.model.Department3;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of NetInterface.getDepartmentList: status "success" and the department tree (up to three
 * levels, each a name and its sub-departments).
 */
public class DepartmentListBean {

    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Level> list;

        public List<Level> getList() {
            return list;
        }
    }

    /**
     * One department; level2 holds the children of a first-level one, level3 those of a second-level one.
     */
    public static class Level {
        private String name;
        private List<Level> level2;
        private List<Level> level3;
    }

    /**
     * The tree as the nodes DepartmentAdapter shows.
     */
    public List<BaseNode> toNodes() {
        List<BaseNode> nodes = new ArrayList<>();
        if (data == null || data.list == null) {
            return nodes;
        }
        for (Level first : data.list) {
            List<BaseNode> seconds = new ArrayList<>();
            if (first.level2 != null) {
                for (Level second : first.level2) {
                    List<BaseNode> thirds = new ArrayList<>();
                    if (second.level3 != null) {
                        for (Level third : second.level3) {
                            thirds.add(new Department3(third.name));
                        }
                    }
                    Department2 department2 = new Department2(thirds, second.name);
                    // The tree opens collapsed; the user expands the branch wanted
                    department2.setExpanded(false);
                    seconds.add(department2);
                }
            }
            Department1 department1 = new Department1(seconds, first.name);
            department1.setExpanded(false);
            nodes.add(department1);
        }
        return nodes;
    }
}
