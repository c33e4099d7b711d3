/*
 * Callback delivering a list of PublicPicBean entries in one call.
 */
package com.torlelio.common.inter;

import com.torlelio.view.common.model.PublicPicBean;

import java.util.List;

public interface OnPublicPicListListener {
    void onPublicPicListListener(List<PublicPicBean> list);
}
