/*
 * Event object carrying a list of selected MyZFileBean entries together with an integer file type;
 * the constructor sets both, and the setters can replace them.
 */
package com.torlelio.view.chat.model;

import com.torlelio.db.mc.MyZFileBean;

import java.util.List;

public class McSelectFileEvent {

    /**
     * 文件地址
     */
    private List<MyZFileBean> fileLocationList;

    private int fileType;

    public McSelectFileEvent(List<MyZFileBean> fileLocationList, int fileType) {
        // The list reference is stored as passed, so later changes to that list show through this
        // event.
        this.fileLocationList = fileLocationList;
        this.fileType = fileType;
    }

    public List<MyZFileBean> getFileLocationList() {
        return fileLocationList;
    }

    public void setFileLocationList(List<MyZFileBean> fileLocationList) {
        this.fileLocationList = fileLocationList;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
