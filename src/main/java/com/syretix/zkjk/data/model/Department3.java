package com.syretix.zkjk.data.model;

import androidx.annotation.Nullable;
import com.chad.library.adapter.base.entity.node.BaseNode;
import java.util.List;

/**
 * Leaf department (third level) of the department tree; it has no children.
 */
public class Department3 extends BaseNode {

    private String name;

    public Department3(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
