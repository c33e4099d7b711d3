/*
 * Callback delivering a list of McDirectoryBean entries in a single call to the caller.
 */
package com.torlelio.common.inter;

import com.torlelio.db.mc.McDirectoryBean;

import java.util.List;

/**
 * 返回选中的标签
 */
public interface OnMcDirectListListener {
    void onMcDirectListener(List<McDirectoryBean> mcDirectoryBeans);
}
