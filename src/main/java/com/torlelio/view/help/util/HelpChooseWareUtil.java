/*
 * Shared helpers for screens that choose goods: they attach a WareAdapter to a RecyclerView,
 * return a result and close the activity, check whether a type id is already chosen, and build a
 * comma-separated id string from a tree node.
 */
package com.torlelio.view.help.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDividerUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.step.adapter.WareAdapter;
import com.zhy.tree.bean.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 选择商品公共方法
 */
public class HelpChooseWareUtil {

    /**
     * 初始化adapter
     */
    public void doInitAdapter(Context context, RecyclerView rv_data, WareAdapter wareAdapter) {
        // Each call adds another divider decoration, so calling this twice on the same
        // RecyclerView doubles the dividers.
        rv_data.setLayoutManager(new LinearLayoutManager(context));
        rv_data.addItemDecoration(MyDividerUtil.getH05CGray(context));
        rv_data.setAdapter(wareAdapter);
    }

    /**
     * 商品确定
     */
    public void doBottomConfirm(Activity activity) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("choose_ware_new", null);
        // Result code 200 is set before the activity is closed so that the calling screen receives
        // it.
        activity.setResult(200, intent);
        ActivityManager.getInstance().closeActivity(activity);
    }

    /**
     * 判断商品在已添加列表是否存在
     */
    public boolean doIsAddedWare(int typeId, ArrayList<Integer> chooseWareIds) {
        // A linear scan stops at the first match, so typeId 5 with [3, 5] returns true on the
        // second element; an empty list gives false.
        if (MyCollectionUtil.isNotEmpty(chooseWareIds)) {
            Iterator<Integer> iterator = chooseWareIds.iterator();
            while (iterator.hasNext()) {
                if (MyStringUtil.eq(iterator.next().intValue(), typeId)) {//已经存在
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 拼接节点及其子节点的id，逗号分隔
     */
    public String getNodeIds(Node node) {
        // The node's own id comes first, then each child's id: node 7 with children 8 and 9 gives
        // "7,8,9", and a node with no children gives "7".
        String typeIds = String.valueOf(node.getId());
        List<Node> allChildren = node.getChildren();
        if (allChildren != null && allChildren.size() > 0) {
            for (Node node1 : allChildren) {
                typeIds += ("," + node1.getId());
            }
        }
        return typeIds;
    }

}
