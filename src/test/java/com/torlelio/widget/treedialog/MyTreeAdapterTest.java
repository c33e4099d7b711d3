/*
 * Checks MyTreeAdapter's check rules on a three-node tree, one parent with two children. Nodes are
 * found through the adapter, check is called on them, and the shared checkMap is read afterwards.
 * With multiple selection, checking a parent spreads to its children, and the parent reads 1 when
 * all children are checked, 2 when some are, and 0 when none are. With single selection only the
 * last checked node keeps an entry.
 */
package com.torlelio.widget.treedialog;

import android.content.Context;
import android.widget.ListView;

import com.torlelio.view.base.model.TreeBean;
import com.zhy.tree.bean.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 树的勾选规则：多选时连同子节点，上级按子节点为全选（1）或部分（2）；单选只留最后一个
 */
@RunWith(RobolectricTestRunner.class)
public class MyTreeAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Node 1 is the root (parent id 0); nodes 2 and 3 are its children.
     */
    private final List<TreeBean> tree = Arrays.asList(
            new TreeBean(1, 0, "华南区"),
            new TreeBean(2, 1, "广州"),
            new TreeBean(3, 1, "深圳"));

    /**
     * Walks the adapter's items for the id; a node that isn't listed fails the test with an
     * AssertionError instead of returning null.
     */
    private static Node node(MyTreeAdapter<TreeBean> adapter, int id) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Node n = (Node) adapter.getItem(i);
            if (n.getId() == id) {
                return n;
            }
        }
        throw new AssertionError("no node " + id);
    }

    @Test
    public void multipleChecksChildrenAndMarksParentPartOrAll() throws Exception {
        Map<Integer, Integer> checkMap = new HashMap<>();
        // The map is passed in and read afterwards, so the adapter writes into the caller's
        // instance; the final true turns on multiple selection.
        MyTreeAdapter<TreeBean> adapter = new MyTreeAdapter<>(new ListView(context), context, tree, checkMap, 1, true);
        adapter.check(node(adapter, 1));
        assertEquals(Integer.valueOf(1), checkMap.get(2));
        assertEquals(Integer.valueOf(1), checkMap.get(3));

        // Unchecking one child of a fully checked parent: node 3 goes to 0 and the parent drops
        // from 1 to 2, partly checked.
        adapter.check(node(adapter, 3));
        assertEquals(Integer.valueOf(0), checkMap.get(3));
        assertEquals(Integer.valueOf(2), checkMap.get(1));

        // Unchecking the other child leaves none checked, so the parent goes to 0.
        adapter.check(node(adapter, 2));
        assertEquals(Integer.valueOf(0), checkMap.get(1));
    }

    @Test
    public void singleKeepsOnlyTheLastChecked() throws Exception {
        Map<Integer, Integer> checkMap = new HashMap<>();
        MyTreeAdapter<TreeBean> adapter = new MyTreeAdapter<>(new ListView(context), context, tree, checkMap, 1, false);
        adapter.check(node(adapter, 2));
        adapter.check(node(adapter, 3));
        // Checking 3 removed 2's entry entirely rather than setting it to 0, and in single mode
        // the parent gets no entry.
        assertNull(adapter.getCheckMap().get(2));
        assertEquals(Integer.valueOf(1), adapter.getCheckMap().get(3));
        assertNull(adapter.getCheckMap().get(1));
    }
}
