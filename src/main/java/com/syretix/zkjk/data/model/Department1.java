/*
 * Top node of an expandable tree for the adapter library: getChildNode hands the library the
 * level2 list, and getLevel2 returns that same list typed as Department2.
 */
package com.syretix.zkjk.data.model;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class Department1 extends BaseExpandNode {
    private List<BaseNode> level2;
    private String  name;
    public Department1(List<BaseNode> level2,String name) {
        this.level2 = level2;
        this.name=name;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return level2;
    }

    /**
     * Unchecked raw cast of the same list: every element must be a Department2, or reading one as
     * such throws ClassCastException.
     */
    public List<Department2> getLevel2() {
        return (List) level2;
    }

    public void setLevel2(List<BaseNode> level2) {
        this.level2 = level2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
