/*
 * Holds one McFileFolderShowEnum value, read and written through getMcFileShowEnum and
 * setMcFileShowEnum; it starts null.
 */
package com.torlelio.widget.dialog.search;

import com.torlelio.common.McFileFolderShowEnum;

public class SearchMcShowFolderBean {
    McFileFolderShowEnum mcFileShowEnum;

    public McFileFolderShowEnum getMcFileShowEnum() {
        return mcFileShowEnum;
    }

    public void setMcFileShowEnum(McFileFolderShowEnum mcFileShowEnum) {
        this.mcFileShowEnum = mcFileShowEnum;
    }
}
