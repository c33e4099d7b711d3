/*
 * Holds an McTimeTypeEnum choice and a hasName flag for a search filter.
 */
package com.torlelio.widget.dialog.search;

import com.torlelio.common.McTimeTypeEnum;

public class SearchMcTimeTypeBean {

    /**
     * Defaults to false because only setHasName assigns it.
     */
    boolean hasName;//是否含有文件名作为time
    McTimeTypeEnum mcTimeTypeEnum;

    public boolean isHasName() {
        return hasName;
    }

    public void setHasName(boolean hasName) {
        this.hasName = hasName;
    }

    public McTimeTypeEnum getMcTimeTypeEnum() {
        return mcTimeTypeEnum;
    }

    public void setMcTimeTypeEnum(McTimeTypeEnum mcTimeTypeEnum) {
        this.mcTimeTypeEnum = mcTimeTypeEnum;
    }
}
