package com.torlelio.view.step.model;

import java.io.Serializable;

/**
 * 拜访签退
 */
public class VisitStep6Bean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
