/*
 * Item-click callback; the list dialogs pass ListView's arguments through unchanged, with id equal
 * to position.
 */
package com.xm.qwb.dialog.dialog.listener;

import android.widget.AdapterView;
import android.view.View;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
