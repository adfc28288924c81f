/*
 * Middle node of the expandable tree: getChildNode hands the adapter library the level3 list, and
 * getLevel3 returns that same list typed as Department3.
 */
package com.syretix.zkjk.data.model;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class Department2 extends BaseExpandNode {
    private List<BaseNode> level3;
    private String  name;
    public Department2(List<BaseNode> level3,String name) {
        this.level3 = level3;
        this.name=name;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return level3;
    }

    /**
     * Unchecked raw cast of the same list: every element must be a Department3, or reading one as
     * such throws ClassCastException; a null level3 comes back as null.
     */
    public List<Department3> getLevel3() {
        return (List) level3;
    }

    public void setLevel3(List<BaseNode> level3) {
        this.level3 = level3;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
