/*
 * Callback interface through which a list of FixedFieldBean items is handed to a listener.
 */
package com.torlelio.common;

import com.torlelio.view.step.model.FixedFieldBean;

import java.util.List;

public interface OnFixedFieldListListener {
    void onFixedFieldListListener(List<FixedFieldBean> fixedFieldList);
}
