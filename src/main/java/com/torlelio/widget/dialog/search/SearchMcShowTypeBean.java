/*
 * Holds one McFileShowEnum value for a search filter; it starts null because there is no
 * constructor that sets it.
 */
package com.torlelio.widget.dialog.search;

import com.torlelio.common.McFileShowEnum;

public class SearchMcShowTypeBean {
    McFileShowEnum mcFileShowEnum;

    public McFileShowEnum getMcFileShowEnum() {
        return mcFileShowEnum;
    }

    public void setMcFileShowEnum(McFileShowEnum mcFileShowEnum) {
        this.mcFileShowEnum = mcFileShowEnum;
    }
}
