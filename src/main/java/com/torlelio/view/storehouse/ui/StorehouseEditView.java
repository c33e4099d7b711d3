/*
 * PStorehouseEdit calls doUI after a successful detail query and saveSuccess after a successful
 * save.
 */
package com.torlelio.view.storehouse.ui;

import com.alibaba.fastjson.JSONObject;

/**
 * 库位分派单、出库单的界面：显示详情、保存成功
 */
public interface StorehouseEditView {

    void doUI(JSONObject data);

    void saveSuccess();
}
