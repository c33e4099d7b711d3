/*
 * Callback interface that delivers a list of CommonPicBean items to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.common.model.pic.CommonPicBean;

import java.util.List;

/**
 * 描述        ：获取图片列表
 */
public interface OnPicListener {
    void onPicListener(List<CommonPicBean> imageList);
}
