package com.syretix.zkjk.data.model;

import java.io.Serializable;

/**
 * One submitted health evaluation; id is sent when joining a plan with it.
 */
public class EvaluateResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
