/*
 * Callback delivering a list of CommonPicBean entries in one call.
 */
package com.torlelio.common.inter;

import com.torlelio.view.common.model.pic.CommonPicBean;

import java.util.List;

public interface OnPicListener {
    void onPicListener(List<CommonPicBean> list);
}
