/*
 * Result wrapper extending BasePageBean whose data field holds a list of AttachmentInput items.
 * The field stays null until setData is called, so callers must check for null before iterating.
 */
package com.torlelio.common.model;

import com.torlelio.view.base.model.BasePageBean;

import java.util.List;

public class AttachmentListResult extends BasePageBean{

    private List<AttachmentInput> data;

    public List<AttachmentInput> getData() {
        return data;
    }

    public void setData(List<AttachmentInput> data) {
        this.data = data;
    }
}
